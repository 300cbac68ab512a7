/*
 * Lays out its children in a grid of cols by rows cells and pages through totalCells items,
 * keeping the page, index and position values in GameResources slots. load reads the slot numbers;
 * update clamps the page and updates children for the visible items; render computes cell centres,
 * clamps the page and the selected index, and draws every child once for each visible cell.
 */
package unnamed;

public class SceneGrid extends Sequence {
	public int cols, rows;
	public byte mode = 1;
	public int pageSlot = 0, pageCountSlot = 0;
	public int indexSlot = 0;
	public int baseSlot = 0, rowSlot = 0;
	public int totalSlot;
	public int colOut = 0, rowOut = 0;

	/**
	 * Returns x,y pairs in row-major order, offset by half of a cell plus the remainder; e.g.
	 * totalW 100 with 3 columns gives cellW 33, remW 1 and a first x of startX+17. An area smaller
	 * than one pixel per cell gives an empty array.
	 */
	private short[] getCoords(int startX, int startY, int totalW, int totalH,
			int cols, int rows) {
		if (totalW < cols || totalH < rows)
			return new short[0];
		short[] coords = new short[cols * rows * 2];
		int cellW = totalW / cols;
		int remW = totalW % cellW;
		int cellH = totalH / rows;
		int remH = totalH % cellH;
		int baseX = startX + ((cellW + remW) >> 1);
		int baseY = startY + ((cellH + remH) >> 1);
		for (int row = 0; row < rows; row++)
			for (int col = 0; col < cols; col++) {
				coords[(row * cols + col) * 2] = (short) (baseX + col * cellW);
				coords[(row * cols + col) * 2 + 1] = (short) (baseY + row
						* cellH);
			}
		return coords;
	}

	@Override
	public void update(int delta) {
		int totalCells = (int) GameResources.getInstance().getScaled(totalSlot);
		int page = (int) GameResources.getInstance().getScaled(pageSlot);
		// Writes the number of full grid pages into pageCountSlot. The result is then clamped against
		// the stored maximum, in either direction.
		GameResources.getInstance().setSpeedValue(pageCountSlot,
				totalCells / (cols * rows));
		int rowCount = (int) GameResources.getInstance().getScaled(pageCountSlot);
		if (page > rowCount) {
			GameResources.getInstance().setSpeedValue(pageSlot, rowCount);
		} else
			rowCount = page;
		if (totalCells != 0)
			for (int i = 0; i < totalCells; i++)
				for (int layer = 0, count = children.length; layer < count; layer++) {
					// Children are updated only for items up to the end of the current page, which
					// is (page+1)*cols*rows.
					if (i < (rowCount + 1) * cols * rows)
						getChild(layer).update(i, i, delta, totalCells);
				}
	}

	@Override
	public int getTypeId() {
		return 24;
	}

	@Override
	public void load(DataReader br) {
		super.load(br);
		cols = br.readInt();
		rows = br.readInt();
		indexSlot = br.readInt();
		baseSlot = br.readInt();
		rowSlot = br.readInt();
		mode = br.readByte();
		pageSlot = br.readInt();
		pageCountSlot = br.readInt();
		totalSlot = br.readInt();
		colOut = br.readInt();
		rowOut = br.readInt();
	}

	@Override
	public void render(Canvas2 out) {
		short[] coords = getCoords(posX, posY, width, height, cols, rows);
		int totalCells = (int) GameResources.getInstance().getScaled(totalSlot);
		int page = (int) GameResources.getInstance().getScaled(pageSlot);
		int startOffset = 0, rowCount;
		// Mode 1 pages by whole grids. Mode 2 scrolls by rows and allows totalCells/cols - rows +
		// 1 steps, e.g. 20 items, 4 columns and 3 rows give 3 steps, with the start at page*cols.
		// Any other mode leaves startOffset at 0.
		switch (mode) {
		case 1:
			GameResources.getInstance().setSpeedValue(pageCountSlot,
					totalCells / (cols * rows));
			rowCount = (int) GameResources.getInstance().getScaled(pageCountSlot);
			if (page > rowCount) {
				GameResources.getInstance().setSpeedValue(pageSlot,
						rowCount);
			} else
				rowCount = page;
			startOffset = rowCount * cols * rows;
			break;
		case 2:
			GameResources.getInstance().setSpeedValue(pageCountSlot,
					totalCells / cols - rows + 1);
			rowCount = (int) GameResources.getInstance().getScaled(pageCountSlot);
			if (page > rowCount) {
				GameResources.getInstance().setSpeedValue(pageSlot,
						rowCount);
				page = rowCount;
			}
			startOffset = page * cols;
			break;
		}
		if (startOffset < 0) {
			GameResources.getInstance().setSpeedValue(pageSlot, 0.0f);
			startOffset = 0;
		}
		// The selected index is baseSlot plus rowSlot*cols past the page start. If it runs past
		// the last item, it is moved to totalCells-1, and baseSlot and rowSlot are rewritten as
		// its column and row within the page.
		rowCount = (int) GameResources.getInstance().getScaled(baseSlot)
				+ (int) GameResources.getInstance().getScaled(rowSlot) * cols
				+ startOffset;
		int remaining = totalCells - startOffset;
		GameResources.getInstance().setSpeedValue(colOut, remaining % cols);
		GameResources.getInstance().setSpeedValue(rowOut, remaining / cols);
		if (rowCount >= totalCells) {
			rowCount = totalCells - 1;
			remaining = rowCount - startOffset;
			GameResources.getInstance().setSpeedValue(baseSlot, remaining % cols);
			page = (int) GameResources.getInstance().getScaled(baseSlot);
			GameResources.getInstance().setSpeedValue(rowSlot, remaining / cols);
			page = (int) GameResources.getInstance().getScaled(rowSlot);
		}
		GameResources.getInstance().setSpeedValue(indexSlot, rowCount);
		// An area too small for the grid has no coordinates, so no cell is drawn.
		for (int idx = 0; idx < coords.length >> 1; idx++) {
			int cellX = coords[idx * 2];
			int cellY = coords[idx * 2 + 1];
			rowCount = idx + startOffset;
			if (rowCount >= totalCells)
				break;
			for (int layer = 0, count = children.length; layer < count; layer++) {
				this.getChild(layer).draw(out, cellX, cellY,
						rowCount, idx);
			}
		}
	}
}
