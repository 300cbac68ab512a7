/*
 * A condition that holds when the context object and the object its reference resolves to are
 * closer than range; it is false when either object is null. read takes team, range and the
 * reference in that order.
 */
package unnamed;

public class ProximityTrigger extends Condition
{
	public int range = 30;
	public byte team = 0;
	public ResourceRef targetRef = new ResourceRef();

	@Override
	public void read(DataReader is) {
		team = is.readByte();
		range = is.readInt();
		targetRef.read(is);
	}
	/**
	 * Static scratch points, shared by every instance and overwritten on each evaluate.
	 */
	public static Vector2D pointA=new Vector2D();
	public static Vector2D pointB=new Vector2D();
	
	@Override
	public boolean evaluate(GameResources res, ActionContext ctx, Continuation cont) {
		GameObject target = targetRef.resolve(ctx.object);
		if (target != null) {
			GameObject player=ctx.object;
			if(player!=null) {
				pointA.set(player.getX(), player.getY());
				pointB.set(target.getX(), target.getY());
				// The squared distance is checked against range² (30 → 900).
				return (Vector2D.distanceSquared(pointA, pointB)<range*range);
			}
		}
		return false;
	}
}
