/*
 * Actor that renders an integer as text in the font from fontSlot. The value is overridden in
 * order: first the loaded value, then the scaled valueSource when it is nonzero. While draw is
 * running, it is then replaced by the draw index plus one when flagged, or by the valueTable entry
 * at that index.
 */
package unnamed;

public class NumberDisplay extends AnimatedTintedActor {

	public int anchor;

	public int maxWidth;

	public int value = 0;

	public int valueSource;

	public int fontSlot = 0;
	public boolean flagged;
	public int valueTable;

	/**
	 * This counter is static and shared by all instances; each copy increments it and uses it to
	 * build the copy's name.
	 */
	public static int copyCount = 0;

	@Override
	public int getTypeId() {
		return 36;
	}

	boolean drawing = false;
	int drawIndex = 0;
	int drawCell = 0;

	@Override
	public void draw(Canvas2 canvas, int x, int y, int index, int cell) {
		// Records the draw index and cell so render can use them during this call only.
		drawing = true;
		drawIndex = index;
		drawCell = cell;
		super.draw(canvas, x, y, index, cell);
		drawing = false;
	}

	@Override
	public void load(DataReader reader) {
		super.load(reader);
		value = reader.readInt();
		anchor = reader.readInt();
		maxWidth = reader.readInt();
		fontSlot = reader.readInt();
		valueSource = reader.readInt();
		// The fields are read in a fixed order that must match the data.
		this.valueTable = reader.readInt();
		this.flagged = reader.readBoolean();
	}

	@Override
	public void render(Canvas2 canvas) {
		final TextLayoutEngine font = GameResources.getInstance().takeFont(fontSlot);
		if (valueSource != 0) {
			value =  (int) GameResources.getInstance().getScaled(valueSource);
		}
		
		if(drawing){
			if(flagged){
				// For example, draw index 0 shows 1.
				value = drawIndex+1;
			}else if(this.valueTable!=0){
				// The table entry must be an Integer, or the cast fails.
				value=(Integer) GameResources.getInstance().intProps.getTable(valueTable).get(drawIndex);
			}
		}
		
		
		// Font slots above 2 draw plain text; the others are placed by the anchor.
		if (fontSlot > 2) {
			canvas.drawPlain(font, String.valueOf(value), 0, 0, maxWidth);
		} else {
			canvas.drawPlainAligned(font, String.valueOf(value), 0, 0, maxWidth, anchor);
		}

	}

	@Override
	public GameObject copy() {
		// The copy gets a fresh name from this incremented count.
		copyCount++;
		NumberDisplay c = new NumberDisplay();
		// valueSource and valueTable are not copied.
		copyTo(c);
		c.anchor = this.anchor;
		c.maxWidth = this.maxWidth;
		c.value = this.value;
		
		c.flagged = this.flagged;
		c.fontSlot = this.fontSlot;

		c.setName(this.makeName(copyCount));
		return c;
	}

}
