/*
 * Runs two display managers against a small model and prints what they hold after each numbered
 * step. A grid manager is built over three grids and filled with addAll. It is then fed one Events
 * batch holding a selection, a removal, a new vent and a surface colour change. Later steps change
 * the display filter, the colour scheme, the camera, the snapper and the active floor. A name
 * label is printed before and after selection, and a text manager adds, hides and removes one
 * source.
 */
import java.awt.Color;
import java.util.List;

import eltabex.PyroMod;
import eltabex.domain.Floor;
import eltabex.domain.Grid;
import eltabex.domain.boundcond.surf.Surface;
import eltabex.domain.geom.Vent;
import eltabex.mv.GridVis;
import eltabex.mv.ModelView;
import eltabex.mv.displays.*;
import eltabex.mv.displays.IPyroDisplayMgr.EventResult;

import melvotra.geometry.AABox;
import melvotra.scene3d.nativebuffered.*;
import melvotra.scene3d.text.*;
import melvotra.util.Events;
import melvotra.util.WebUrls;

/** Plays the caller of the display managers: builds a model and a view, hands in changes, prints. */
public class DisplayExample {
	public static void main(String[] args) {
		PyroMod mod = new PyroMod();
		Grid a = new Grid("A", new AABox(0, 0, 0, 2, 2, 2));
		Grid b = new Grid("B", new AABox(2, 0, 0, 4, 2, 2));
		Grid off = new Grid("OFF", new AABox(0, 3, 0, 2, 5, 2));
		// OFF is disabled before addAll, so the manager sees it disabled from its first build.
		off.setEnabled(false);
		List.of(a, b, off).forEach(mod.getGridManager()::add);
		ModelScene scene = new ModelScene();
		ModelView mv = new ModelView();
		DisplayFilter filter = new DisplayFilter();
		GridDisplayManager grids = new GridDisplayManager(mod, scene, mv, filter);
		// This vent lies flat on A's x = 0 face, with y and z from 0.5 to 1.5, and is in place
		// before the displays are first built.
		mod.getObstructions().add(new Vent(new AABox(0, 0.5, 0.5, 0, 1.5, 1.5)));
		grids.addAll();
		print("1 addAll", mod, grids);

		// Each change is made to the model first and then recorded on the channel of its class;
		// the manager sees none of it until processEvents takes the whole batch.
		Events events = new Events();
		mod.getSelection().add(a);
		events.getChannel(Grid.class).objChanged(a, PyroMod.EVT_SEL);
		mod.getGridManager().remove(b);
		events.getChannel(Grid.class).objRemoved(b);
		Vent vent = new Vent(new AABox(0.5, 0, 0.5, 1.5, 0, 1.5));
		mod.getObstructions().add(vent);
		events.getChannel(Vent.class).objAdded(vent);
		Surface surf = mod.getSimParams().getMisc().getSurfDefault();
		surf.setColor(Color.ORANGE);
		events.getChannel(Surface.class).objChanged(surf, Surface.EVT_APPEARANCE);
		grids.processEvents(events, new EventResult());
		print("2 A selected, B removed, vent added, default surface orange", mod, grids);

		filter.setFiltered(GridVis.Outline.class, true);
		print("3 outlines filtered", mod, grids);
		filter.setFiltered(GridVis.Outline.class, false);
		// Unlike step 2, no Events batch carries this change; only listeners of the colour scheme
		// hear of it.
		surf.setColor(Color.CYAN);
		mv.getColors().fireColorChanged();
		print("3 surface cyan, colour scheme changed", mod, grids);
		// Neither the camera nor the snapper change notifies anyone, so updateAll is called
		// explicitly afterwards.
		scene.setCamera(new OrthoCamera());
		mv.setCurrentSnapper(2);
		grids.updateAll();
		print("3 ortho camera, snapper 2", mod, grids);
		// With a floor of z 1.5 to 3, GridDisplay.onFloor keeps a box whose top reaches 1.5 and
		// whose bottom is at or below 3, so A's top face at z 2 stays and its bottom face at z 0
		// is dropped.
		mv.setActiveFloor(new Floor(1.5, 3));
		grids.setActiveFloor(mv.getActiveFloor());
		print("3 active floor z 1.5..3", mod, grids);

		NameDisplay name = new NameDisplay(mv.getDrawProps(), a, null, RenderString.Offset.CENTER);
		label("4 label", name);
		name.setSelected(true);
		label("4 label selected", name);

		TextDisplayMgr texts = new TextDisplayMgr(mod, mv, APyroDisplayMgr.newSceneMap(scene),
				mv.getDrawProps(), filter, src -> true);
		events = new Events();
		events.getChannel(EmptyTextSrc.class).objAdded(EmptyTextSrc.INSTANCE);
		texts.processEvents(events, new EventResult());
		// The cast takes the scene's renderable at index 1 to be the new text display.
		GeomDisplay text = (GeomDisplay) scene.getRenderableObjects().get(1);
		System.out.println("5 text source added: in scene, visible " + text.isVisible());
		// Hiding an interface hides every object whose class implements it, because DisplayFilter
		// matches types with isAssignableFrom.
		filter.setFiltered(IDisplayableTextSrc.class, true);
		System.out.println("5 text sources filtered: visible " + text.isVisible());
		events = new Events();
		events.getChannel(EmptyTextSrc.class).objRemoved(EmptyTextSrc.INSTANCE);
		texts.processEvents(events, new EventResult());
		System.out.println("5 text source removed: in scene "
				+ scene.getRenderableObjects().contains(text));

		System.out.println("6 " + WebUrls.getAllUrls(WebUrls.SupportProduct.Ventus,
				WebUrls.SupportVersion.get(2025, 1)));
		System.out.println("6 Ventus results manual: " + WebUrls.getSupportUrl(
				WebUrls.SupportProduct.Ventus, WebUrls.SupportDoc.ResultsManual, null));
	}

	private static void print(String step, PyroMod mod, GridDisplayManager grids) {
		for (Grid grid : mod.getGridManager().flatten(Grid.class)) {
			GridDisplay d = grids.getDisplay(grid);
			// The & 0xffffff mask drops the alpha byte so that %06x prints six digits:
			// Color.ORANGE, which is 255 200 0, has getRGB 0xffffc800, and that prints as ffc800.
			System.out.printf("%s: %s faces %d, edges %d, divisions %b, selected %b, colour #%06x%n",
					step, grid.getName(), d.getDrawnFaces().size(), d.getDrawnEdges().size(),
					d.isMeshDrawn(), d.isSelected(), d.getBoundaryColor().getRGB() & 0xffffff);
		}
	}

	private static void label(String step, NameDisplay name) {
		RenderString s = name.getStrings().get(0);
		System.out.printf("%s: %s #%06x%n", step, s.getText(), s.getColor().getRGB() & 0xffffff);
	}
}
