/*
 * Places one cell of a grid in world space, taking its centre from the column and row and the
 * grid's cell size. Its half extents come from the span in cells, scaled.
 */
package unnamed;

public class GridCell {
    public Grid grid;
    public short column;
    public short row;
    public short width;
    public short height;
    public boolean enabled;
    public float centerX;
    public float centerY;
    public float halfWidth;
    public float halfHeight;
    public float scale;

    public GridCell(Grid grid, short column, short row, short width, short height, boolean enabled, float scale) {
        this.grid = grid;
        this.column = column;
        this.row = row;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        // Centre sits in the middle of the cell. Example: column 2, cellWidth 10 gives centerX 25.
        this.centerX = (column + 0.5f) * grid.cellWidth;
        this.centerY = (row + 0.5f) * grid.cellHeight;
        // A one-cell span gives half-extent 0. Example: width 3, cellWidth 10, scale 0.5 gives 10.
        this.halfWidth = (float) (width - 1) * grid.cellWidth * scale;
        this.halfHeight = (float) (height - 1) * grid.cellHeight * scale;
        this.scale = scale;
    }
}
