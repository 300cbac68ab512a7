package unnamed;

public class Sprite3 extends Sequence
{
	public Sprite3()
	{
		startFrame = 0;
		endFrame = 0;
		offset = 5;
		count = 5;
	}

	/**
	 * Angles are in degrees; endAngle acts as the sweep, and points start at startAngle. Returns
	 * x,y pairs, or an empty array when the sweep in hundredths is not above angleCount.
	 */
	public static short[] arcPoints(int originX, int originY, int radiusX, int radiusY, int startAngle, int endAngle, int angleCount)
	{
		// normalize angles
		startAngle %= 360;
		endAngle %= 360;
		if (endAngle == 0) endAngle = 360;
		
		// transform angles from degrees to hundredths of radians
		startAngle = startAngle * 314 / 180;
		// Example: 90 degrees becomes 90*314/180 = 157.
		endAngle   = endAngle   * 314 / 180;
		
		short[] coords;
		
		// Keeps angleStep at least 1, so the modulo below cannot divide by zero.
		if (endAngle <= angleCount)
		{
			coords = new short[0];
		}
		else
		{
			coords = new short[angleCount * 2];
			
			// generate string of points;
			// note: function calls are rounded, to reduce the impact of integer arithmetic
			int angleStep	= endAngle / angleCount;
			// Shift binds after the addition: sweep 628 with 5 points gives step 125 and (3 + 125)
			// >> 1 = 64, so each point sits mid-step.
			int offset		= endAngle % angleStep + angleStep >> 1;
			int beginAngle	= startAngle + offset;
			            
			for (int i = 0; i < angleCount; i++)
			{
				int index = i * 2;
				int angle = beginAngle + (angleStep * i);
				
				int cosValue = roundedCos(radiusX, angle, 100);
				int sinValue = roundedSin(radiusY, angle, 100);
				
				// Results beyond the short range wrap when cast.
				coords[index + 0] = (short) (originX + cosValue);
				coords[index + 1] = (short) (originY - sinValue);
			}
		}
		return coords;
	}

	/**
	 * Sign-aware half-unit rounding: 250/100 gives 3, -250/100 gives -3.
	 */
	public static int roundedCos(int value, int angle, int unit)
	{
		int cosValue = MathUtil2.cosScaled(angle, unit);
		int sign     = cosValue < 0 ? -1 : 1;
		
		// modified rounding formula (add one half of the parameter after multiplication)
		return (cosValue * value + sign * unit / 2) / unit;
	}
	
	public static int roundedSin(int value, int angle, int unit)
	{
		int sinValue = MathUtil2.sinScaled(angle, unit);
		int sign     = sinValue < 0 ? -1 : 1;
		
		// modified rounding formula (add one half of the parameter after multiplication)
		return (sinValue * value + sign * unit / 2) / unit;
	}

	public int startAngle;
	public int endAngle;
	
	public int startFrame;
	public int endFrame;
	public int offset;
	public int count;

	@Override public int getTypeId()
	{
		return 17;
	}

	/**
	 * Field order must match the stream, after the base fields.
	 */
	@Override public void load(DataReader r)
	{
		super.load(r);
		
		startAngle	= r.readInt();
		endAngle	= r.readInt();
		
		startFrame	= r.readInt();
		endFrame	= r.readInt();
		
		offset		= r.readInt();
		count = r.readInt();
	}

	@Override public void render(Canvas2 canvas)
	{
		int angleCount = this.count;
		
		if (angleCount > 0)
		{
			short[] pieCoords = arcPoints(
				this.posX + (this.width >> 1), this.posY + (this.height >> 1), // origin
				this.width >> 1, this.height >> 1, // radii
				this.startAngle, this.endAngle, angleCount
			);
			
			int sourceIndex = (int) GameResources.getInstance().getScaled(this.startFrame);
			int targetIndex = (int) GameResources.getInstance().getScaled(this.endFrame);
			int	pieOffset   = (sourceIndex + this.offset - targetIndex);
			
			// loop through all points, drawing each with every render module; a sweep too small
			// for the count has no points, so nothing is drawn
			for (int i = 0, n = angleCount; i < pieCoords.length >> 1; i++)
			{
				// Java % keeps the dividend's sign, so n is added to keep the frame non-negative.
				int   frame = ((pieOffset + i) % n + n) % n;
				short x 	= pieCoords[(i * 2) + 0];
				short y 	= pieCoords[(i * 2) + 1];
				
				for (int layer = 0, last = children.length; layer < last; layer++)
				{
					getChild(layer).draw(canvas, x, y, frame, i);
				}
			}
		}
	}
}
