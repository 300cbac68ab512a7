/*
 * Routes an event by its type code: 0 goes to PrimaryEventHandler and 1 to SceneRenderer, in one
 * method by slot and another for drawing on a Canvas2. Any other code does nothing.
 */
package unnamed;

public class ActionDispatcher {

	public static void dispatchBySlot(int slot, short eventType, GameObject target)
	{
		switch (eventType)
		{

		case 0:
			PrimaryEventHandler.dispatch(slot, eventType, target);
			break;

		case 1:
			SceneRenderer.rotateModel(slot, eventType, target);
			break;

		default:
			break;

		}

	}

	public static void dispatchByEvent(Canvas2 graphics, short eventType, GameObject target)
	{
		switch (eventType)
		{

		case 0:
			PrimaryEventHandler.draw(graphics, eventType, target);
			break;

		case 1:
			SceneRenderer.render(graphics, eventType, target);
			break;

		default:
			break;

		}

	}
}
