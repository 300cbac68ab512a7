/*
 * Action that resolves a point from its PointSource and stores it in the place chosen by type: a
 * data table row, a value list, the current assets' variables, the object's variables, or two
 * speed values. read loads type, variable id, a type-specific value, then the source, in that
 * order.
 */
package unnamed;

public class SetVariableAction extends Action {
	public byte type = 0;
	public int variableId;
	public PointSource source;
	public Object value;

	@Override
	public void execute(GameResources resources, ActionContext context, Continuation outer) {
		Point pt = source.resolvePoint(context.object);
		switch (type) {
			case 0:
				// Only type 0 stores a ValueRef; the other types cast value to Integer.
				int resolved = ((ValueRef)value).resolve(context.object);
				// Stores pt.copy() rather than pt itself.
				GameResources.getInstance().dataC.getTable(variableId).set(resolved, pt.copy());
				break;
			case 1:
				GameResources.getInstance().valueLists[variableId].setList(((Integer) value).intValue(), pt);
				break;
			case 2:
				Assets.current.getVariables().setList(variableId, pt);
				break;
			case 3:
				context.object.getVariables().setList(variableId, pt);
				break;
			case 4:
				// Type 4 splits the point: x goes to speed slot variableId, y to the slot number
				// held in value.
				GameResources.getInstance().setSpeedValue(variableId, pt.x);
				GameResources.getInstance().setSpeedValue(((Integer) value).intValue(), pt.y);
				break;
		}
		outer.proceed();
	}

	@Override
	public void read(DataReader d) {
		type = d.readByte();
		variableId = d.readInt();
		// Types outside 0 to 4 leave value as it was, and execute then stores nothing.
		switch (type) {
			case 0:
				value = new ValueRef();
				((ValueRef)value).read(d);
				break;
			case 1:
				value = new Integer(d.readInt());
				break;
			case 2:
				value = new Integer(d.readInt());
				break;
			case 3:
				value = new Integer(d.readInt());
				break;
			case 4:
				value = new Integer(d.readInt());
				break;
		}
		source = new PointSource();
		source.read(d);
	}
}
