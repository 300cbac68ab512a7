/*
 * Holds up to four optional conditions, chosen by the bits of conditionMask, plus a continuation
 * to run. read fills only the fields whose bits are set, then always reads mode and the
 * continuation. check tests the conditions, and tryExecute runs the continuation when check passes
 * and mode is 0.
 */
package unnamed;

public class ConditionalAction {
	public short switchIndex, switchIndex2, varIndex;
	public byte actorFlagIndex;
	public int threshold;
	public byte conditionMask; //bit0:switchUsed,bit1:switch2Used,bit2:varUsed,bit3:flagUsed
	
	public Continuation action = new Continuation();
	public byte mode = 0;
	
	public void read(DataReader is) {
		conditionMask = is.readByte();
		if ((conditionMask & 1) != 0)
			switchIndex = is.readShort();
		if ((conditionMask & 2) != 0)
			switchIndex2 = is.readShort();
		if ((conditionMask & 4) != 0) {
			varIndex = is.readShort();
			threshold = is.readInt();
		}
		if ((conditionMask & 8) != 0) {
			actorFlagIndex= is.readByte();
		}
		// mode and the continuation follow the optional fields whatever the mask is, so the stream
		// order must match the order of these reads.
		mode=is.readByte();
		action = new Continuation();
		action.read(is);
	}
	
	public boolean check(GameResources res, ActionContext ctx) {
		boolean enabled = true;
		if (conditionMask != 0) {
			// Every set bit must hold for the check to pass, and the first one that fails ends the
			// chain. For example, mask 5 needs switch switchIndex on and scaled variable varIndex
			// at least threshold; mask 0 always passes.
			if ((conditionMask & 1) != 0 && !res.boolA[switchIndex]) {
				enabled = false;
			} else if ((conditionMask & 2) != 0 && !res.boolA[switchIndex2]) {
				enabled = false;
			} else if ((conditionMask & 4) != 0 && res.getScaled(varIndex) < threshold) {
				enabled = false;		
			} else if ((conditionMask & 8) != 0 && !ctx.flags[actorFlagIndex]) {
				enabled = false;
			}
		}
		return enabled;
	}
	
	public void tryExecute(GameResources s, ActionContext ctx) {
		if (check(s, ctx)) {
			boolean executed = false; 
			switch(mode) {
			case 0:
				executed = true;
				break;
			}
			
			if (executed) {
				// The continuation is run with no following continuation passed in.
				action.execute(s, ctx, null);
			}
		}
	}
}
