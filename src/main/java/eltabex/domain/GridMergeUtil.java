package eltabex.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

import eltabex.domain.geom.Vent;

import melvotra.geometry.AABox;

/** Merges grids into the faces and edges of their outer boundary, cut by vents. */
public class GridMergeUtil {
	/** How far off a face or an edge a point is looked up on either side. */
	private static final double STEP = 1e-6;

	/** A grid's exterior faces and outline edges, as flat boxes. */
	public static class BoundaryInfo {
		public final List<AABox> faces = new ArrayList<>();
		public final List<AABox> boundaryEdges = new ArrayList<>();
	}

	/** The merge of some grids: one entry per grid. */
	public static class MergeResult {
		public final Map<Grid, BoundaryInfo> faces = new IdentityHashMap<>();
	}

	public static MergeResult mergeGrids(Collection<Grid> grids, Collection<Vent> vents) {
		List<AABox> gridBoxes = grids.stream().map(Grid::getBounds).collect(Collectors.toList());
		List<AABox> ventBoxes = vents.stream().map(Vent::getBounds).collect(Collectors.toList());
		List<AABox> cutters = new ArrayList<>(gridBoxes);
		cutters.addAll(ventBoxes);
		MergeResult result = new MergeResult();
		for (Grid grid : grids) {
			AABox b = grid.getBounds();
			BoundaryInfo info = new BoundaryInfo();
			// n is the normal of two faces and the direction of four edges; u and v lie across it.
			for (int n = 0; n < 3; n++) {
				int u = (n + 1) % 3, v = (n + 2) % 3;
				double[] cutsU = cuts(b, u, cutters), cutsV = cuts(b, v, cutters);
				double[] cutsN = cuts(b, n, gridBoxes);
				for (int side = 0; side < 2; side++) {
					for (int i = 0; i + 1 < cutsU.length; i++) {
						for (int j = 0; j + 1 < cutsV.length; j++) {
							double[] lo = new double[3], hi = new double[3];
							lo[n] = hi[n] = side == 0 ? b.getMin(n) : b.getMax(n);
							lo[u] = cutsU[i];
							hi[u] = cutsU[i + 1];
							lo[v] = cutsV[j];
							hi[v] = cutsV[j + 1];
							double[] p = centre(lo, hi);
							if (inAny(ventBoxes, p)) {
								continue;
							}
							p[n] += side == 0 ? -STEP : STEP;
							if (!inAny(gridBoxes, p)) {
								info.faces.add(box(lo, hi));
							}
						}
					}
				}
				for (int edge = 0; edge < 4; edge++) {
					for (int i = 0; i + 1 < cutsN.length; i++) {
						double[] lo = new double[3], hi = new double[3];
						lo[u] = hi[u] = edge < 2 ? b.getMin(u) : b.getMax(u);
						lo[v] = hi[v] = edge % 2 == 0 ? b.getMin(v) : b.getMax(v);
						lo[n] = cutsN[i];
						hi[n] = cutsN[i + 1];
						// Quadrants around the edge: 0 (-u, -v), 1 (-u, +v), 2 (+u, -v), 3 (+u, +v).
						boolean[] in = new boolean[4];
						int count = 0;
						for (int q = 0; q < 4; q++) {
							double[] p = centre(lo, hi);
							p[u] += q < 2 ? -STEP : STEP;
							p[v] += q % 2 == 0 ? -STEP : STEP;
							if (in[q] = inAny(gridBoxes, p)) {
								count++;
							}
						}
						// Two filled quadrants on one side make a flat seam; diagonal ones a crease.
						if (count != 4 && !(count == 2 && in[0] != in[3])) {
							info.boundaryEdges.add(box(lo, hi));
						}
					}
				}
			}
			result.faces.put(grid, info);
		}
		return result;
	}

	/** @return the box's ends on the axis and every coordinate of the others between them. */
	private static double[] cuts(AABox b, int axis, List<AABox> others) {
		TreeSet<Double> cuts = new TreeSet<>(List.of(b.getMin(axis), b.getMax(axis)));
		for (AABox o : others) {
			for (double c : new double[] { o.getMin(axis), o.getMax(axis) }) {
				if (c > b.getMin(axis) && c < b.getMax(axis)) {
					cuts.add(c);
				}
			}
		}
		return cuts.stream().mapToDouble(Double::doubleValue).toArray();
	}

	private static double[] centre(double[] lo, double[] hi) {
		return new double[] { (lo[0] + hi[0]) / 2, (lo[1] + hi[1]) / 2, (lo[2] + hi[2]) / 2 };
	}

	private static boolean inAny(List<AABox> boxes, double[] p) {
		return boxes.stream().anyMatch(box -> box.contains(p));
	}

	private static AABox box(double[] lo, double[] hi) {
		return new AABox(lo[0], lo[1], lo[2], hi[0], hi[1], hi[2]);
	}
}
