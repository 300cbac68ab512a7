/*
 * Game object that loads a colour and a list of point coordinates and draws straight lines joining
 * consecutive points.
 */
package unnamed;

public class PolylineStrip extends GameObject {
    /**
     * Shared by all instances; each copy increments it and uses the new value for the copy's name.
     */
    public static int counter = 0;
    public short segmentCount;
    public short[] xs;
    public short[] ys;
    public int color = 0;

    @Override
    public int getLayer() {
        return 0;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void setState(int i, boolean animated) {
    }

    @Override
    public void load(DataReader dataReader) {
        super.load(dataReader);
        this.color = dataReader.readInt();
        this.segmentCount = dataReader.readShort();
        this.xs = dataReader.readShortArray();
        this.ys = dataReader.readShortArray();
    }

    @Override
    public void draw(Canvas2 canvas2) {
        // segmentCount counts points, so n points draw n - 1 lines and 0 or 1 points draw none. It
        // must not exceed the length of either array.
        for (int i = 1; i < this.segmentCount; i++) {
            canvas2.drawLine(this.xs[i], this.ys[i], this.xs[i - 1], this.ys[i - 1], this.color);
        }
    }

    @Override
    public void setValues(short[] values) {
    }

    @Override
    public GameObject copy() {
        counter++;
        PolylineStrip o = new PolylineStrip();
        super.copyTo(o);
        o.color = this.color;
        o.setName(makeName(counter));
        o.segmentCount = this.segmentCount;
        // The coordinate arrays are shared with the original, so changing a point in one changes
        // it in both.
        o.xs = this.xs;
        o.ys = this.ys;
        return o;
    }

    @Override
    public int getTypeId() {
        return 7;
    }
}
