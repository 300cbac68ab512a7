/*
 * Screen widget that draws a sprite whose frame comes from the data table selected by itemId,
 * indexed by the scaled value of valueSlot.
 */
package unnamed;

public class ItemEffect extends ScreenWidget {

	public Sprite sprite;

	@Override
	public int getTypeId() {
		return 25;
	}

	public int itemId = 0;
	
	@Override
	public GameObject copy() {
		return null;
	}

	@Override
	public void load(DataReader reader) {
		super.load(reader);
		itemId = reader.readInt();
		sprite = (Sprite) GameObject.create(reader);
	}

	@Override
	public void render(Canvas2 canvas) {
		DataTable dataTable = GameResources.getInstance().dataD.getTable(itemId);
		int num = (int) GameResources.getInstance().getScaled(valueSlot);
		// A value of -1 means nothing is drawn.
		if(num==-1)
			return;
		// The index wraps by the table size, e.g. value 7 in a 5-entry table picks entry 2.
		sprite.frame = (Short) dataTable.get(num % dataTable.size);
		sprite.draw(canvas);
	}

}
