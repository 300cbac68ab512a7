package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * Screens read from data through GameObject.create, and the layout containers (SceneGrid,
 * PairBatch, InterpolatedProgress, LinePathAnimator, SequenceRunner, SpriteSequence) as a frame
 * updates and draws them.
 */
public class ScreenWidgetTest {
	GameResources res;
	UiCanvas canvas;

	@Before
	public void setUp() {
		res = WidgetKindsTest.values();
		canvas = new UiCanvas();
		Clock.level = 0;
		SequenceRunner.depth = 0;
	}

	/** Writes the fields every group starts with: its area and no children. */
	static void group(DataOutputStream d, int kind, int x, int y, int w, int h) throws IOException {
		d.writeByte(kind);
		d.writeInt(x);
		d.writeInt(y);
		d.writeInt(w);
		d.writeInt(h);
	}

	@Test
	public void aScreenReadFromDataCreatesItsWidgetsAndAFrameRunsThem() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		// A 2x1 grid holding a progress widget and a pair batch.
		group(d, 24, 0, 0, 100, 50);
		d.writeShort(2);
		group(d, 27, 0, 0, 0, 0);
		d.writeShort(0);
		d.writeFloat(10);
		d.writeFloat(20);
		d.writeFloat(50);
		d.writeFloat(60);
		d.writeInt(5);
		d.writeInt(6);
		group(d, 23, 0, 0, 0, 0);
		d.writeShort(0);
		d.writeShort(4);
		d.writeShort(7);
		d.writeShort(8);
		d.writeShort(9);
		d.writeShort(10);
		d.writeInt(0);
		// cols, rows, index, base, row slots, mode, page, page count, total, column and row out
		int[] grid = { 2, 1, 1, 0, 0 };
		for (int v : grid)
			d.writeInt(v);
		d.writeByte(1);
		int[] slots = { 2, 3, 4, 7, 8 };
		for (int v : slots)
			d.writeInt(v);
		GameObject screen = GameObject.create(new DataReader(bytes.toByteArray()));

		SceneGrid g = (SceneGrid) screen;
		assertEquals(100, g.width);
		InterpolatedProgress progress = (InterpolatedProgress) g.getChild(0);
		assertEquals(50.0f, progress.endValue, 0);
		assertEquals(6, progress.stepCounterB);
		PairBatch batch = (PairBatch) g.getChild(1);
		assertArrayEquals(new short[] { 7, 8, 9, 10 }, batch.pairs);

		// One frame: 2 items; the progress widget moves its child a quarter of the way from (10, 20)
		// to (50, 60).
		res.setSpeedValue(4, 2);
		res.setSpeedValue(5, 1);
		res.setSpeedValue(6, 4);
		progress.children = new GameObject[] { new UiProbe("dot", canvas) };
		batch.children = new GameObject[] { new UiProbe("pair", canvas) };
		screen.update(16);
		screen.draw(canvas);
		// Each cell draws the grid's whole layer: the dot moved to the cell, then the pairs.
		assertEquals(Arrays.asList("dot at 45,55", "pair item 0 cell 0 at 7,8", "pair item 1 cell 1 at 9,10", "dot at 95,55",
				"pair item 0 cell 0 at 7,8", "pair item 1 cell 1 at 9,10"), canvas.calls);
		// The grid updates its layer once per item, and the batch its child once per pair.
		assertEquals(Arrays.asList("item 0 cell 0 of 2", "item 1 cell 1 of 2", "item 0 cell 0 of 2", "item 1 cell 1 of 2"),
				((UiProbe) batch.getChild(0)).updates);

		// A detail group (22) of the kinds that draw images and animation frames picked by values.
		ThresholdEntity drawn = (ThresholdEntity) GameObject.create(new DataReader(drawnKinds()));
		SpriteAnimation anim = animation();
		resources("images", new Texture[] { texture(8, 4) });
		resources("anims", new SpriteAnimation[] { anim });
		((ItemEffect) drawn.getChild(1)).data.animation = anim;
		((ModuleWidget) drawn.getChild(3)).module.animation = anim;
		res.dataC = new DataTableSet(1);
		res.dataC.tables[0] = new DataTable();
		Point clip = new Point();
		res.dataC.getTable(0).add(clip); // animation 0, action 0
		res.dataD = new DataTableSet(2);
		res.dataD.tables[0] = new DataTable();
		res.dataD.getTable(0).add((short) 0);
		res.dataD.getTable(0).add((short) 1);
		res.dataD.tables[1] = new DataTable();
		res.dataD.getTable(1).add((short) 0);
		res.setSpeedValue(1, 3); // the item effect's value wraps to action 1
		canvas.calls.clear();
		drawn.update(16);
		drawn.update(16); // the module's action 0 shows its first frame for 2 updates
		drawn.draw(canvas);
		assertEquals(Arrays.asList("region 0,0 8x4 t2 at 5,6", "region 4,0 4x4 at 13,4", "region 0,0 4x4 at 21,2",
				"region 4,0 4x4 at 35,5", "line 2,1 10,1 ffffffff", "line 2,5 10,5 ffffffff", "line 2,1 2,5 ffffffff",
				"line 10,1 10,5 ffffffff", "rect 0,0 3x2 ffffffff", "rect 1,2 3x4 ff00ff00", "triangle 0,0 4,0 0,4 ff123456"), canvas.calls);
		assertSame(anim, ((LinkedActor) drawn.getChild(2)).actor.animation);
		// A copy of the group gives the module widget its own border.
		ModuleWidget copied = (ModuleWidget) ((ThresholdEntity) drawn.copy()).getChild(3);
		assertTrue(copied.border instanceof cn.zenvivik.ui.style.border.LineStyle);
		assertNotSame(((ModuleWidget) drawn.getChild(3)).border, copied.border);
		// Below its detail threshold the group draws nothing.
		canvas.calls.clear();
		drawn.threshold = GameSettings.quality + 1;
		drawn.draw(canvas);
		assertTrue(canvas.calls.isEmpty());
	}

	/** Kind 22 holding kinds 20, 25, 16, 30 (the last three each with a sprite, kind 1; 30 with a line border, its box at 2, 1), 19, 3 and 6. */
	static byte[] drawnKinds() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		group(d, 22, 0, 0, 0, 0);
		d.writeShort(7);
		WidgetKindsTest.actor(d, 20, 5, 6);
		d.writeBoolean(true); // simple draw
		d.writeInt(0); // anchor
		d.writeBoolean(true); // mirrored
		d.writeInt(0); // transform
		d.writeInt(0); // image
		int[][] widgets = { { 25, 1, 0 }, { 16, 2, 0 }, { 30, 3, 1 } };
		for (int i = 0; i < widgets.length; i++) {
			// The module widget's box is away from the corner, and its module and border go with it.
			WidgetKindsTest.actor(d, widgets[i][0], i == 2 ? 2 : 0, i == 2 ? 1 : 0, 8, 4);
			d.writeInt(widgets[i][1]); // the value that picks
			d.writeInt(0); // no value table
			d.writeByte(i == 2 ? 0 : -1); // the module widget has a line border (type 0), the others none
			d.writeInt(widgets[i][2]); // the table
			d.writeByte(1); // the sprite: box, no animation, action 0, no channels
			d.writeInt(10 + 10 * i);
			d.writeInt(0);
			d.writeInt(0);
			d.writeInt(0);
			d.writeShort(-1);
			d.writeShort(0);
			d.writeByte(0);
		}
		group(d, 19, 0, 0, 0, 0);
		d.writeShort(0);
		int[] tile = { 0, 0, 3, 2 };
		for (int v : tile)
			d.writeInt(v);
		// A filled rectangle (its tint channels are its x, y, width and height), then a triangle.
		int[] rect = { 3, 0, 0, 0, 0, 1, 2, 3, 4 };
		d.writeByte(rect[0]);
		for (int i = 1; i < rect.length; i++)
			d.writeInt(rect[i]);
		d.writeByte(0);
		d.writeInt(0x00FF00); // colour
		d.writeBoolean(true); // filled
		d.writeBoolean(false);
		d.writeInt(0xFFFF00FF); // no outline
		d.writeBoolean(false); // not rotating
		d.writeFloat(0);
		d.writeFloat(0);
		WidgetKindsTest.actor(d, 6, 0, 0);
		int[] triangle = { 0, 0, 4, 0, 0, 4, 0x123456 };
		for (int v : triangle)
			d.writeInt(v);
		d.writeByte(0); // no keyframes
		d.writeShort(10); // detail threshold
		return bytes.toByteArray();
	}

	/** Two 4x4 modules; frame 0 draws module 0 at (1, 2), frame 1 module 1 at (3, 4); action 0 shows frame 0 for 2 updates then frame 1, action 1 frame 1. */
	static SpriteAnimation animation() {
		SpriteAnimation anim = new SpriteAnimation();
		anim.animData = new AssetLoader();
		anim.animData.loaded = true;
		anim.texture = texture(8, 4);
		anim.partActorIDs = new short[][] { { 0, 0, 4, 4 }, { 4, 0, 4, 4 } };
		anim.partActorPartIDs = new short[][] { { 0, 0, 1, 2 }, { 1, 0, 3, 4 } };
		anim.lookupPointCount = new byte[] { 2, 1 };
		anim.lookupPoints = new byte[][] { { 0, 2, 1, 1 }, { 1, 1 } };
		return anim;
	}

	/** A texture of that size with no pixels. */
	static Texture texture(final int width, final int height) {
		return new Texture() {
			public int getWidth() {
				return width;
			}

			public int getHeight() {
				return height;
			}
		};
	}

	/** Puts the images or animations GameResources hands out (its load reads them from db.bin). */
	static void resources(String field, Object[] items) {
		try {
			java.lang.reflect.Field f = GameResources.class.getDeclaredField(field);
			f.setAccessible(true);
			f.set(GameResources.getInstance(), items);
			f = GameResources.class.getDeclaredField(field.equals("images") ? "imageUseCounts" : "animUseCounts");
			f.setAccessible(true);
			f.set(GameResources.getInstance(), new short[items.length]);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void aTiledBackgroundDrawsTheTilesInView() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		d.writeByte(39);
		int[] box = { 0, 0, 0, 0, 0, 0, 40, 20 }; // the box, then the tiled area (x, y, width, height)
		for (int v : box)
			d.writeInt(v);
		d.writeByte(0);
		d.writeShort(0); // tile set 0
		TileDrawable background = (TileDrawable) GameObject.create(new DataReader(bytes.toByteArray()));
		FrameSet tiles = new FrameSet();
		tiles.tileWidth = 10;
		tiles.tileHeight = 10;
		tiles.tiles = new short[][] { { 1, 2, 1, 2 }, { 2, 0, 2, 1 } };
		res.frameSets = new FrameSet[] { tiles };
		resources("images", new Texture[] { texture(20, 10) }); // two tiles a row
		Viewport.set(25, 15);
		// Scrolled 12 to the left, the screen shows columns 1 to 3 of both rows; the empty tile is skipped.
		canvas.translate(-12, 0);
		background.draw(canvas);
		assertEquals(Arrays.asList("region 10,0 10x10 at -2,0", "region 0,0 10x10 at 8,0", "region 10,0 10x10 at 18,0",
				"region 10,0 10x10 at 8,10", "region 0,0 10x10 at 18,10"), canvas.calls);
	}

	@Test(expected = IllegalArgumentException.class)
	public void anUnknownKindIsRefused() {
		GameObject.create(new DataReader(new byte[] { 99 }));
	}

	SceneGrid grid(int cols, int rows, int mode) {
		SceneGrid g = new SceneGrid();
		g.width = 100;
		g.height = 50;
		g.cols = cols;
		g.rows = rows;
		g.mode = (byte) mode;
		g.indexSlot = 1;
		g.baseSlot = 2;
		g.rowSlot = 3;
		g.maxSlot = 4;
		g.countSlot = 5;
		g.totalSlot = 6;
		g.colOut = 7;
		g.rowOut = 8;
		g.children = new GameObject[] { new UiProbe("cell", canvas) };
		return g;
	}

	@Test
	public void sceneGridPagesItsCells() {
		SceneGrid g = grid(2, 1, 1);
		res.setSpeedValue(6, 5);
		res.setSpeedValue(4, 1);
		g.render(canvas);
		assertEquals(Arrays.asList("cell item 2 cell 0 at 25,25", "cell item 3 cell 1 at 75,25"), canvas.calls);
		assertEquals(2, (int) res.getScaled(5));

		// The last page is partly filled; a page past the end is brought back to the last one.
		canvas.calls.clear();
		res.setSpeedValue(4, 9);
		g.render(canvas);
		assertEquals(Arrays.asList("cell item 4 cell 0 at 25,25"), canvas.calls);
		assertEquals(2, (int) res.getScaled(4));
		assertEquals(4, (int) res.getScaled(1));

		// Update reaches the cells up to the end of the page after the current one.
		g.update(16);
		assertEquals(5, ((UiProbe) g.getChild(0)).updates.size());
	}

	@Test
	public void sceneGridScrollsByRowsInMode2() {
		SceneGrid g = grid(2, 1, 2);
		res.setSpeedValue(6, 5);
		res.setSpeedValue(4, 1);
		res.setSpeedValue(3, 0);
		g.render(canvas);
		assertEquals(Arrays.asList("cell item 2 cell 0 at 25,25", "cell item 3 cell 1 at 75,25"), canvas.calls);
		assertEquals(2, (int) res.getScaled(1));
	}

	/**
	 * A timeline track that writes down the frames it gets; from inside it runs the script actions
	 * that jump back to the first frame (ResetAction) or hold the frame (RefreshAction).
	 */
	static class Track extends Component {
		StringBuilder frames = new StringBuilder();
		int jumpAt = -1, skipAt = -1;

		public void update(int delta, int frame) {
			frames.append(frame).append(' ');
			if (frame == jumpAt)
				script("ResetAction");
			if (frame == skipAt) {
				skipAt = -1;
				script("RefreshAction");
			}
		}

		public void draw(Canvas2 canvas, int frame) {
			((UiCanvas) canvas).mark("frame " + frame);
		}
	}

	/** Runs one script action that carries no data, as a script fires it. */
	static void script(String action) {
		StreamUtil out = new StreamUtil();
		out.writeShort(ScriptRegistry.idOf(action));
		ScriptRegistry.readAction(new DataReader(out.toByteArray())).execute(GameResources.getInstance(), new ActionContext(), new Continuation());
	}

	SequenceRunner runner(int frameCount, boolean loop, Track t) {
		SequenceRunner r = new SequenceRunner();
		r.frameCount = frameCount;
		r.loop = loop;
		r.children = new GameObject[] { t };
		return r;
	}

	static void run(SequenceRunner r, int ticks) {
		for (int i = 0; i < ticks; i++) {
			r.update(16);
			Clock.level++;
		}
	}

	@Test
	public void sequenceRunnerLoopsOrHolds() {
		Track t = new Track();
		run(runner(2, true, t), 5);
		assertEquals("0 1 2 0 1 ", t.frames.toString());
		Track held = new Track();
		SequenceRunner r = runner(2, false, held);
		run(r, 5);
		assertEquals("0 1 2 2 2 ", held.frames.toString());
		r.render(canvas);
		assertEquals(Arrays.asList("frame 2 at 0,0"), canvas.calls);
		assertEquals(0, SequenceRunner.depth);
	}

	@Test
	public void sequenceRunnerJumpsAndSkipsAsItsTracksSay() {
		Track t = new Track();
		t.jumpAt = 2;
		t.skipAt = 1;
		run(runner(5, false, t), 6);
		// Frame 1 is held for one tick by the skip; frame 2 jumps back to 0.
		assertEquals("0 1 1 2 0 1 ", t.frames.toString());
		// Outside any runner the controls do nothing.
		script("ToggleMenuAction");
		script("RefreshAction");
	}

	@Test
	public void sequenceRunnerStartsOverAfterATimeout() {
		Track t = new Track();
		SequenceRunner r = runner(9, false, t);
		r.timeout = 5;
		run(r, 3);
		Clock.level += 10;
		run(r, 1);
		assertEquals("0 1 2 0 ", t.frames.toString());
	}

	LinePathAnimator carousel() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		group(d, 26, 0, 0, 0, 0);
		d.writeShort(0);
		d.writeFloat(0);
		d.writeFloat(0);
		d.writeFloat(100);
		d.writeFloat(0);
		d.writeInt(1); // position
		d.writeInt(2); // offset
		d.writeInt(5); // steps
		d.writeInt(5); // points
		d.writeBoolean(true);
		d.writeBoolean(false);
		d.writeBoolean(true);
		d.writeInt(0);
		d.writeInt(0);
		LinePathAnimator a = (LinePathAnimator) GameObject.create(new DataReader(bytes.toByteArray()));
		a.children = new GameObject[] { new UiProbe("slot", canvas) };
		return a;
	}

	static void touch(int action, int x) {
		if (action == 0)
			Conditions.touchDown(x, 0, 0);
		else if (action == 2)
			Conditions.touchDragged(x, 0, 0);
		else
			Conditions.touchUp(x, 0, 0);
		InputState.advance();
		Conditions.tickAll();
	}

	@Test
	public void linePathAnimatorLaysOutItsSlotsAndScrollsByDrag() throws IOException {
		LinePathAnimator a = carousel();
		assertTrue(a.horizontal);
		res.setSpeedValue(1, 1);
		a.update(16);
		a.render(canvas);
		assertEquals(Arrays.asList("slot item 1 cell 0 at 10,0", "slot item 2 cell 1 at 30,0", "slot item 3 cell 2 at 50,0",
				"slot item 4 cell 3 at 70,0", "slot item 0 cell 4 at 90,0"), canvas.calls);

		// Dragging 45 to the left moves the slots with the finger and aims 3 steps on.
		touch(0, 100);
		touch(2, 55);
		canvas.calls.clear();
		a.render(canvas);
		assertEquals("slot item 1 cell 0 at -35,0", canvas.calls.get(0));
		// On release the slots settle and the new step is selected.
		touch(1, 55);
		for (int i = 0; i < 100 && res.getScaled(1) == 1; i++)
			a.render(canvas);
		assertEquals(4, (int) res.getScaled(1));
		canvas.calls.clear();
		a.render(canvas);
		assertEquals("slot item 4 cell 0 at 10,0", canvas.calls.get(0));
	}

	@Test
	public void spriteSequenceStepsItsSelectionByKey() {
		SpriteSequence s = new SpriteSequence();
		s.variableIndex = 9;
		s.stepMode = 2;
		s.looping = true;
		for (int i = 0; i < 3; i++) {
			SpriteFrame f = new SpriteFrame();
			f.setText("entry" + i);
			f.activeView = new UiProbe("on" + i, canvas);
			f.inactiveView = new UiProbe("off" + i, canvas);
			s.keyframes.addItem(f);
		}
		Clock.setCameraEnabled(true);
		// Key 1 steps back on the horizontal axis and wraps from 0 to the last entry.
		ByteMatcher.onKeyEvent((byte) 1, 1);
		ByteMatcher.advanceFrame();
		s.render(canvas);
		assertEquals(Arrays.asList("off0 at 0,0", "off1 at 0,0", "on2 at 0,0"), canvas.calls);
		ByteMatcher.onKeyEvent((byte) 1, 2);
		ByteMatcher.advanceFrame();
		ByteMatcher.advanceFrame();
		s.looping = false;
		canvas.calls.clear();
		s.render(canvas);
		assertEquals("on2 at 0,0", canvas.calls.get(2));
	}
}
