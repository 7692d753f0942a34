package eltabex.domain;

/** A storey of the model: the range of z it spans. */
public class Floor {
	private final double d_minZ;
	private final double d_maxZ;

	public Floor(double minZ, double maxZ) {
		d_minZ = minZ;
		d_maxZ = maxZ;
	}

	public double getMinZ() {
		return d_minZ;
	}

	public double getMaxZ() {
		return d_maxZ;
	}
}
