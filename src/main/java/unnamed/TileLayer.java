package unnamed;

public class TileLayer extends Sequence {
    public short[][] tileMap;
    public TileCell[] cells;

    @Override
    public void load(DataReader reader) {
        super.load(reader);
        // The cell count comes first, followed by the cells and then the grid.
        short count = reader.readShort();
        this.cells = new TileCell[count];
        for (int i = 0; i < count; i++) {
            cells[i] = TileCell.read(reader, this);
        }
        tileMap = reader.readShortMatrix();
    }

    @Override
    public void draw(Canvas2 out) {
        // Moves back by half its size, so the layer is drawn centred on the origin; what is drawn
        // after it is not moved.
        out.pushTransform();
        out.translate(-getWidth() / 2, -getHeight() / 2);
        super.draw(out);
        out.popTransform();
    }

}
