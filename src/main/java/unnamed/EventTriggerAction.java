/*
 * Action that triggers Sound event eventId, then resumes the outer continuation; its data is a
 * kind byte then a short event id.
 */
package unnamed;

public class EventTriggerAction extends Action {
	public int kind;
	public int eventId;

	@Override
	public void execute(GameResources resources, ActionContext context, Continuation outer) {
		Sound.trigger(eventId);
		outer.proceed();
	}

	@Override
	public void read(DataReader d) {
		this.kind = d.readByte();
		this.eventId = d.readShort();
	}
}
