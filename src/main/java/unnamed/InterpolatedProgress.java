/*
 * Sequence with type id 27 that draws its content shifted along the line from the start point to
 * the end point. The position is the fraction step/stepCount, read from two slots at each render.
 */
package unnamed;

public class InterpolatedProgress extends Sequence {
	
	public float startX;
	public float startY;
	public float endX;
	public float endY;
	public int stepSlot = 0;
	public int stepCountSlot = 0;
	
	@Override
	public int getTypeId() {
		return 27;
	}
	
	@Override
	public void load(DataReader reader) {
		// Field order must match the stream: base fields, then four floats, then two ints.
		super.load(reader);
		this.startX = reader.readFloat();
		this.startY = reader.readFloat();
		this.endX = reader.readFloat();
		this.endY = reader.readFloat();
		this.stepSlot = reader.readInt();
		this.stepCountSlot = reader.readInt();
	}
	
	@Override
	public void render(Canvas2 context) {
		GameResources gr = GameResources.getInstance();
		
		int a = (int)gr.getScaled(this.stepSlot);
		int b = (int)gr.getScaled(this.stepCountSlot);
		
		// With start 0, end 100, step 3 and count 4, the offset is 3*100/4 = 75. A count of 0
		// makes this float division give infinity or NaN.
		float progressX = a*(this.endX - this.startX)/b;
		
		float progressY = a*(this.endY - this.startY)/b;
		
		progressX = this.startX + progressX;
		progressY = this.startY + progressY;
		
		// The push and pop around super.render keep the translation confined to the content drawn
		// by the base class.
		context.pushTransform();
		// The interpolated point is cut to whole units before translating, so 75.9 becomes 75.
		context.translate((int)progressX, (int)progressY);
		
		super.render(context);
		context.popTransform();
	}
}
