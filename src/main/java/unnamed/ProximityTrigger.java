package unnamed;

public class ProximityTrigger extends Condition
{
	public int range = 30;
	public byte team = 0;
	public TargetSelector tracker = new TargetSelector();

	@Override
	public void load(DataReader is) {
		team = is.readByte();
		range = is.readInt();
		tracker.read(is);
	}
	public static Matrix3 pointA=new Matrix3();
	public static Matrix3 pointB=new Matrix3();
	
	@Override
	public boolean isInRange(GameResources res, ActionContext ctx, Continuation cont) {
		GameObject target = tracker.find(ctx.actor);
		if (target != null) {
			GameObject player=ctx.actor;
			if(player!=null) {
				// Only x and y are compared; height is ignored.
				pointA.set(player.getX(), player.getY());
				pointB.set(target.getX(), target.getY());
				// The value is checked against range² (30 → 900), so distance() has to return a
				// squared distance for the radius to equal range.
				return (pointA.distance(pointB)<range*range);
			}
		}
		return false;
	}
}
