package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;

/**
 * A sprite animation reads its .ani data when the game first takes it (GameResources.takeAnim),
 * and each frame draws its parts from the animation's texture.
 */
public class SpriteAnimationTest {

	@Test
	public void readsItsDataWhenTakenAndDrawsEachFramesParts() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bytes);
		o.writeShort(2); // two parts of the texture: x, y, width, height
		for (int v : new int[] { 0, 0, 4, 4, 4, 0, 4, 4 }) {
			o.writeShort(v);
		}
		o.writeShort(2); // two frames: part 0 at (1, 2), then part 1 mirrored at (3, 4); no hit boxes or points
		for (int[] part : new int[][] { { 0, 0, 1, 2 }, { 1, 2, 3, 4 } }) {
			o.writeByte(1);
			for (int v : part) {
				o.writeShort(v);
			}
			o.writeByte(0);
			o.writeByte(0);
		}
		o.writeShort(0); // no poses
		final byte[] data = bytes.toByteArray();

		WidgetKindsTest.values();
		SpriteAnimation anim = new SpriteAnimation();
		anim.animData = new AssetLoader() {
			public InputStream openStream() {
				loaded = true;
				return new ByteArrayInputStream(data);
			}
		};
		anim.texture = ScreenWidgetTest.texture(8, 4);
		ScreenWidgetTest.resources("anims", new SpriteAnimation[] { anim });
		assertSame(anim, GameResources.getInstance().takeAnim(0));

		UiCanvas canvas = new UiCanvas();
		anim.draw(canvas, 10, 20, 0, false, false);
		anim.draw(canvas, 10, 20, 1, false, false);
		assertEquals(Arrays.asList("region 0,0 4x4 at 11,22", "region 4,0 4x4 t2 at 13,24"), canvas.calls);
	}
}
