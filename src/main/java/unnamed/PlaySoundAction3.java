package unnamed;

/**
 * The script's message call: the platform shows a message (title, text, button text from the
 * string table) whose button's result goes into a variable (Renderer2.showMessage, which the
 * activity's showMessage answers on Android).
 */
public class PlaySoundAction3 extends Action {
	public byte typeCode;
	public String soundFile;
	public short volume;
	public boolean loop;
	public boolean fadeIn;
	public boolean stopOthers;
	public String groupName;
	public String tag;
	public short soundIndex;
	public short tagIndex;
	public short groupIndex;

	public PlaySoundAction3() {
		this.typeCode = 0;
		this.loop = true;
		this.fadeIn = true;
		this.stopOthers = true;
		this.soundIndex = 0;
		this.tagIndex = 0;
		this.groupIndex = 0;
	}

	@Override
	public void execute(GameResources gameResources, ActionContext actionContext, Continuation continuation) {
		// The message uses the string-table indices, not the soundFile, groupName and tag fields
		// read in load.
		String soundFile = gameResources.getString(this.soundIndex);
		String groupName = gameResources.getString(this.groupIndex);
		String tag = gameResources.getString(this.tagIndex);
		Renderer2.getInstance().showMessage(soundFile, tag, groupName, this.volume, this.loop, this.fadeIn, this.stopOthers);
		continuation.proceed();
	}

	@Override
	public void read(DataReader reader) {
		this.typeCode = reader.readByte();
		this.soundFile = reader.readString();
		this.volume = reader.readShort();
		this.loop = reader.readBoolean();
		this.fadeIn = reader.readBoolean();
		this.stopOthers = reader.readBoolean();
		this.groupName = reader.readString();
		this.tag = reader.readString();
		this.soundIndex = reader.readShort();
		this.tagIndex = reader.readShort();
		this.groupIndex = reader.readShort();
	}
}
