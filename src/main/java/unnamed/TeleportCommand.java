/*
 * An action that moves the context object to the spawn point Conditions gives for its sprite, then
 * continues. Objects without a sprite are left in place, and execute does not consult the mode
 * byte.
 */
package unnamed;

public class TeleportCommand extends Action {

	public byte mode = 0;

	@Override
	public void execute(GameResources res, ActionContext ctx, Continuation cont) {
		GameObject target = ctx.getObject();
		if (target != null) {
			Sprite2 sprite = target.getSprite();
			if (sprite != null) {
				Vector2D activeSpawnPoint = Conditions.getSpawnPoint(sprite);
				target.setPosition(activeSpawnPoint.x, activeSpawnPoint.y);
			}
		}
		cont.proceed();
	}

	@Override
	public void read(DataReader is) {
		mode = is.readByte();
	}

}
