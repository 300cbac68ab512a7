/*
 * Maps the three shown attribute names to 0, 1 and 2, and any other name to -1.
 */
package unnamed;

public class AttributeIndex {

	public static byte attributeIndexOf(String name) {
		
		if (name.equals("vertexPosition")) {
			return 0;
		} else if(name.equals("vertexColor")) {
			return 1;

		} else if(name.equals("texPosition")) {
			return 2;

		} else {
			return -1;
		}
	}
}
