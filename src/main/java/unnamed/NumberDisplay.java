package unnamed;

public class NumberDisplay extends AnimatedTintedActor {

	public int width;

	public int offsetX;

	public int value = 0;

	public int valueSource;

	public int typeId = 0;
	public boolean flagged;
	public int valueTable;

	public static int nextId = 0;

	@Override
	public int getTypeId() {
		return 36;
	}

	boolean drawing = false;
	int drawIndex = 0;
	int drawTime = 0;

	@Override
	public void draw(Canvas2 canvas, int x, int y, int index, int time) {
		// Records the draw index and time so render can use them during this call only.
		drawing = true;
		drawIndex = index;
		drawTime = time;
		super.draw(canvas, x, y, index, time);
		drawing = false;
	}

	@Override
	public void load(DataReader dataInputStream) {
		super.load(dataInputStream);
		value = dataInputStream.readInt();
		width = dataInputStream.readInt();
		offsetX = dataInputStream.readInt();
		typeId = dataInputStream.readInt();
		valueSource = dataInputStream.readInt();
		this.valueTable = dataInputStream.readInt();
		this.flagged = dataInputStream.readBoolean();
	}

	@Override
	public void render(Canvas2 canvas) {
		final TextLayoutEngine type = GameResources.getInstance().takeFont(typeId);
		// A value source, when set, replaces the loaded value.
		if (valueSource != 0) {
			value =  (int) GameResources.getInstance().getScaled(valueSource);
		}
		
		// While drawing, the value can also come from the draw index, one-based, or from a lookup
		// table keyed by it.
		if(drawing){
			if(flagged){
				value = drawIndex+1;
			}else if(this.valueTable!=0){
				value=(Integer) GameResources.getInstance().intProps.getTable(valueTable).get(drawIndex);
			}
		}
		
		
		// Type ids above 2 draw plain text; the others use a box of the given width.
		if (typeId > 2) {
			canvas.drawPlain(type, new StringBuilder(String.valueOf(value)).toString(), 0, 0, offsetX);
		} else {
			canvas.drawPlainAligned(type, new StringBuilder(String.valueOf(value)).toString(), 0, 0, offsetX, width);
		}

	}

	@Override
	public GameObject copy() {
		// Each copy gets a new name from the shared static counter.
		nextId++;
		NumberDisplay c = new NumberDisplay();
		// valueSource and valueTable are not copied.
		copyTo(c);
		c.width = this.width;
		c.offsetX = this.offsetX;
		c.value = this.value;
		
		c.flagged = this.flagged;
		c.typeId = this.typeId;

		c.setName(this.makeName(nextId));
		return c;
	}

}
