/*
 * Frame sequencer that steps a frame counter once per update and passes it to its children. While
 * update runs, the runner sits on a static stack, so the static *Active helpers act on the
 * innermost running sequence. Jumps and skips they request take effect only after the children are
 * updated. render draws the children at the frame that was current during the last update.
 */
package unnamed;

public class SequenceRunner extends Sequence
{
	public int frameCount;
	public int lastTick = 0;
	/**
	 * Holds at most 20 nested running sequences; nesting update calls any deeper overruns the
	 * array.
	 */
	public static SequenceRunner[] stack = new SequenceRunner[20];
	public static int depth = 0;

	boolean started = false;
	boolean loop = false;
	public int frame = 0;
	public int previousFrame = 0;
	public int timeout = -1;
	public int jumpTarget = -1;
	boolean skipping = false;
	private void enableSkip()
	{
		this.skipping = true;
	}

	private void disableSkip()
	{
		this.skipping = false;
		this.jumpNext();
	}

	private void jumpPrevious()
	{
		this.jumpTarget = this.frame - 1;
	}

	private void jumpNext()
	{
		this.jumpTarget = this.frame + 1;
	}

	private void jumpFirst()
	{
		this.jumpTarget = 0;
	}

	public static void setJumpActive(int target)
	{
		if ( depth > 0 )
			stack[depth - 1].setJump(target);
	}

	public static void disableSkipActive()
	{
		if ( depth > 0 )
			stack[depth - 1].disableSkip();
	}

	public static void enableSkipActive()
	{
		if ( depth > 0 )
			stack[depth - 1].enableSkip();
	}

	public static void jumpPreviousActive()
	{
		if ( depth > 0 )
			stack[depth - 1].jumpPrevious();
	}

	public static void jumpNextActive()
	{
		if ( depth > 0 )
			stack[depth - 1].jumpNext();
	}

	public static void jumpFirstActive()
	{
		if ( depth > 0 )
			stack[depth - 1].jumpFirst();
	}


	@Override
	public void update(int time)
	{
		if ( frameCount == 0 )
			return;
		
		// The runner is pushed before its children update, so actions they run see it as the
		// active one; it is popped at the end.
		stack[depth++] = this;
		
		// A gap longer than timeout restarts the sequence at frame 0. For example, with a timeout
		// of 30, a last update at tick 100 and a current tick of 140, the gap is 40 > 30.
		if ( timeout != -1 && Clock.ticks - lastTick > timeout )
			this.frame = 0;
		
		this.lastTick = Clock.ticks;
		this.previousFrame = this.frame;
		int count = children.length;
		for (int i = 0;i < count; i++)
		{
			((Component)getChild(i)).update( time, this.frame );
		}
		// Only one branch applies per update: a pending jump, else one held frame after a skip,
		// else stop or wrap at frameCount, else advance. The frame therefore ranges over 0 to
		// frameCount.
		if ( this.jumpTarget != -1 )
		{
			setFrame(this.jumpTarget);
			this.jumpTarget = -1;
		}else if(this.skipping){
			this.skipping = false;
		}else if(this.frame==this.frameCount) {
			if (this.loop)
				this.frame = 0;
		}else this.frame++;
		depth--;
	}

	@Override
	public int getTypeId ()
	{
		return 12;
	}

	@Override
	public void load(DataReader r)
	{
		super.load(r);
		loop =r.readBoolean();
		timeout =r.readShort();
		frameCount =r.readShort();
	}

	public void setFrame(int value)
	{
		this.frame = value;
	}

	@Override
	public void render(Canvas2 canvas)
	{
		if ( this.frameCount == 0 ) return;

		if ( !started )
			started =true;

		// Mirrors the timeout test in update, so a stale sequence draws frame 0.
		if ( timeout != -1 && Clock.ticks - lastTick > timeout )
		{
			previousFrame = 0;
		}
		
		int count = this.children.length;
		for ( int i = 0; i < count; i++ )
		{
			((Component)getChild(i)).draw(
					canvas,
					this.previousFrame );
		}
	}

	public void setJump(int target)
	{
		this.jumpTarget = target;
	}
}
