package eltabex.domain;

import java.awt.Color;

import eltabex.domain.boundcond.surf.Surface;

/** The simulation parameters of a model. */
public class SimParams {
	private final Misc d_misc = new Misc();

	public Misc getMisc() {
		return d_misc;
	}

	/** Miscellaneous parameters: the default surface. */
	public static class Misc {
		private Surface d_surfDefault = new Surface("INERT", Color.LIGHT_GRAY);

		public Surface getSurfDefault() {
			return d_surfDefault;
		}

		public void setSurfDefault(Surface surf) {
			d_surfDefault = surf;
		}
	}
}
