/*
 * Screen widget that shows a sprite whose animation and frame come from a data table entry chosen
 * by a scaled value. load reads the table id and the sprite, update advances the sprite, and
 * render picks the entry.
 */
package unnamed;

public class LinkedActor extends ScreenWidget {
	public Sprite actor;
	public int tableId = 0;

	@Override
	public void update(int tick)
	{
		super.update(tick);
		actor.update(tick);
	}

	@Override
	public int getTypeId() {
		return 16;
	}

	@Override
	public void load(DataReader r)
	{
		super.load(r);
		tableId =r.readInt();
		
		actor = (Sprite)GameObject.create(r);
	}

	/** Draws the actor in the widget's frame, inside the border, as ModuleWidget draws its module. */
	@Override
	public void render(Canvas2 canvas)
	{
		SpriteAnimation clip;
		DataTable table = GameResources.getInstance().dataC.getTable(tableId);
		// Adding table.size before the modulo wraps negatives: a size of 4 and a value of -1 give
		// (-1 + 4) % 4 = 3.
		int index = ((int)GameResources.getInstance().getScaled( valueSlot )
				+ table.size) % table.size;
		int id = ((Point)table.get(index)).x;
		int frame = ((Point)table.get(index)).y;
		clip = GameResources.getInstance().takeAnim( id );
		// The frame is forced only when the animation clip changes; otherwise setFrame gets false.
		if ( actor.animation != clip )
		{
			actor.animation = clip;
			actor.setFrame(frame, true);
		}
		else
		{
			actor.setFrame(frame, false);
		}


		actor.draw(canvas);
	}

	@Override
	public GameObject copy()
	{
		return null;
	}
}
