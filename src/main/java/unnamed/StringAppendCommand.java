/*
 * An action that inserts one string-table entry into another at a position taken from a scaled
 * variable, then continues. read decodes scope, varIndex, an operand whose form depends on scope,
 * the insert reference and the position slot. execute uses scope to locate the string-table index
 * to change: an array element, a global value list, the current map's variables, the context
 * object's variables, or a scaled variable itself.
 */
package unnamed;

public class StringAppendCommand extends Action {

	public byte scope = 0;
	public int varIndex;
	public Object operand;
	public ValueRef insertRef;
	public int positionSlot;

	@Override
	public void execute(GameResources res, ActionContext ctx, Continuation cont) {
		// insertRef resolves to the string-table index of the text to insert.
		short insertIndex=(short)insertRef.resolve(ctx.object);
		int index;
		// pos is a character offset into the target string; for example, "abcd" with pos 2 and
		// insert "X" becomes "abXcd". pos must lie between 0 and the string's length, or substring
		// throws.
		int pos=(int)GameResources.getInstance().getScaled(positionSlot);
		switch (scope) {
		case 0: { // array element
			DataTable array = GameResources.getInstance().dataA.getTable(varIndex);
			int srcIndex = ((ValueRef) operand).resolve(ctx.object);
			// Array entries are boxed Shorts holding string-table indices.
			short stringIndex=(Short)array.get(srcIndex);
			String original=GameResources.getInstance().strings[stringIndex];
			String updated=original.substring(0, pos)+GameResources.getInstance().strings[insertIndex]+original.substring(pos, original.length());
			GameResources.getInstance().strings[stringIndex]=updated;
			System.out.println("ArrayValue:"+updated+" "+stringIndex);
		}
		break;
		case 1: {
			// The Integer operand selects the entry within value list varIndex.
			index=GameResources.getInstance().valueLists[varIndex].getInt((Integer)operand );
			String original=GameResources.getInstance().strings[index];
			String updated=original.substring(0, pos)+GameResources.getInstance().strings[insertIndex]+original.substring(pos, original.length());
			GameResources.getInstance().strings[index]=updated;
			System.out.println("GlobalValue:"+updated+" "+index);
		}
		break;
		case 2: {			
			// The index comes from variable varIndex of the current map.
			index=Assets.current.getVariables().getInt(varIndex);
			String original=GameResources.getInstance().strings[index];
			String updated=original.substring(0, pos)+GameResources.getInstance().strings[insertIndex]+original.substring(pos, original.length());
			GameResources.getInstance().strings[index]=updated;
			System.out.println("MapValue:"+updated+" "+index);
		}
			break;
		case 3: {
			// The index comes from variable varIndex of the object running the action.
			index=ctx.object.getVariables().getInt(varIndex);
			String original=GameResources.getInstance().strings[index];
			String updated=original.substring(0, pos)+GameResources.getInstance().strings[insertIndex]+original.substring(pos, original.length());
			GameResources.getInstance().strings[index]=updated;
			System.out.println("ActorValue:"+updated+" "+index);
		}
			break;
		case 4: { //direct access 
			// Here the scaled variable itself holds the string-table index.
			index = (int)GameResources.getInstance().getScaled(varIndex);
			String original=GameResources.getInstance().strings[index];
			String updated=original.substring(0, pos)+GameResources.getInstance().strings[insertIndex]+original.substring(pos, original.length());
			GameResources.getInstance().strings[index]=updated;
			System.out.println("VarValue:"+updated+" "+original);
		}
			break;
		}
		cont.proceed();
	}
	

	@Override
	public void read(DataReader is) {
		scope = is.readByte();
		varIndex = is.readInt();
		// Only scopes 0 to 3 read an operand; scope 4 and any other scope read none.
		switch (scope) {
		case 0:
			operand = new ValueRef();
			((ValueRef) operand).read(is);
			break;
		case 1:
			operand = new Integer(is.readInt());
			break;
		case 2:
			operand = new Integer(is.readInt());
			break;
		case 3:
			operand = new Integer(is.readInt());
			break;
		}
		insertRef = new ValueRef();
		insertRef.read(is);
		// The field order must match the stream: scope, varIndex, operand, insertRef, positionSlot.
		positionSlot=is.readInt();
	}

}
