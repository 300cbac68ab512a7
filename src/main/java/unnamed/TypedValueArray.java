/*
 * Holds a version and a list of typed values read from the stream. Each entry's type byte picks
 * its form: 1 an int, 2 a boolean, 3 and 4 a short widened to Integer, 5 a Point of two shorts, 6
 * a target reference. The getters and setters cast to a fixed form, so callers must use the one
 * matching an entry's type. copy shares the types array and entries of types 1–4 and 6, but gives
 * each Point its own copy.
 */
package unnamed;

public class TypedValueArray {
	public short version=-1;
	
	public Object values[];
	public byte[] types;
	
	public GameObject getActor(int i) {
		return ((TargetRef)values[i]).get();
	}
	
	public TypedValueArray copy() {
		 // A table no data filled (an object made by code) copies as another such table.
		 if (types == null) {
			 return new TypedValueArray();
		 }
		 int num = types.length;
		 TypedValueArray p = new TypedValueArray();
		 p.values = new Object[num];
		 p.types = types;
		 
		 for (int i=0; i<num; i++) {
			 switch (types[i]) {
			 case 1:case 2:case 3:
			 case 4:case 6:
				 p.values[i] = values[i];
				 break;
			 case 5:
				 // setList changes Points in place, so a copied Point keeps such changes from
				 // reaching the original.
				 p.values[i] = ((Point)values[i]).copy();
				 break;
			 }
		 }
		return p;
	}
	
	public void setInt(int i, int v) {
		values[i] = new Integer(v);
	}
	public void setList(int i, Point p) {
		((Point)values[i]).set(p);
	}
	
	public void setTarget(int i, GameObject target) {
		((TargetRef)values[i]).target = target;
	}
	public void setBool(int i, boolean v) {
		values[i]=new Boolean(v);
	}
	
	public void read(DataReader is) {
		version = is.readShort();
		short num = is.readShort();
		values = new Object[num];
		this.types = new byte[num];
		for(int i=0; i<num; i++) {
			byte type = is.readByte(); 
			this.types[i]=type;
			switch(type) {
				case 6: {
					values[i] = new TargetRef();
					((TargetRef)values[i]).read(is);
				}
				break;
				case 1: {
					values[i] = new Integer(is.readInt());
				}
				break;
				case 3: case 4: {
					// Types 3 and 4 are stored as Integer so that getInt can read them like type
					// 1.
					values[i] = new Integer(is.readShort());
				}
				break;
				case 2: {
					values[i] = new Boolean(is.readBoolean());
				}
				break;
				case 5: {
					values[i] = new Point(is.readShort(), is.readShort());
				}
				break;
			}
		}
	}
	
	public int getInt(int i) {
		return (Integer)values[i];
	}
	
	public Point getList(int i) {
		return (Point)values[i];
	}
	
	public boolean getBool(int i) {
		return (Boolean)values[i];
	}
	
	public String getString(int i) {
		// The stored int is a string-table index, resolved through GameResources.
		return GameResources.getInstance().getString((Integer)values[i]);
	}

}
