package unnamed;

public class EventEndCommand extends Action {

	public String eventName;
	public int eventIndex;
	public short valueSlot;
	public byte layer = 0;

	@Override
	public void execute(GameResources resources, ActionContext context, Continuation continuation) {
		System.out.println("UMeng Event End:+++++++:"+eventName);
		// eventIndex picks the category string, and the scaled valueSlot is sent as text.
		String category = GameResources.getInstance().strings[eventIndex];
		String valueText = String.valueOf(resources.getScaled(valueSlot));
    	System.out.println("UMeng Event End:+++++++:"+eventName+" "+eventIndex+" "+valueSlot+" "+category+" "+valueText);
		Analytics.getInstance().trackTiming(eventName, category, valueText);
		continuation.proceed();
	}

	@Override
	public void read(DataReader reader) {
		// Fields are read in this fixed order: layer, name, index, valueSlot.
		layer = reader.readByte();
		eventName = reader.readString();
		eventIndex = reader.readInt();
		valueSlot = reader.readShort();

	}

}
