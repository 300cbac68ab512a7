/*
 * Sequence object that adds a tile origin and a tile size, read after the base fields. render
 * wraps the base render and a region draw, at the truncated position and tileWidth by tileHeight,
 * in one canvas batch.
 */
package unnamed;

public class TiledRegionObject extends Sequence
{
	
	public int tileX;
	public int tileY;

	public int tileWidth;
	public int tileHeight;
	
	public TiledRegionObject()
	{
	}
	
	@Override
	public int getTypeId()
	{
		return 19;
	}
	
	@Override
	public void load( DataReader dr )
	{
		super.load( dr );

		tileX = dr.readInt();
		tileY = dr.readInt();

		tileWidth = dr.readInt();
		tileHeight = dr.readInt();
	}
	
	public void draw( Canvas2 canvas )
	{
		canvas.drawRegion( (int) getX() , (int) getY() , tileWidth , tileHeight );
	}

	@Override
	public void render( Canvas2 canvas )
	{
		canvas.beginBatch();

			super.render( canvas );
			draw( canvas );

		canvas.endBatch();
	}

};
