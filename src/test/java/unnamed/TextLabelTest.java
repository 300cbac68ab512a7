package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.zjcs3d2.StartGame;

/**
 * A TextLabel (kind 32) read from screen data draws the string a game value picks. Robolectric:
 * the fonts come from the started engine.
 */
@RunWith(RobolectricTestRunner.class)
public class TextLabelTest {
	GameResources res;
	UiCanvas canvas;

	/** A font that writes down the lines it draws; each character is 10 wide. */
	static class LogFont extends TextLayoutEngine {
		UiCanvas log;

		LogFont(UiCanvas log) {
			this.log = log;
			this.fontId = 0;
		}

		protected int glyphWidth(char ch) {
			return 10;
		}

		public void load() {
		}

		protected void drawGlyph(Canvas2 canvas, char ch, int x, int y) {
		}

		protected void drawLabel(Canvas2 canvas, String text, int x, int y) {
			log.calls.add("text " + text + " at " + x + "," + y);
		}

		public int getLineHeight() {
			return 10;
		}

		protected int getTextWidth(String text) {
			return 10 * text.length();
		}
	}

	@Before
	public void setUp() throws Exception {
		StartGame.start(1);
		res = WidgetKindsTest.values();
		canvas = new UiCanvas();
	}

	@Test
	public void aTextLabelDrawsTheStringItsValuePicksCutToItsWidth() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		WidgetKindsTest.actor(d, 32, 0, 0);
		d.writeInt(0); // alignment
		d.writeInt(40); // the widest line
		d.writeBoolean(false); // one line
		d.writeInt(3); // font slot
		d.writeInt(0); // text slot
		d.writeInt(0); // spacing
		d.writeBoolean(false);
		d.writeInt(2); // the value that picks the text
		TextLabel label = (TextLabel) GameObject.create(new DataReader(bytes.toByteArray()));
		res.effects = new TextLayoutEngine[] { null, null, null, new LogFont(canvas) };
		res.strings = new String[] { "Go", "Finish line" };

		res.setSpeedValue(2, 1);
		label.draw(canvas);
		res.setSpeedValue(2, 0);
		label.draw(canvas);
		assertEquals(Arrays.asList("text Fini at 0,0", "text Go at 0,0"), canvas.calls);

		// A copy draws the same way.
		canvas.calls.clear();
		label.copy().draw(canvas);
		assertEquals(Arrays.asList("text Go at 0,0"), canvas.calls);
	}

	@Test
	public void aNumberDisplayDrawsItsGameValueAndInALayoutCellItsItemNumber() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		WidgetKindsTest.actor(d, 36, 0, 0);
		d.writeInt(7); // the loaded value
		d.writeInt(0); // box width
		d.writeInt(15); // the widest number
		d.writeInt(3); // font slot (above 2: plain)
		d.writeInt(2); // the game value that replaces it
		d.writeInt(0); // no value table
		d.writeBoolean(true); // in a cell, the item number
		NumberDisplay number = (NumberDisplay) GameObject.create(new DataReader(bytes.toByteArray()));
		res.effects = new TextLayoutEngine[] { null, null, null, new LogFont(canvas) };

		res.setSpeedValue(2, 123);
		number.draw(canvas);
		number.draw(canvas, 5, 0, 4, 0);
		assertEquals(Arrays.asList("text 1 at 0,0", "text 5 at 0,0"), canvas.calls);
	}
}
