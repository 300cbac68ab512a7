package unnamed;

import java.util.Vector;

public class RecordList {
	public Vector records;
	
	/**
	 * A new list starts with one CircleShape, which read discards.
	 */
	public RecordList() {
		records = new Vector();
		records.add(new CircleShape());
	}
	
	public void read(DataReader reader) {
		records.clear();
		// The count is a signed short, so a negative count leaves the list empty.
		short count = reader.readShort();
		
		for (int i = 0; i < count; ++i) {
			Shape shape = Shape.readShape(reader);
			records.add(shape);
		}
		
	}
	
	public void write(EmitContext writer) {
		for (int i = 0; i < records.size(); ++i) {
			Shape shape = (Shape) records.get(i);
			shape.update(writer);
		}
		
	}
}
