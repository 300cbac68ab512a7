package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

/**
 * The item handler resolves the item through its reference, and registers a copy with the running
 * scene.
 */
public class SelectedItemHandlerTest {

	@After
	public void noScene() {
		Assets.current = null;
	}

	@Test
	public void registersACopyOfTheResolvedItem() {
		Assets.current = new Assets();
		FloatDataNode item = new FloatDataNode();
		item.setName("box");
		item.values = new float[] { 1, 2, 3 };
		// A reference of kind 0 resolves to the item itself.
		GameObject selected = new SelectedItemHandler().transformItem(item);
		assertNotSame(item, selected);
		assertEquals("box", selected.name);
		assertEquals(1, Assets.current.objects.length);
		assertSame(selected, Assets.current.objects[0]);
	}

	@Test
	public void withoutARunningSceneNothingIsSelected() {
		assertNull(new SelectedItemHandler().transformItem(new FloatDataNode()));
	}
}
