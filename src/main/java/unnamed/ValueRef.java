/*
 * Reference to an integer that resolve computes from its source type. Type 0 returns refId itself,
 * and type 1 looks up a table entry at an index given by a nested reference. Types 2 to 5 read a
 * value list, the current assets' variables, the given object's variables or a scaled resource
 * value; any other type gives 0.
 */
package unnamed;

public class ValueRef implements Readable {
	public int sourceType=0, refId;
	public Object refValue;
	public int resolve(GameObject obj)
	{
		switch (sourceType)
		{
		case 0:
			return refId;
		case 1:
			int index = ((ValueRef)refValue).resolve(obj);
			return ((Short)GameResources.getInstance().dataA.getTable(refId).get(index)).shortValue();
		case 2:
			return GameResources.getInstance().valueLists[refId].getInt(((Integer)refValue).intValue());
		case 3:
			return Assets.current.getVariables().getInt(refId);
		case 4:
			// Needs a non-null obj.
			return obj.getVariables().getInt(refId);
		case 5:
			return (int)GameResources.getInstance().getScaled(refId);
		default:
			return 0;
		}
	}

	public String textLabel1 = "<空>";
	public String textLabel2 = "<空>";
	public String textLabel3 = "<空>";
	public String textLabel4 = "<空>";
	public String textLabel5 = "<空>";
	public String textLabel6 = "<空>";

	@Override
	public void read(DataReader r)
	{
		// The type byte and the refId int come first. Type 1 then reads a nested reference
		// recursively, types 2 to 4 read one more int, and other types read nothing more.
		this.sourceType = r.readByte();
		this.refId=r.readInt();
		switch (this.sourceType)
		{
		case 1:
			this.refValue = new ValueRef();
			((ValueRef)this.refValue).read(r);
			break;
		case 2:
			this.refValue = new Integer(r.readInt());
			break;
		case 3:
			this.refValue = new Integer(r.readInt());
			break;
		case 4:
			this.refValue = new Integer(r.readInt());
			break;
		}
	}
}
