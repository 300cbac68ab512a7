package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.zjcs3d2.StartGame;

/**
 * The item handler resolves the item through its reference, and registers a copy with the running
 * scene. Nothing in the program makes an item handler yet, so the test makes its own.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectedItemHandlerTest {

	@Before
	public void noScene() {
		// Assets.current is static, so clearing it lets the test without a scene pass in either
		// order.
		Assets.current = null;
	}

	@Test
	public void registersACopyOfTheResolvedItem() throws Exception {
		// db.bin's object "box", a float data node (kind 41) of the world's agent, in the world's scene.
		GameData data = new GameData();
		data.objectNames = new String[] { "box" };
		// Two zero bytes make a script block with no actions.
		data.world = new short[] { data.agent(new byte[2], new byte[] { 41, 0, 0, 0, 0, 0, 0 }) };
		StartGame.launch();
		data.install();
		StartGame.run(2);
		GameObject item = GameResources.getInstance().objects[0];
		// A reference of kind 0 resolves to the item itself.
		GameObject selected = new SelectedItemHandler().transformItem(item);
		assertNotSame(item, selected);
		assertEquals("box", selected.name);
		// The copy is appended as the scene's last object.
		assertSame(selected, Assets.current.objects[Assets.current.objects.length - 1]);
	}

	@Test
	public void withoutARunningSceneNothingIsSelected() {
		// There is no scene to register with, so even a given item yields null.
		assertNull(new SelectedItemHandler().transformItem(new FloatDataNode()));
	}
}
