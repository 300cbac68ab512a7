/*
 * A getter and setter pair for a single short value.
 */
package unnamed;

/**
 * short类型数值的存取对象
 *
 */
public interface ShortValue {
		
		public void setValue(short v);
		
		public short getValue();

}
