/*
 * Names a game object indirectly: read loads a kind code, an index and, for some kinds, an extra
 * payload, and resolve turns these into an object relative to a starting object. Kind 0 returns
 * the starting object, kinds 1 and 4 index global object arrays, kind 2 looks up a data-table row
 * chosen by a nested ValueRef, kind 3 picks from a value list, kind 5 picks from the starting
 * object's variables, and any other kind gives null.
 */
package unnamed;

/**
 * 游戏内的对象引用资源,相对于直接引用某个对象资源,对象中的引用资源
 *
 */
public class ResourceRef implements Readable {
	public int kind = 0;
	public int index;
	public Object payload;
	
	
	public GameObject resolve(GameObject from) {
		GameObject target = from;
		switch (kind) {
			case 0: {
				break;
			}
			case 1: {
				target = GameResources.getInstance().objects[index];
				break;
			}
			case 2: {
				// read sets payload to a ValueRef only for kind 2.
				ValueRef resolver = (ValueRef) payload;
				// The ValueRef is evaluated against the same starting object to get the row inside
				// table number index.
				int targetIndex = resolver.resolve(from);
				target = (GameObject) GameResources.getInstance().dataE.getTable(index).get(targetIndex);
				break;
			}
			case 3: {
				// payload holds the Integer read for kind 3, and it selects the entry within value
				// list number index.
				target = GameResources.getInstance().valueLists[index].getActor(((Integer) payload).intValue());
				break;
			}
			case 4: {
				target = Assets.current.objects[index];
				break;
			}
			case 5: {
				// Needs a non-null from.
				target = from.getVariables().getActor(index);
				break;
			}
			default: {
				target = null;
			}
		}
		return target;
	}

	@Override
	public void read(DataReader reader) {
		kind = reader.readByte();
		index = reader.readInt();
		// Kinds 3, 4 and 5 read one extra int after the index, kind 2 reads a nested ValueRef, and
		// other kinds read nothing more, so the stream layout differs by kind.
		switch (kind) {
			case 2: {
				payload = new ValueRef();
				((ValueRef) payload).read(reader);
				break;
			}
			case 3: {
				payload = new Integer(reader.readInt());
				break;
			}
			case 4: {
				payload = new Integer(reader.readInt());
				break;
			}
			case 5: {
				payload = new Integer(reader.readInt());
				break;
			}
			default:
				break;
		}
	}
}
