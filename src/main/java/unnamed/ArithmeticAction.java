/*
 * Runs one math operation, chosen by opCode, on numeric resource slots and then always continues
 * the script. read must run first, since it sets opCode and reads only the slots that operation
 * uses.
 */
package unnamed;

public class ArithmeticAction extends Action
{

	public short resultSlot;

	public short operandSlotA;
	public short operandSlotB;

	public byte opCode = 0;

	public ArithmeticAction()
	{
	}

	public void execute( GameResources resources , ActionContext context , Continuation cont )
	{
		float transformed;

		// Opcode 0 replaces resultSlot with its square root. Opcode 1 writes
		// MathHelper.normalizeAngle of atan2(operandSlotA, resultSlot) into operandSlotB. Opcode 2
		// turns operandSlotB into radians and writes its cosine to resultSlot and its sine to
		// operandSlotA. Any other code changes nothing.
		switch ( opCode )
		{
			case 0:
			{
				resources.setSpeedValue( resultSlot , MathHelper.sqrt( resources.getScaled( resultSlot ) ) );

				break;
			}
			case 1:
			{
				resources.setSpeedValue( operandSlotB , MathHelper.normalizeAngle( MathHelper.atan2( resources.getScaled( operandSlotA ) , resources.getScaled( resultSlot ) ) ) );

				break;
			}
			case 2:
			{
				transformed = MathHelper.toRadians( resources.getScaled( operandSlotB ) );

				resources.setSpeedValue( resultSlot , MathHelper.cos( transformed ) );
				resources.setSpeedValue( operandSlotA , MathHelper.sin( transformed ) );

				break;
			}
		}

		cont.proceed();
	}

	@Override
	public void read( DataReader dr )
	{
		opCode = dr.readByte();

		switch ( opCode )
		{
			// Opcode 0 needs one slot; 1 and 2 need three. An unknown opcode reads nothing past
			// the byte.
			case 0:
			{
				resultSlot = dr.readShort();

				break;
			}
			case 1:
			case 2:
			{
				resultSlot = dr.readShort();

				operandSlotA = dr.readShort();
				operandSlotB = dr.readShort();

				break;
			}
		}
	}

};
