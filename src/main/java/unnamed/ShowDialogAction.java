/*
 * Reads a dialog description from the stream. When executed, it looks up six strings by key and
 * passes them with its timing and fade flags to Renderer2.showDialog.
 */
package unnamed;

public class ShowDialogAction extends Action {
    public byte type;
    public String title;
    public String subtitle;
    public String body;
    public String footer;
    public boolean wait = true;
    public boolean skippable = true;
    public boolean fadeIn = true;
    public boolean fadeOut = true;
    public int duration;
    public short firstKey;
    public short secondKey;
    public short thirdKey;
    public short fourthKey;
    public short fifthKey;
    public short sixthKey;
    public boolean loop;

    @Override
    public void execute(GameResources resources, ActionContext context, Continuation continuation) {
        // The keys are resolved at each run, not when the action is read.
        String t = resources.getString(firstKey);
        String st = resources.getString(secondKey);
        String b = resources.getString(thirdKey);
        String f = resources.getString(fourthKey);
        String pos = resources.getString(fifthKey);
        String an = resources.getString(sixthKey);
        // showDialog takes the fifth and sixth strings after loop, and takes wait and skippable
        // last.
        Renderer2.getInstance().showDialog(t, st, b, f, duration, fadeIn, fadeOut, loop, pos, an, wait, skippable);
        // Resumes right after show returns, so any waiting on the dialog is left to the platform
        // through the wait flag.
        continuation.proceed();
    }

    @Override
    public void read(DataReader reader) {
        // The stream order is fixed: type byte, four strings, loop, duration int, both fade flags,
        // six key shorts, then wait and skippable. The field defaults hold only until this runs.
        type = reader.readByte();
        title = reader.readString();
        subtitle = reader.readString();
        body = reader.readString();
        footer = reader.readString();
        loop = reader.readBoolean();
        duration = reader.readInt();
        fadeIn = reader.readBoolean();
        fadeOut = reader.readBoolean();
        firstKey = reader.readShort();
        secondKey = reader.readShort();
        thirdKey = reader.readShort();
        fourthKey = reader.readShort();
        fifthKey = reader.readShort();
        sixthKey = reader.readShort();
        wait = reader.readBoolean();
        skippable = reader.readBoolean();
    }
}
