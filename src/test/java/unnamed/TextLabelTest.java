package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.zjcs3d2.StartGame;

/**
 * A TextLabel (kind 32) read from screen data draws the string a game value picks, in the font of
 * font slot 0, the system font that db.bin's load sets up; the strings come from db.bin.
 * Robolectric: the fonts come from the started engine.
 */
@RunWith(RobolectricTestRunner.class)
public class TextLabelTest {
	/**
	 * Set by start(); each test starts the engine before it reads values or fonts.
	 */
	GameResources res;
	UiCanvas canvas = new UiCanvas();

	void start(String... strings) throws Exception {
		GameData data = new GameData();
		data.strings = strings;
		// The data is installed after launch and before the frames run, so db.bin's load sees
		// these strings.
		StartGame.launch();
		data.install();
		StartGame.run(2);
		res = GameResources.getInstance();
	}

	TextLayoutEngine font() {
		return res.takeFont(0);
	}

	/** What the font draws for each text in turn, at (x, 0). */
	List<String> drawn(int x, String... texts) {
		// A canvas of its own, so the expected calls don't mix with the label's; the translation
		// puts the text at x.
		UiCanvas c = new UiCanvas();
		c.translate(x, 0);
		for (String text : texts)
			font().drawStringAt(c, 0, 0, text, 0);
		return c.calls;
	}

	@Test
	public void aTextLabelDrawsTheStringItsValuePicksCutToItsWidth() throws Exception {
		start("Go", "Finish line");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		WidgetKindsTest.actor(d, 32, 0, 0);
		d.writeInt(0); // alignment
		// Measured with the same font, so "Fini" fits and "Finish line" is cut to "Fini" whatever
		// the glyph sizes.
		d.writeInt(font().getTextWidth("Fini")); // the widest line
		d.writeBoolean(false); // one line
		d.writeInt(0); // font slot
		d.writeInt(0); // text slot
		d.writeInt(0); // spacing
		d.writeBoolean(false);
		d.writeInt(2); // the value that picks the text
		d.writeInt(0); // no variables
		TextLabel label = (TextLabel) GameObject.create(new DataReader(bytes.toByteArray()));

		// The value is the string's index: 1 picks "Finish line", 0 picks "Go".
		res.setSpeedValue(2, 1);
		label.draw(canvas);
		res.setSpeedValue(2, 0);
		label.draw(canvas);
		assertFalse(canvas.calls.isEmpty());
		assertEquals(drawn(0, "Fini", "Go"), canvas.calls);

		// A copy draws the same way, following the same value.
		canvas.calls.clear();
		GameObject copy = label.copy();
		res.setSpeedValue(2, 1);
		copy.draw(canvas);
		assertEquals(drawn(0, "Fini"), canvas.calls);
	}

	@Test
	public void aNumberDisplayDrawsItsGameValueAndInALayoutCellItsItemNumber() throws Exception {
		start();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		WidgetKindsTest.actor(d, 36, 0, 0);
		d.writeInt(7); // the loaded value
		d.writeInt(0); // box width
		// Room for one digit only, so the game value 123 is drawn cut to "1".
		d.writeInt(font().getTextWidth("1")); // the widest number
		d.writeInt(0); // font slot
		d.writeInt(2); // the game value that replaces it
		d.writeInt(0); // no value table
		d.writeBoolean(true); // in a cell, the item number
		d.writeInt(0); // no variables
		NumberDisplay number = (NumberDisplay) GameObject.create(new DataReader(bytes.toByteArray()));

		// 123 replaces the loaded 7. Drawn in a cell at x 5, the display shows "5" and not the
		// game value.
		res.setSpeedValue(2, 123);
		number.draw(canvas);
		number.draw(canvas, 5, 0, 4, 0);
		List<String> expected = new ArrayList<String>(drawn(0, "1"));
		expected.addAll(drawn(5, "5"));
		assertEquals(expected, canvas.calls);
	}
}
