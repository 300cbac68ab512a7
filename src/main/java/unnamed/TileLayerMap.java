/*
 * Loads and draws a multi-layer tile map. Each tile name gives one layer and one texture. layers
 * must hold one more grid than layerCount, because the last grid supplies per-cell alpha.
 */
package unnamed;

public class TileLayerMap {
	Texture[] tiles;
	public String[] tileNames;
	public int tileWidth, tileHeight;
	public int width, height;
	public byte[][][] layers;
	public int layerCount = 0;

	public void load(DataReader reader) {
		tileNames = reader.readStrings();
		layerCount = tileNames.length;
		tiles = new Texture[layerCount];
		for (int i = 0; i < tileNames.length; i++) {
			tiles[i] = GameResources.getInstance().getImage(tileNames[i]);
		}
		tileWidth = reader.readInt();
		tileHeight = reader.readInt();
		width = reader.readInt();
		height = reader.readInt();
		layers = reader.readByteGrid();
	}

	public void render(Canvas2 batch, int sx, int sy, int ex, int ey) {
		for (int n = 0; n < layerCount; n++) {

			final Texture tex = tiles[n];
			// Number of tiles per texture row. With a 256-pixel texture and tileWidth 32, max is
			// 8.
			final int max = tex.getWidth() / tileWidth;
			final byte[][] data = layers[n];
			
			for (int x = sx; x <= ex; x++) {
				for (int y = sy; y <= ey; y++) {
				
					// Grids are indexed [y][x] over the inclusive range sx..ex, sy..ey. Bytes are
					// signed, so tile indices run up to 127. With max 8, i = 10 gives column 2 and
					// row 1.
					final int i = data[y][x];
					if (i != -1) {
						final int tx = i % max;
						
						final int ty = i / max;
						// the layer after the tile layers holds the light values
						final int light = layers[layerCount][y][x];
						// The light byte is shifted right by n>>1: layers 0 and 1 use it
						// unshifted, layers 2 and 3 shift it by 1.
						int alpha = (light >> (n >> 1)) & 0xFF;
						batch.drawRegion(tex, tx * tileWidth, ty * tileHeight, tileWidth, tileHeight, alpha, x * tileWidth, y * tileHeight, 0);

					}

				}
			}
		}
	}

	/**
	 * Makes every texture load and always returns true.
	 */
	public boolean refresh() {
		for (int i = 0; i < tiles.length; i++) {
			tiles[i].ensureLoaded();
		}
		return true;
	}

}
