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
			int index = ((IndexResolver)refValue).indexOf(obj);
			return ((Short)GameResources.getInstance().shortTables.getTable(refId).get(index)).shortValue();
		case 2:
			return GameResources.getInstance().frames[refId].getValue(((Integer)refValue).intValue());
		case 3:
			return Assets.instance.getGlobals().get(refId);
		case 4:
			return obj.getLocals().get(refId);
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
		this.sourceType = r.readByte();
		this.refId=r.readInt();
		switch (this.sourceType)
		{
		case 1:
			this.refValue = new IndexResolver();
			((IndexResolver)this.refValue).read(r);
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
