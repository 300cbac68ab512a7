package unnamed;

public class ItemEffect extends ScreenWidget {

	public Sprite data;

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
	public void load(DataReader dataInputStream) {
		super.load(dataInputStream);
		itemId = dataInputStream.readInt();
		data = (Sprite) GameObject.create(dataInputStream);
	}

	@Override
	public void render(Canvas2 canvas) {
		DataTable dataTable = GameResources.getInstance().dataD.getTable(itemId);
		int num = (int) GameResources.getInstance().getScaled(textureId);
		// A scaled value of -1 skips drawing; other values choose a frame by wrapping around the
		// table size.
		if(num==-1)
			return;
		data.frame = (Short) dataTable.get(num % dataTable.size);
		data.draw(canvas);
	}

}
