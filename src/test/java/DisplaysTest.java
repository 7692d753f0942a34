/*
 * Builds a model with cubes A and B side by side and a disabled grid around A. It lets a
 * GridDisplayManager add all three to a scene, then checks drawn faces, edges, colours and
 * visibility as events, view options and the camera change. Face lists are measured by their
 * summed area. JUnit builds a new instance for each test, so a selection or colour set in one test
 * is not seen by another. Further tests cover a name label, text displays, support URLs, merging
 * grids directly and how an event channel sorts changes.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

import eltabex.PyroMod;
import eltabex.domain.Floor;
import eltabex.domain.Grid;
import eltabex.domain.GridMergeUtil;
import eltabex.domain.boundcond.surf.Surface;
import eltabex.domain.geom.Vent;
import eltabex.mv.GridVis;
import eltabex.mv.ModelView;
import eltabex.mv.displays.*;
import eltabex.mv.displays.IPyroDisplayMgr.EventResult;

import melvotra.geometry.AABox;
import melvotra.scene3d.nativebuffered.*;
import melvotra.scene3d.text.*;
import melvotra.util.EventChannel;
import melvotra.util.Events;
import melvotra.util.WebUrls;

/** One test a job through the display managers as a caller wires them, then the rules below. */
public class DisplaysTest {
	private final PyroMod mod = new PyroMod();
	/**
	 * A and B are 2x2x2 cubes meeting at x = 2, so each shares one 2x2 side with the other.
	 */
	private final Grid a = new Grid("A", new AABox(0, 0, 0, 2, 2, 2));
	private final Grid b = new Grid("B", new AABox(2, 0, 0, 4, 2, 2));
	/** Disabled and around A: it would hide A's faces if it took part in A's merge. */
	private final Grid off = new Grid("OFF", new AABox(-1, -1, -1, 3, 3, 3));
	private final ModelScene scene = new ModelScene();
	private final ModelView mv = new ModelView();
	private final DisplayFilter filter = new DisplayFilter();
	private GridDisplayManager grids;

	@Before
	public void setUp() {
		off.setEnabled(false);
		List.of(a, b, off).forEach(mod.getGridManager()::add);
		// The manager is built only after all three grids are in the model, so addAll finds them
		// all.
		grids = new GridDisplayManager(mod, scene, mv, filter);
		grids.addAll();
	}

	/**
	 * For a flat box one of x, y or z is zero, so x*y + (x+y)*z gives that face's area; a face 2
	 * wide in x and 2 high in z (y = 0) gives 0 + 2*2 = 4.
	 */
	private static double area(List<AABox> faces) {
		double area = 0;
		for (AABox f : faces) {
			double x = f.getMax(0) - f.getMin(0), y = f.getMax(1) - f.getMin(1);
			area += x * y + (x + y) * (f.getMax(2) - f.getMin(2));
		}
		return area;
	}

	@Test
	public void addAllMergesEnabledGrids() {
		// One GridRenderer, the scene's first object, holds a display for each grid, the disabled
		// one included.
		assertEquals(3, ((GridRenderer) scene.getRenderableObjects().get(0)).getDisplays().size());
		GridDisplay d = grids.getDisplay(a);
		// A's surface is 24, and the 2x2 side it shares with B is not drawn, leaving 20.
		assertEquals(20, area(d.getDrawnFaces()), 1e-9);
		// Of the cube's 12 edges, the four at x = 0 and the four running along x remain; the four
		// around the shared side lie inside the merged outline.
		assertEquals(8, d.getDrawnEdges().size());
		assertTrue(grids.getDisplay(off).getDrawnEdges().isEmpty());
	}

	@Test
	public void processEventsFollowsTheModel() {
		Events events = new Events();
		// Each model change is paired with an event on its class's channel, and both are handled
		// in a single processEvents call.
		mod.getGridManager().remove(b);
		events.getChannel(Grid.class).objRemoved(b);
		mod.getSelection().add(a);
		events.getChannel(Grid.class).objChanged(a, PyroMod.EVT_SEL);
		grids.processEvents(events, new EventResult());
		GridDisplay d = grids.getDisplay(a);
		// With B gone, A shares no side and all 24 of its surface is drawn.
		assertEquals(24, area(d.getDrawnFaces()), 1e-9);
		assertTrue(d.isSelected());
		events = new Events();
		// A flat vent on A's x = 0 side, from y 0.5 to 1.5 and z 0.5 to 1.5, so 1x1 in area.
		Vent vent = new Vent(new AABox(0, 0.5, 0.5, 0, 1.5, 1.5));
		mod.getObstructions().add(vent);
		events.getChannel(Vent.class).objAdded(vent);
		Surface surf = mod.getSimParams().getMisc().getSurfDefault();
		surf.setColor(Color.RED);
		events.getChannel(Surface.class).objChanged(surf, Surface.EVT_APPEARANCE);
		grids.processEvents(events, new EventResult());
		// 24 less the vent's 1x1 patch gives 23.
		assertEquals(23, area(d.getDrawnFaces()), 1e-9);
		assertEquals(Color.RED, d.getBoundaryColor());
	}

	@Test
	public void viewOptionsChangeWhatIsDrawn() {
		GridDisplay d = grids.getDisplay(a);
		filter.setFiltered(GridVis.Outline.class, true);
		assertTrue(d.getDrawnEdges().isEmpty());
		mod.getSimParams().getMisc().getSurfDefault().setColor(Color.RED);
		// Here the new colour reaches the display through the view's colour notice, not through an
		// event batch.
		mv.getColors().fireColorChanged();
		assertEquals(Color.RED, d.getBoundaryColor());
		// After the switch to an orthographic camera, updateAll is called and A's mesh is no
		// longer drawn.
		scene.setCamera(new OrthoCamera());
		grids.updateAll();
		assertFalse(d.isMeshDrawn());
		mv.setCurrentSnapper(2);
		filter.setFiltered(GridVis.Outline.class, false);
		assertTrue(d.getDrawnFaces().isEmpty() && d.isMeshDrawn());
		// The floor is set on the view and then handed to the manager, after which A draws 5 edges
		// instead of 8.
		mv.setActiveFloor(new Floor(1.5, 3));
		grids.setActiveFloor(mv.getActiveFloor());
		assertEquals(5, d.getDrawnEdges().size());
	}

	@Test
	public void nameLabel() {
		NameDisplay name = new NameDisplay(mv.getDrawProps(), a, null, RenderString.Offset.CENTER);
		assertEquals(Color.GREEN, name.getStrings().get(0).getColor());
		name.setSelected(true);
		// A RenderString's colour is fixed when it is built, so the string is fetched again to see
		// the selection.
		RenderString s = name.getStrings().get(0);
		assertEquals("A", s.getText());
		assertEquals(Color.YELLOW, s.getColor());
		List<IDisplayable> objs = new ArrayList<>();
		// The label adds nothing for the picking target, so it cannot be picked.
		name.getDisplayObjs(RenderTarget.PICKING, objs);
		assertTrue(objs.isEmpty());
	}

	@Test
	public void textSourcesFollowEventsAndFilter() {
		// The scene is shared with setUp, where the grid renderer is object 0, so the text display
		// added below is object 1.
		TextDisplayMgr texts = new TextDisplayMgr(mod, mv, APyroDisplayMgr.newSceneMap(scene),
				mv.getDrawProps(), filter, src -> true);
		Events events = new Events();
		events.getChannel(EmptyTextSrc.class).objAdded(EmptyTextSrc.INSTANCE);
		texts.processEvents(events, new EventResult());
		GeomDisplay text = (GeomDisplay) scene.getRenderableObjects().get(1);
		filter.setFiltered(IDisplayableTextSrc.class, true);
		assertFalse(text.isVisible());
		events = new Events();
		events.getChannel(EmptyTextSrc.class).objRemoved(EmptyTextSrc.INSTANCE);
		texts.processEvents(events, new EventResult());
		// Removing the source takes its display out again, leaving only the grid renderer.
		assertEquals(1, scene.getRenderableObjects().size());
	}

	@Test
	public void supportUrls() {
		// The Ventus 10.3 list has its user manual at index 1, and asking for the results manual
		// with a null version gives null.
		assertEquals(10, WebUrls.getAllUrls().size());
		assertEquals("https://support.vendor.example/docs/ventus/10-3/user-manual",
				WebUrls.getAllUrls(WebUrls.SupportProduct.Ventus, WebUrls.SupportVersion.get(10, 3))
						.get(1));
		assertNull(WebUrls.getSupportUrl(WebUrls.SupportProduct.Ventus,
				WebUrls.SupportDoc.ResultsManual, null));
	}

	/** A partly shared side, a concave corner and grids that touch only along an edge. */
	@Test
	public void mergeKeepsExteriorFacesAndOutlineEdges() {
		// small covers only y 0 to 1 of A's side at x = 2, a 1x2 patch; corner meets small only
		// along the line x = 3, y = 1.
		Grid small = new Grid("small", new AABox(2, 0, 0, 3, 1, 2));
		Grid corner = new Grid("corner", new AABox(3, 1, 0, 4, 2, 2));
		Map<Grid, GridMergeUtil.BoundaryInfo> merged =
				GridMergeUtil.mergeGrids(List.of(a, small, corner), List.of()).faces;
		// 24 less the 1x2 patch covered by small gives 22.
		assertEquals(22, area(merged.get(a).faces), 1e-9);
		assertEquals(13, merged.get(a).boundaryEdges.size());
		assertEquals(9, merged.get(small).boundaryEdges.size());
	}

	@Test
	public void channelSortsChangesByKind() {
		EventChannel<Grid> channel = new Events().getChannel(Grid.class);
		channel.objChanged(a, PyroMod.EVT_SEL);
		channel.objChanged(b, Events.EVT_GENERAL);
		// Given several kinds, only objects changed with one of them are returned, so b, changed
		// only in general, is left out; with no kinds, every changed object is returned.
		assertEquals(Set.of(a), channel.getChangedObjs(PyroMod.EVT_SEL, PyroMod.EVT_ENABLED_CHANGED));
		assertEquals(2, channel.getChangedObjs().size());
		// Exclusive only when each recorded kind is among those given, so b's general change makes
		// EVT_SEL alone fail.
		assertFalse(channel.areChangesExclusiveTo(PyroMod.EVT_SEL));
		assertTrue(channel.areChangesExclusiveTo(PyroMod.EVT_SEL, Events.EVT_GENERAL));
	}
}
