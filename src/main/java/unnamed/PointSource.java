/*
 * Describes where to obtain a Point, with the source chosen by the sourceType read from data. The
 * sources are literal coordinates, a data-table entry at an index resolved through a ValueRef, a
 * value list, a variable list of the current assets or of the object, or two scaled resource
 * values. read stores sourceArg as an Integer for every type except 1, which holds a ValueRef;
 * resolvePoint casts it back to match.
 */
package unnamed;

public class PointSource implements Readable{
	public static Point scratchPoint = new Point();
	public int sourceType;
	public int sourceId;
	public Object sourceArg;
	
	public PointSource(){
		sourceType=0;
	}
	
	public Point resolvePoint(GameObject obj)
    {
        Point point = null;
        // A type outside 0 to 5 leaves point null.
        switch (this.sourceType) {
            case 0:
                // Casting the Object to int unboxes the Integer that read stored, so the point is
                // (sourceId, stored int).
                point = new Point(this.sourceId, (int)this.sourceArg);
                break;
            case 1:
                int index = ((ValueRef)this.sourceArg).resolve(obj);
                point = (Point) GameResources.getInstance().dataC.getTable(this.sourceId).get(index);
                break;
            case 2:
            {
                point = GameResources.getInstance().valueLists[this.sourceId].getList((Integer)this.sourceArg);
                break;
            }
            case 3:
                point = Assets.current.getVariables().getList(this.sourceId);
                break;
            case 4:
                point = obj.getVariables().getList(this.sourceId);
                break;
            case 5:
                // Type 5 treats sourceId and the stored int as two resource indices and truncates
                // each scaled value to int.
                point = new Point((int)GameResources.getInstance().getScaled(this.sourceId), (int)GameResources.getInstance().getScaled(((Integer)this.sourceArg).intValue()));
                break;
        }
        return point;
    }
	
	@Override
	public void read(DataReader reader){
		sourceType=reader.readByte();
		sourceId=reader.readInt();
		switch (sourceType) {
		case 0:
			sourceArg=new Integer(reader.readInt());
			break;
		case 1:
			sourceArg = new  ValueRef();
			((ValueRef)sourceArg).read(reader);
			break;
		case 2:
			sourceArg=new Integer(reader.readInt());
			break;
		case 3:			
			sourceArg=new Integer(reader.readInt());
			break;
		case 4:			
			sourceArg=new Integer(reader.readInt());
			break;
		case 5:			
			sourceArg=new Integer(reader.readInt());
			break;
		default:
			break;
		}
	}
	
}
