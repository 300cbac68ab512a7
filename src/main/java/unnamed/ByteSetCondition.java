/*
 * Reports true when any key byte read from the data is pressed, as reported by ByteMatcher; an
 * empty key array gives false.
 */
package unnamed;

public class ByteSetCondition extends Condition {
	public byte[] keys;

	public ByteSetCondition() {
		keys = new byte[0];
	}

	@Override
	public void read(DataReader reader) {
		keys = reader.readBytes();
	}


	@Override
	public boolean evaluate(GameResources resources,ActionContext context,Continuation continuation) {		
		boolean active=false;
		
		// With exactly one key, the result is that key's state. Otherwise the loop returns on the
		// first pressed key, and zero keys fall through to false.
		if(keys.length!=1)
{			for (int i = 0; i < keys.length; i++) {
				if(ByteMatcher.isPressed(keys[i])){
					return true;
				}
			}
	}else {
		active=ByteMatcher.isPressed(keys[0]);	
	}
		return active;
	}


}
