/*
 * Plain holder for one key event's code, action and character, tied to a RemoteInput.
 */
package unnamed;

import com.badlogic.gdx.input.RemoteInput;

public class RemoteKeyEvent {

	public int keyCode;
	
	public int action;
	
	public char character;
	
	final RemoteInput input;
	
	public RemoteKeyEvent(RemoteInput input) {
		this.input = input;
	}
}
