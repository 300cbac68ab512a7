/*
 * A condition whose test is chosen by the type byte read from data. Type 0 asks checkGlobal, and
 * type 1 needs checkLocal plus selection of ids[0]. Types 2 to 4 take the context's object and
 * pass it to checkObject, checkActor or checkSubject when ids[0] is selected. Subclasses supply
 * the checks.
 */
package unnamed;

public abstract class TriggerCondition extends Condition {
	public byte type = 0;
	public byte subtype = 0;
	public byte[] ids = new byte[0];
	public short[] arguments;

	public abstract boolean checkGlobal();

	public abstract boolean checkActor(GameObject actor);

	@Override
	public void read(DataReader reader) {
		ids = reader.readBytes();
		
		type = reader.readByte();
		switch (type) {
			case 1:
				// Type 1 carries four shorts. Type 2 reads a subtype byte and gets four zeroed
				// slots it never fills. Type 3 carries one short and type 4 two.
				arguments = new short[4];
				arguments[0] = reader.readShort();
				arguments[1] = reader.readShort();
				arguments[2] = reader.readShort();
				arguments[3] = reader.readShort();
				break;
				
			case 2:
				subtype = reader.readByte();
				arguments = new short[4];
				break;
				
			case 3:
				arguments = new short[1];
				arguments[0] = reader.readShort();
				break;
				
			case 4:
				arguments = new short[2];
				arguments[0] = reader.readShort();
				arguments[1] = reader.readShort();
				break;
				
			// Any other type reads nothing more and leaves arguments unchanged, which is null on a
			// new object.
			default:
		}
	}

	public abstract boolean checkLocal();

	@Override
	public boolean evaluate(GameResources resources, ActionContext context, Continuation continuation) {
		boolean result = false;
		GameObject target = null;
		
		switch (type) {
			case 0:
				result = checkGlobal();
				break;
				
			case 1:
				// ids[0] is read here and in the cases below, so for types 1 to 4 the ids array
				// must not be empty.
				if (checkLocal() && InputState.isSelected(ids[0])) {
					result = true;
				}
				break;
				
			case 2:
				// subtype stays 0 unless read met type 2, so types 3 and 4 take the context
				// object. Any other subtype leaves target null, and the result false.
				switch (subtype) {
					case 0:
						target = context.getObject();
						break;
				}
				
				if (target != null && InputState.isSelected(ids[0])) {
					result = checkObject(target);
				}
				break;
				
			case 3:
				switch (subtype) {
					case 0:
						target = context.getObject();
						break;
				}
				
				if (target != null && InputState.isSelected(ids[0])) {
					result = checkActor(target);
				}
				break;
				
			case 4:
				switch (subtype) {
					case 0:
						target = context.getObject();
						break;
				}
				
				if (target != null && InputState.isSelected(ids[0])) {
					result = checkSubject(target);
				}
				break;
		}
		
		// Unknown types evaluate to false.
		return result;
	}

	public abstract boolean checkSubject(GameObject subject);

	public abstract boolean checkObject(GameObject object);
}
