/*
 * Action node that clears one data table, chosen by a type byte and an id read from the stream,
 * then continues the chain. The type selects one of seven table collections on
 * GameResources.getInstance(): intProps, boolProps, dataB, dataA, dataC, dataD and dataE, in
 * switch order. The table comes from that singleton, not from the resources argument.
 */
package unnamed;

public class TextureSelectNode extends Action {

	public int resourceId;

	public int resourceType = 0;

	@Override
	public void execute(GameResources resources, ActionContext context, Continuation chain) {

		DataTable tbl = null;

		// resourceType picks the table, by CopyTableAction's types. Any other type, or a missing
		// id, leaves tbl null, and clear() then throws a NullPointerException.
		switch (this.resourceType) {
		case 0:
			tbl = GameResources.getInstance().intProps
					.getTable(this.resourceId);
			break;
		case 1:
			tbl = GameResources.getInstance().boolProps.getTable(resourceId);
			break;
		case 2:
			tbl = GameResources.getInstance().dataB
					.getTable(this.resourceId);
			break;
		case 3:
			tbl = GameResources.getInstance().dataA
					.getTable(this.resourceId);
			break;
		case 4:
			tbl = GameResources.getInstance().dataC
					.getTable(this.resourceId);
			break;
		case 5:
			tbl = GameResources.getInstance().dataD
					.getTable(this.resourceId);
			break;
		case 6:
			tbl = GameResources.getInstance().dataE
					.getTable(this.resourceId);
			break;

		}

		tbl.clear();

		chain.proceed();
	}

	@Override
	public void read(DataReader in) {
		this.resourceType = in.readByte();
		resourceId = in.readInt();
	}
}
