/*
 * Resolves a unit against the acting object and, the first time it is active with assets present,
 * marks it activated and loads its asset. The chain continues in every case.
 */
package unnamed;

public class UnitActivateCommand extends Action {
    public ResourceRef unitRef = new ResourceRef();

    @Override
    public void execute(GameResources resources, ActionContext ctx, Continuation cont) {
        GameObject unit = unitRef.resolve(ctx.object);
        if (unit != null) {
            Assets assets = Assets.current;
            // Setting activated before load means later runs skip the load for this unit.
            if (assets != null && !unit.activated) {
                unit.activated = true;
                assets.load(unit.assetId);
            }
        }
        cont.proceed();
    }

    @Override
    public void read(DataReader f) {
        unitRef.read(f);
    }
}
