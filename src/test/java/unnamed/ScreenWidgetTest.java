package unnamed;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenvivik.GameAppBase;
import project.zjcs3d2.StartGame;

/**
 * Screens read from data through GameObject.create, and the layout containers (SceneGrid,
 * PairBatch, InterpolatedProgress, LinePathAnimator, SequenceRunner, SpriteSequence) as the frames
 * update and draw them, from the README's start: the game's values, images, animations and tables
 * come from db.bin, the ticks, keys and touches from the game. The containers hold objects of the
 * game's kinds: filled shapes (kind 3) that show where they are drawn, numbers (kind 36) that show
 * the item a cell draws, and timelines (kind 12) that count their updates.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenWidgetTest {
	GameResources res;
	UiCanvas canvas = new UiCanvas();
	GameData data = new GameData();

	@Before
	public void setUp() throws Exception {
		// Both are static and outlive a test, so each test starts from zero ticks and no runner
		// nesting.
		Clock.ticks = 0;
		SequenceRunner.depth = 0;
		StartGame.launch();
	}

	/** Loads db.bin (and any further name, bytes pairs) in the game's first frames. */
	void start(Object... files) throws Exception {
		// The files must be in place before the first frames, which read db.bin.
		data.install(files);
		StartGame.run(2);
		res = GameResources.getInstance();
	}

	static GameObject create(byte[] bytes) {
		return GameObject.create(new DataReader(bytes));
	}

	/** Writes the fields every group starts with: its area and no children. */
	static void group(DataOutputStream d, int kind, int x, int y, int w, int h) throws IOException {
		// A kind byte then four ints; the caller writes the child count as a short after it.
		d.writeByte(kind);
		d.writeInt(x);
		d.writeInt(y);
		d.writeInt(w);
		d.writeInt(h);
	}

	/** A filled red shape (kind 3) of that size at the corner of where it is drawn. */
	static byte[] shape(int width, int height) {
		return WorldObjectsTest.shape(0, 0, width, height);
	}

	/** A timeline (kind 12) of that many frames, holding the tracks; with timeout -1 for none. */
	static byte[] runner(int frameCount, boolean loop, int timeout, byte[]... tracks) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		group(d, 12, 0, 0, 0, 0);
		// A short count, then each track's bytes back to back.
		d.writeShort(tracks.length);
		for (byte[] track : tracks)
			d.write(track);
		d.writeBoolean(loop);
		// A short, so a timeout of -1 goes out as 0xFFFF.
		d.writeShort(timeout);
		d.writeShort(frameCount);
		d.writeInt(0); // no variables
		return bytes.toByteArray();
	}

	/** A number (kind 36) in the font of slot 0 that in a cell draws its item number. */
	static byte[] number() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		WidgetKindsTest.actor(d, 36, 0, 0);
		for (int v : new int[] { 0, 0, 0, 0, 0, 0 }) // value, box width, widest, font, value source and table
			d.writeInt(v);
		d.writeBoolean(true);
		d.writeInt(0); // no variables
		return bytes.toByteArray();
	}

	/** What the font of slot 0 draws for each text at its (x, y): text, x, y, text, x, y, ... */
	List<String> texts(Object... textsAt) {
		UiCanvas c = new UiCanvas();
		for (int i = 0; i < textsAt.length; i += 3) {
			c.pushTransform();
			c.translate((Integer) textsAt[i + 1], (Integer) textsAt[i + 2]);
			// Expected calls come from the same font the widgets use, so the asserts hold whatever
			// the font emits.
			res.takeFont(0).drawStringAt(c, 0, 0, (String) textsAt[i], 0);
			c.popTransform();
		}
		// An empty expected list would let a widget that drew nothing pass.
		assertFalse(c.calls.isEmpty());
		return c.calls;
	}

	@Test
	public void aScreenReadFromDataCreatesItsWidgetsAndAFrameRunsThem() throws Exception {
		start();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		// A 2x1 grid holding a progress widget with a dot, and a pair batch with a square and a
		// timeline.
		group(d, 24, 0, 0, 100, 50);
		// The 100x50 grid (kind 24) has two children.
		d.writeShort(2);
		// The progress widget (kind 27) with its one dot, then the start and end points and its
		// slots 5 and 6.
		group(d, 27, 0, 0, 0, 0);
		d.writeShort(1);
		d.write(shape(1, 1));
		d.writeFloat(10);
		d.writeFloat(20);
		d.writeFloat(50);
		d.writeFloat(60);
		d.writeInt(5);
		d.writeInt(6);
		d.writeInt(0); // no variables
		// The pair batch (kind 23) with two children, then four shorts that become the pairs (7,
		// 8) and (9, 10).
		group(d, 23, 0, 0, 0, 0);
		d.writeShort(2);
		d.write(shape(2, 2));
		d.write(runner(100, false, -1));
		d.writeShort(4);
		d.writeShort(7);
		d.writeShort(8);
		d.writeShort(9);
		d.writeShort(10);
		d.writeInt(0);
		d.writeInt(0); // no variables
		// cols, rows, index, base, row slots, mode, page, page count, total, column and row out
		int[] grid = { 2, 1, 1, 0, 0 };
		// The five ints, the mode byte, then the five slot numbers.
		for (int v : grid)
			d.writeInt(v);
		d.writeByte(1);
		int[] slots = { 2, 3, 4, 7, 8 };
		for (int v : slots)
			d.writeInt(v);
		d.writeInt(0); // no variables
		GameObject screen = create(bytes.toByteArray());

		SceneGrid g = (SceneGrid) screen;
		assertEquals(100, g.width);
		InterpolatedProgress progress = (InterpolatedProgress) g.getChild(0);
		assertEquals(50.0f, progress.endX, 0);
		assertEquals(6, progress.stepCountSlot);
		PairBatch batch = (PairBatch) g.getChild(1);
		assertArrayEquals(new short[] { 7, 8, 9, 10 }, batch.pairs);

		// One frame: 2 items; the progress widget moves its dot a quarter of the way from (10, 20)
		// to (50, 60).
		res.setSpeedValue(4, 2);
		// Slot 4 holds 2 items; the dot is at step 1 of slot 6's 4 steps.
		res.setSpeedValue(5, 1);
		res.setSpeedValue(6, 4);
		screen.update(16);
		// The second cell is 50 to the right of the first: 45 becomes 95, 32 becomes 82.
		screen.draw(canvas);
		// Each cell draws the grid's whole layer: the dot moved in the cell, then the squares at
		// the pairs.
		assertEquals(Arrays.asList("rect 45,55 1x1 ffff0000", "rect 32,33 2x2 ffff0000", "rect 34,35 2x2 ffff0000",
				"rect 95,55 1x1 ffff0000", "rect 82,33 2x2 ffff0000", "rect 84,35 2x2 ffff0000"), canvas.calls);
		// The grid updates its layer once per item, and the batch its children once per pair.
		assertEquals(4, ((SequenceRunner) batch.getChild(1)).frame);
	}

	/** A png image of that size. */
	static byte[] png(int width, int height) throws IOException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank transparent image; only its size matters.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", png);
		return png.toByteArray();
	}

	/**
	 * An animation (.ani) of two 4x4 modules of its 8x4 image; frame 0 draws module 0 at (1, 2),
	 * frame 1 module 1 mirrored (its flags 2) at (3, 4); then the actions, each its step count, per
	 * step a frame and its updates, and a 0 (no pose).
	 */
	static byte[] animation(byte[]... actions) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bytes);
		// Module count 2, then each module's x, y, width and height: (0, 0, 4, 4) and (4, 0, 4,
		// 4).
		o.writeShort(2);
		for (int v : new int[] { 0, 0, 4, 4, 4, 0, 4, 4 })
			o.writeShort(v);
		// Frame count 2; each frame has one part: its module, flags and place.
		o.writeShort(2);
		for (int[] part : new int[][] { { 0, 0, 1, 2 }, { 1, 2, 3, 4 } }) {
			o.writeByte(1);
			for (int v : part)
				o.writeShort(v);
			o.writeShort(0); // no hit boxes or points
		}
		o.writeShort(actions.length);
		for (byte[] action : actions)
			o.write(action);
		return bytes.toByteArray();
	}

	@Test
	public void aDetailGroupDrawsTheImagesAndAnimationFramesItsValuesPick() throws Exception {
		// db.bin's image 0 and animation 0 (each 8x4), the linked actor's table of (animation,
		// action) and the item effect's and module widget's tables of actions.
		data.imageNames = new String[] { "image" };
		data.animNames = new String[] { "anim", "still" };
		data.dataC = new Point[][] { { new Point(0, 0) } };
		data.dataD = new short[][] { { 0, 1 }, { 0 } };
		data.variable(1, 3); // the item effect's value wraps to action 1
		// Action 0 of animation 0 shows frame 0 for 2 updates then frame 1, action 1 frame 1; animation 1 has none.
		start("image.png", png(8, 4), "anim.png", png(8, 4), "anim.ani", animation(new byte[] { 2, 0, 2, 1, 1, 0 }, new byte[] { 1, 1, 1, 0 }),
				"still.ani", animation());
		ThresholdEntity drawn = (ThresholdEntity) create(drawnKinds(10));
		// The first draw takes the animations; the module's action 0 then shows its first frame
		// for 2 updates, as does the linked actor's.
		drawn.draw(canvas);
		canvas.calls.clear();
		drawn.update(16);
		drawn.update(16);
		drawn.draw(canvas);
		assertEquals(Arrays.asList("region 0,0 8x4 t2 at 5,6", "region 4,0 4x4 t2 at 13,4", "region 4,0 4x4 t2 at 23,4",
				"region 4,0 4x4 t2 at 35,5", "line 2,1 10,1 ffffffff", "line 2,5 10,5 ffffffff", "line 2,1 2,5 ffffffff",
				"line 10,1 10,5 ffffffff", "rect 0,0 3x2 ffffffff", "rect 1,2 3x4 ff00ff00", "triangle 0,0 4,0 0,4 ff123456"), canvas.calls);
		// The sprite uses the resources' animation itself, not a copy.
		assertSame(res.takeAnim(0), ((LinkedActor) drawn.getChild(2)).actor.animation);
		// A copy of the group gives the module widget its own border.
		ModuleWidget copied = (ModuleWidget) ((ThresholdEntity) drawn.copy()).getChild(3);
		assertTrue(copied.border instanceof cn.zenvivik.ui.style.border.LineStyle);
		assertNotSame(((ModuleWidget) drawn.getChild(3)).border, copied.border);
		// Below its detail threshold a group draws nothing.
		canvas.calls.clear();
		// A threshold one above the current quality draws nothing.
		create(drawnKinds(GameSettings.quality + 1)).draw(canvas);
		assertTrue(canvas.calls.isEmpty());
		// An animation of no actions has no part at any action.
		assertEquals(-1, res.takeAnim(1).getPartIndex(0, 0));
	}

	/**
	 * Kind 22 of that detail threshold, holding kinds 20, 25, 16, 30 (the last three each with a
	 * sprite, kind 1, of db.bin's animation 0; 30 with a line border, its box at 2, 1), 19, 3 and 6.
	 */
	static byte[] drawnKinds(int threshold) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		group(d, 22, 0, 0, 0, 0);
		// Seven children: kinds 20, 25, 16, 30, 19, 3 and 6.
		d.writeShort(7);
		WidgetKindsTest.actor(d, 20, 5, 6);
		d.writeBoolean(true); // simple draw
		d.writeInt(0); // anchor
		d.writeBoolean(true); // mirrored
		d.writeInt(0); // transform
		d.writeInt(0); // image
		d.writeInt(0); // no variables
		// Per widget: its kind, the value that picks, and its table.
		int[][] widgets = { { 25, 1, 0 }, { 16, 2, 0 }, { 30, 3, 1 } };
		for (int i = 0; i < widgets.length; i++) {
			// The module widget's box is away from the corner, and its module and border go with it.
			WidgetKindsTest.actor(d, widgets[i][0], i == 2 ? 2 : 0, i == 2 ? 1 : 0, 8, 4);
			d.writeInt(widgets[i][1]); // the value that picks
			d.writeInt(0); // no value table
			d.writeByte(i == 2 ? 0 : -1); // the module widget has a line border (type 0), the others none
			d.writeInt(widgets[i][2]); // the table
			d.writeByte(1); // the sprite: box, animation 0, action 0, no channels
			// Each sprite's x: 10, 20 and 30.
			d.writeInt(10 + 10 * i);
			d.writeInt(0);
			d.writeInt(0);
			d.writeInt(0);
			d.writeShort(0);
			d.writeShort(0);
			d.writeByte(0);
			d.writeInt(0); // no variables, the sprite's
			d.writeInt(0); // and the widget's
		}
		group(d, 19, 0, 0, 0, 0);
		d.writeShort(0);
		// The tile box: x 0, y 0, width 3, height 2.
		int[] tile = { 0, 0, 3, 2 };
		for (int v : tile)
			d.writeInt(v);
		d.writeInt(0); // no variables
		// A filled rectangle (its tint channels are its x, y, width and height), then a triangle.
		int[] rect = { 3, 0, 0, 0, 0, 1, 2, 3, 4 };
		// Byte 33, after the kind and eight ints, is the tween byte (0 here); the colour follows
		// it at byte 34.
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
		d.writeInt(0); // no variables
		WidgetKindsTest.actor(d, 6, 0, 0);
		int[] triangle = { 0, 0, 4, 0, 0, 4, 0x123456 };
		for (int v : triangle)
			d.writeInt(v);
		d.writeByte(0); // no keyframes
		d.writeInt(0); // no variables
		// The group's detail threshold, then its own variables.
		d.writeShort(threshold);
		d.writeInt(0); // no variables
		return bytes.toByteArray();
	}

	@Test
	public void aTiledBackgroundDrawsTheTilesInView() throws Exception {
		// db.bin's tile set 0: 10x10 tiles of its image 0, two a row, in a map of two rows.
		StreamUtil tiles = new StreamUtil();
		// Image 0 with 10x10 tiles. In the map, 1 picks the image's x 0, 2 picks x 10, and 0 is
		// empty.
		tiles.writeShort(0);
		tiles.writeShort(10);
		tiles.writeShort(10);
		// Row 0 columns 1 to 3 are 2, 1, 2; row 1 columns 1 to 3 are 0, 2, 1, and that 0 is
		// skipped.
		GameData.shorts(tiles, new short[][] { { 1, 2, 1, 2 }, { 2, 0, 2, 1 } });
		data.frameSets.add(tiles.toByteArray());
		data.imageNames = new String[] { "tiles" };
		start("tiles.png", png(20, 10));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		d.writeByte(39);
		// The box, then the tiled area: 40x20, four columns by two rows.
		int[] box = { 0, 0, 0, 0, 0, 0, 40, 20 }; // the box, then the tiled area (x, y, width, height)
		for (int v : box)
			d.writeInt(v);
		d.writeByte(0);
		d.writeShort(0); // tile set 0
		d.writeInt(0); // no variables
		TileDrawable background = (TileDrawable) create(bytes.toByteArray());
		// A screen of 25x15.
		GameSurfaceView.renderer.onSurfaceChanged(StartGame.gl10(), 25, 15);
		// Scrolled 12 to the left, the screen shows columns 1 to 3 of both rows; the empty tile is skipped.
		canvas.translate(-12, 0);
		// At -12 column 1 starts at 10 - 12 = -2. The 25 wide screen covers 12..37, so only
		// columns 1 to 3 are drawn.
		background.draw(canvas);
		assertEquals(Arrays.asList("region 10,0 10x10 at -2,0", "region 0,0 10x10 at 8,0", "region 10,0 10x10 at 18,0",
				"region 10,0 10x10 at 8,10", "region 0,0 10x10 at 18,10"), canvas.calls);
		// Scrolled to where the screen's last pixels are the area's right and bottom edges.
		canvas.calls.clear();
		// Translations add up to -16, -6: column 1 at -6, row 1 at 4, and column 3 ends at the
		// area's edge, 40.
		canvas.translate(-4, -6);
		background.draw(canvas);
		assertEquals(Arrays.asList("region 10,0 10x10 at -6,-6", "region 0,0 10x10 at 4,-6", "region 10,0 10x10 at 14,-6",
				"region 10,0 10x10 at 4,4", "region 0,0 10x10 at 14,4"), canvas.calls);
	}

	@Test(expected = IllegalArgumentException.class)
	public void anUnknownKindIsRefused() {
		// 99 is a kind byte no kind answers to.
		create(new byte[] { 99 });
	}

	/** A 2x1 grid over width x 50 of the mode, its slots 1 to 8, holding a number and a timeline. */
	SceneGrid grid(int mode, int width) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		group(d, 24, 0, 0, width, 50);
		d.writeShort(2);
		d.write(number());
		d.write(runner(100, false, -1));
		// cols, rows, index, base and row slots, mode, page, page count, total, column and row out
		for (int v : new int[] { 2, 1, 1, 2, 3 })
			d.writeInt(v);
		// Ints 2, 1, 1, 2, 3 are cols, rows and slots 1 to 3; after the mode byte, slots 4 to 8.
		d.writeByte(mode);
		for (int v : new int[] { 4, 5, 6, 7, 8 })
			d.writeInt(v);
		d.writeInt(0); // no variables
		return (SceneGrid) create(bytes.toByteArray());
	}

	@Test
	public void sceneGridPagesItsCells() throws Exception {
		start();
		SceneGrid g = grid(1, 100);
		res.setSpeedValue(6, 5);
		res.setSpeedValue(4, 1);
		g.render(canvas);
		assertEquals(texts("3", 25, 25, "4", 75, 25), canvas.calls);
		assertEquals(2, (int) res.getScaled(5));

		// The last page is partly filled; a page past the end is brought back to the last one.
		canvas.calls.clear();
		res.setSpeedValue(4, 9);
		g.render(canvas);
		assertEquals(texts("5", 25, 25), canvas.calls);
		assertEquals(2, (int) res.getScaled(4));
		assertEquals(4, (int) res.getScaled(1));

		// Update reaches the cells up to the end of the page after the current one.
		g.update(16);
		assertEquals(5, ((SequenceRunner) g.getChild(1)).frame);

		// Over an area narrower than its two columns it draws no cell, but still selects.
		canvas.calls.clear();
		grid(1, 1).render(canvas);
		assertTrue(canvas.calls.isEmpty());
		assertEquals(4, (int) res.getScaled(1));
	}

	@Test
	public void sceneGridScrollsByRowsInMode2() throws Exception {
		start();
		SceneGrid g = grid(2, 100);
		res.setSpeedValue(6, 5);
		res.setSpeedValue(4, 1);
		res.setSpeedValue(3, 0);
		g.render(canvas);
		assertEquals(texts("3", 25, 25, "4", 75, 25), canvas.calls);
		assertEquals(2, (int) res.getScaled(1));
	}

	/**
	 * A track (kind 14) of frames 0 to end, whose end key runs the script action (none for null),
	 * holding a shape that grows from 0 to end wide over the track (its tint channels are its
	 * rect, tweened by the track's progress).
	 */
	static byte[] track(int end, String action) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		group(d, 14, 0, 0, 0, 0);
		d.writeShort(1);
		byte[] shape = shape(0, 1);
		// The shape's byte 33 (its tween byte, 0) is replaced by 1 and the from and to rects; the
		// rest of the shape follows unchanged.
		d.write(shape, 0, 33);
		d.writeByte(1);
		for (int v : new int[] { 0, 0, 0, 1, 0, 0, end, 1 })
			d.writeInt(v);
		d.write(shape, 34, shape.length - 34);
		d.writeByte(0); // no start key
		// A key action count of 0 or 1; when 1, two shorts then the action's id.
		d.writeByte(action == null ? 0 : 1);
		if (action != null) {
			d.writeShort(0);
			d.writeShort(1);
			d.writeShort(ScriptRegistry.idOf(action));
		}
		d.writeShort(0);
		// The track runs from frame 0 to end.
		d.writeShort(end);
		d.writeByte(0);
		d.writeInt(0); // no variables
		return bytes.toByteArray();
	}

	/** The frames its tracks get in that many updates of the runner, a tick of the world after each. */
	static String run(SequenceRunner r, int updates) {
		StringBuilder frames = new StringBuilder();
		for (int i = 0; i < updates; i++) {
			r.update(16);
			// previousFrame is the frame shown by that update.
			frames.append(r.previousFrame).append(' ');
			ScriptSystemTest.ticks(1);
		}
		return frames.toString();
	}

	@Test
	public void sequenceRunnerLoopsOrHolds() throws Exception {
		start();
		// Frames run 0 to frameCount inclusive, so a loop of 2 shows 0 1 2 before it wraps.
		assertEquals("0 1 2 0 1 ", run((SequenceRunner) create(runner(2, true, -1, track(2, null))), 5));
		SequenceRunner r = (SequenceRunner) create(runner(2, false, -1, track(2, null)));
		// Without a loop it holds at the last frame.
		assertEquals("0 1 2 2 2 ", run(r, 5));
		// It draws its track at the frame last shown: the end of the track.
		r.render(canvas);
		assertEquals(Arrays.asList("rect 0,0 2x1 ffff0000"), canvas.calls);
		// Drawing must leave the static nesting depth at 0 for the next runner.
		assertEquals(0, SequenceRunner.depth);
	}

	@Test
	public void sequenceRunnerJumpsAndHoldsAsItsTracksSay() throws Exception {
		// Outside any runner the controls do nothing: the world's agent runs them.
		StreamUtil script = AudioTest.actions(2);
		// The two controls that the runner test below uses.
		script.writeShort(ScriptRegistry.idOf("ToggleMenuAction"));
		script.writeShort(ScriptRegistry.idOf("RefreshAction"));
		data.world = new short[] { data.agent(script.toByteArray()) };
		start();
		// Frame 2 jumps back to 0 (ResetAction); frame 1 is held (RefreshAction).
		assertEquals("0 1 2 0 1 2 ", run((SequenceRunner) create(runner(5, false, -1, track(2, "ResetAction"))), 6));
		assertEquals("0 1 1 1 ", run((SequenceRunner) create(runner(5, false, -1, track(1, "RefreshAction"))), 4));
	}

	@Test
	public void sequenceRunnerStartsOverAfterATimeout() throws Exception {
		start();
		SequenceRunner r = (SequenceRunner) create(runner(9, false, 5, track(9, null)));
		assertEquals("0 1 2 ", run(r, 3));
		// Ten ticks without an update of the runner.
		ScriptSystemTest.ticks(10);
		// Past the 5-tick timeout, the runner starts over at frame 0.
		assertEquals("0 ", run(r, 1));
	}

	LinePathAnimator carousel(int steps) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		group(d, 26, 0, 0, 0, 0);
		d.writeShort(1);
		d.write(number());
		d.writeFloat(0);
		d.writeFloat(0);
		d.writeFloat(100);
		d.writeFloat(0);
		d.writeInt(1); // position
		d.writeInt(2); // offset
		d.writeInt(steps);
		d.writeInt(5); // points
		d.writeBoolean(true);
		d.writeBoolean(false);
		d.writeBoolean(true);
		d.writeInt(0);
		d.writeInt(0);
		d.writeInt(0); // no variables
		return (LinePathAnimator) create(bytes.toByteArray());
	}

	/** A touch on the game's view at (x, 0), then a tick of the world. */
	static void touch(int action, int x) {
		// Meta state 0. Recycling returns the event to the platform's pool once the view has had
		// it.
		MotionEvent e = MotionEvent.obtain(0L, 0L, action, x, 0, 0);
		GameAppBase.glView.onTouchEvent(e);
		e.recycle();
		ScriptSystemTest.ticks(1);
	}

	@Test
	public void linePathAnimatorLaysOutItsSlotsAndScrollsByDrag() throws Exception {
		start();
		LinePathAnimator a = carousel(5);
		assertTrue(a.horizontal);
		res.setSpeedValue(1, 1);
		a.update(16);
		a.render(canvas);
		// Five points across 0..100 put the slot centres at 10, 30, 50, 70 and 90.
		assertEquals(texts("2", 10, 0, "3", 30, 0, "4", 50, 0, "5", 70, 0, "1", 90, 0), canvas.calls);

		// Dragging 45 to the left moves the slots with the finger and aims 3 steps on.
		touch(MotionEvent.ACTION_DOWN, 100);
		// The finger moves 45 left, so the first slot goes from 10 to -35.
		touch(MotionEvent.ACTION_MOVE, 55);
		canvas.calls.clear();
		a.render(canvas);
		assertEquals(texts("2", -35, 0).get(0), canvas.calls.get(0));
		// On release the slots settle and the new step is selected.
		touch(MotionEvent.ACTION_UP, 55);
		// At most 100 renders, so a settle that never lands fails instead of hanging.
		for (int i = 0; i < 100 && res.getScaled(1) == 1; i++)
			a.render(canvas);
		assertEquals(4, (int) res.getScaled(1));
		canvas.calls.clear();
		a.render(canvas);
		assertEquals(texts("5", 10, 0).get(0), canvas.calls.get(0));

		// With ten steps in the five slots, the same drag from step 6 reaches step 9.
		a = carousel(10);
		// From step 6 the same 45 drag is 3 steps on, reaching step 9.
		res.setSpeedValue(1, 6);
		touch(MotionEvent.ACTION_DOWN, 100);
		touch(MotionEvent.ACTION_MOVE, 55);
		a.render(canvas);
		touch(MotionEvent.ACTION_UP, 55);
		for (int i = 0; i < 100 && res.getScaled(1) == 6; i++)
			a.render(canvas);
		assertEquals(9, (int) res.getScaled(1));
	}

	/** The up key (the game's key bits 1) on the game's view. */
	static void key(int action) {
		GameAppBase.glView.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_DPAD_UP));
	}

	@Test
	public void spriteSequenceStepsItsSelectionByKey() throws Exception {
		start();
		// Three entries selected by variable 9, stepped on the horizontal axis and wrapping; each
		// entry's views are squares at its place, green while selected, red while not.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		group(d, 10, 0, 0, 0, 0);
		d.writeShort(0);
		d.writeInt(9);
		d.writeByte(2);
		d.writeBoolean(true);
		d.writeShort(3);
		for (int i = 0; i < 3; i++) {
			byte[] on = WorldObjectsTest.shape(i, 0, 1, 1);
			// The bytes are big-endian, like DataOutputStream, so the int at 34 replaces the
			// shape's colour with green.
			java.nio.ByteBuffer.wrap(on).putInt(34, 0x00FF00);
			d.write(on);
			d.write(WorldObjectsTest.shape(i, 0, 1, 1));
		}
		d.writeInt(0); // no variables
		SpriteSequence s = (SpriteSequence) create(bytes.toByteArray());
		// Key 1 steps back on the horizontal axis and wraps from 0 to the last entry.
		key(KeyEvent.ACTION_DOWN);
		// The key is only acted on at the world's tick.
		ScriptSystemTest.ticks(1);
		s.render(canvas);
		assertEquals(Arrays.asList("rect 0,0 1x1 ffff0000", "rect 1,0 1x1 ffff0000", "rect 2,0 1x1 ff00ff00"), canvas.calls);
		// Without a key the selection stays.
		key(KeyEvent.ACTION_UP);
		// Two ticks with no key held leave the selection where it was.
		ScriptSystemTest.ticks(2);
		canvas.calls.clear();
		s.render(canvas);
		assertEquals("rect 2,0 1x1 ff00ff00", canvas.calls.get(2));
	}
}
