package unnamed;

/**
 * A grid of equal cells, by the size of one cell; GridCell places its cells on it.
 */
public class Grid {
	public int cellWidth;
	public int cellHeight;

	/**
	 * The cell sizes are stored as given. The grid itself has no bounds or cell count.
	 */
	public Grid(int cellWidth, int cellHeight) {
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
	}
}
