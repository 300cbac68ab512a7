/*
 * Holds a fixed width and height, row and column counts, page ids and page textures.
 */
package unnamed;

import com.badlogic.gdx.graphics.Texture;

public class TextureGrid
{
	public int[] pageIds;

	public Texture[] pages;
	
	public final int width;
	public final int height;

	public int rowCount;
	public int columnCount;
	
	public TextureGrid( int w , int h )
	{
		width = w;
		height = h;
	}

};
