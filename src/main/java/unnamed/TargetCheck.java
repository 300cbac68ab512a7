/*
 * A condition that checks whether the context's object matches a list of animations (mode 0) or
 * images (mode 1) given by id. read parses the mode, the ids and an optional match mode. evaluate
 * looks the ids up on first use, caches the results and asks the target to match them with
 * matchMode. Any other mode evaluates to false.
 */
package unnamed;

import java.util.Vector;

public class TargetCheck extends Condition {
    public byte mode = 0;
    public short[] ids;
    public byte savedMode = -1;
    public byte matchMode = 0;
    public Vector cache;

    @Override
    public void read(DataReader dis) {
        // A negative leading byte is a prefix; the real mode follows it.
        this.mode = dis.readByte();
        if (this.mode < 0) {
            this.savedMode = this.mode;
            this.mode = dis.readByte();
        } else {
            this.savedMode = 0;
        }
        // Only modes 0 and 1 carry an id list; other modes read nothing more.
        switch (this.mode) {
            case 0:
            case 1:
                this.ids = dis.readShortArray();
                // matchMode is only in the stream after a -1 prefix: bytes -1, 1, ids, 2 give mode
                // 1 and matchMode 2. With no prefix, or another negative one, matchMode keeps its
                // current value.
                switch (this.savedMode) {
                    case -1:
                        this.matchMode = dis.readByte();
                        break;
                }
                // savedMode is only scratch for parsing and is set back to -1 on every path.
                this.savedMode = -1;
                return;
        }
        this.savedMode = -1;
    }

    @Override
    public boolean evaluate(GameResources game, ActionContext ctx,
            Continuation continuation) {
        GameObject target = null;
        boolean canExecute = false;
        switch (this.mode) {
            case 0:
                // The cache is filled once, on the first evaluation, and reused after that.
                if (this.cache == null) {
                    this.cache = new Vector();
                    for (short i = 0; i < this.ids.length; i++) {
                        this.cache.addElement(GameResources.getInstance().takeAnim(this.ids[i]));
                    }
                }
                target = ctx.getObject();
                // No target, or an empty id list, gives false.
                if (!(target == null || this.cache.size() == 0)) {
                    canExecute = target.matchesAnims(this.cache, this.matchMode);
                }
                return canExecute;
            case 1:
                if (this.cache == null) {
                    this.cache = new Vector();
                    for (short i = 0; i < this.ids.length; i++) {
                        this.cache.addElement(GameResources.getInstance().takeImage(this.ids[i]));
                    }
                }
                target = ctx.getObject();
                if (!(target == null || this.cache.size() == 0)) {
                    canExecute = target.matchesImages(this.cache, this.matchMode);
                }
            // Mode 1 falls through to here to return its result.
            default:
                return canExecute;
        }
    }
}
