package unnamed;

public class InterpolatedProgress extends Sequence {
	
	public float startValue;
	public float startY;
	public float endValue;
	public float endY;
	public int stepCounterA = 0;
	public int stepCounterB = 0;
	
	@Override
	public int getTypeId() {
		return 27;
	}
	
	@Override
	public void load(DataReader packet) {
		// Field order must match the packet: base fields, then four floats, then two ints.
		super.load(packet);
		this.startValue = packet.readFloat();
		this.startY = packet.readFloat();
		this.endValue = packet.readFloat();
		this.endY = packet.readFloat();
		this.stepCounterA = packet.readInt();
		this.stepCounterB = packet.readInt();
	}
	
	@Override
	public void render(Canvas2 context) {
		GameResources gr = GameResources.getInstance();
		
		int a = (int)gr.getScaled(this.stepCounterA);
		int b = (int)gr.getScaled(this.stepCounterB);
		
		// Linear step from start to end by a/b. Start 10, end 50, a 1 and b 4 give 20. Results are
		// truncated toward zero below.
		float progressX = a*(this.endValue - this.startValue)/b;
		
		float progressY = a*(this.endY - this.startY)/b;
		
		progressX = this.startValue + progressX;
		progressY = this.startY + progressY;
		
		context.pushTransform();
		context.translate((float)(int)progressX, (float)(int)progressY);
		
		super.render(context);
		context.popTransform();
	}
}
