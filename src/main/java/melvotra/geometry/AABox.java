package melvotra.geometry;

/** An axis-aligned box; a face or an edge is a flat box. */
public class AABox {
	private static final double INF = Double.POSITIVE_INFINITY;
	private final double[] d_min;
	private final double[] d_max;

	/** An empty box. */
	public AABox() {
		d_min = new double[] { INF, INF, INF };
		d_max = new double[] { -INF, -INF, -INF };
	}

	public AABox(double x0, double y0, double z0, double x1, double y1, double z1) {
		d_min = new double[] { Math.min(x0, x1), Math.min(y0, y1), Math.min(z0, z1) };
		d_max = new double[] { Math.max(x0, x1), Math.max(y0, y1), Math.max(z0, z1) };
	}

	public double getMin(int axis) {
		return d_min[axis];
	}

	public double getMax(int axis) {
		return d_max[axis];
	}

	/** @return whether the point {x, y, z} lies in the box, bounds included. */
	public boolean contains(double[] p) {
		for (int i = 0; i < 3; i++) {
			if (p[i] < d_min[i] || p[i] > d_max[i]) {
				return false;
			}
		}
		return true;
	}
}
