/*
 * Describes a link between two endpoints that reads a float ratio. When built into a ProxyDef, it
 * takes attachments from the scene's actions of type 1 or 2 that share an endpoint with it. build
 * copies the common fields through the superclass, then scans the actions of the entry's scene.
 * The attachment at the matching index becomes attachmentA when it shares this link's first
 * endpoint, or attachmentB when it shares the second.
 */
package unnamed;

public class NearbyAllyEffect extends Action2 {
    public float ratio = 1f;

    @Override
    public BehaviorDef build(Assets assets, PlayableSceneNode entry) {
        ProxyDef def = new ProxyDef();
        super.apply(def, entry);
        GameResources gameResources = GameResources.getInstance();
        // The index of each action is used for entry.attachments, so the two arrays line up by
        // position.
        Action2[] connections = gameResources.boxes[entry.sceneIndex].actions;
        for (int i = 0; i < connections.length; ++i) {
            Action2 connection = connections[i];
            if (connection == null) {
                continue;
            }
            if (connection.getType() == 2 || connection.getType() == 1) {
                // A match on first is checked before second; later matches overwrite earlier ones.
                if (connection.first == this.first || connection.second == this.first) {
                    def.attachmentA = entry.attachments[i];
                } else if (connection.first == this.second || connection.second == this.second) {
                    def.attachmentB = entry.attachments[i];
                }
            }
        }
        def.range = this.ratio;
        return def;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public void readFrom(DataReader dataReader) {
        super.readFrom(dataReader);
        // The ratio follows the superclass fields in the stream and becomes the built def's range.
        this.ratio = dataReader.readFloat();
    }
}
