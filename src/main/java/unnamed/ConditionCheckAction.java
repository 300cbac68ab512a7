/*
 * Condition that reads a negate byte and a condition index, and evaluates to the boolean stored at
 * that index in resources.boolA.
 */
package unnamed;

public class ConditionCheckAction extends Condition {
	public byte negate = 0;

	public byte conditionId;

	@Override
	public void read(DataReader d) {
		negate = d.readByte();
		conditionId = d.readByte();
	}

	@Override
	public boolean evaluate(GameResources resources, ActionContext context, Continuation continuation) {
		return resources.boolA[conditionId];
	}
}
