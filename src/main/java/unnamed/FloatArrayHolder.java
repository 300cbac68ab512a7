/*
 * A Holder carrying one public float array, values, which stays null until assigned.
 */
package unnamed;

public class FloatArrayHolder extends Holder
{
	
	public float[] values;
	
}//FloatArrayHolder
