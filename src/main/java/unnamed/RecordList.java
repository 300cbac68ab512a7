/*
 * Holds a list of shapes: read replaces them with a count-prefixed list from the stream, and write
 * updates each shape with the context in order.
 */
package unnamed;

import java.util.Vector;

public class RecordList {
	public Vector shapes;
	
	public RecordList() {
		// A new list starts with one default circle shape until read replaces it.
		shapes = new Vector();
		shapes.add(new CircleShape());
	}
	
	public void read(DataReader reader) {
		shapes.clear();
		short count = reader.readShort();
		
		for (int i = 0; i < count; ++i) {
			Shape shape = Shape.readShape(reader);
			shapes.add(shape);
		}
		
	}
	
	public void write(EmitContext context) {
		for (int i = 0; i < shapes.size(); ++i) {
			Shape shape = (Shape) shapes.get(i);
			shape.update(context);
		}
		
	}
}
