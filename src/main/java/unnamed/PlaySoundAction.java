/*
 * Plays the sound with the stored id through SoundLibrary and continues the chain.
 */
package unnamed;

public class PlaySoundAction extends Action {
    public int soundId;
    public byte type = 0;

    @Override
    public void execute(GameResources resources, ActionContext context, Continuation continuation) {
        SoundLibrary.play(this.soundId);
        continuation.proceed();
    }

    @Override
    public void read(DataReader reader) {
        this.type = reader.readByte();
        // Read as a short, so the id stays within -32768 to 32767.
        this.soundId = reader.readShort();
    }
}
