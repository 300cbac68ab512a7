/*
 * Reads a byte type and three short ids, and on execute passes the three ids to SoundPlayer.playAt
 * before continuing the chain.
 */
package unnamed;

public class TripleIdCommand extends Action {
    public byte type = 0;
    public short idA;
    public short idB;
    public short idC;

    @Override
    public void execute(GameResources resources, ActionContext ctx, Continuation cont) {
        SoundPlayer.getInstance().playAt(idA, idB, idC);
        cont.proceed();
    }

    @Override
    public void read(DataReader f) {
        // Stream order: one byte, then idA, idB, idC as shorts.
        type = f.readByte();
        idA = f.readShort();
        idB = f.readShort();
        idC = f.readShort();
    }
}
