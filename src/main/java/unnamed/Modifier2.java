/*
 * Straight-line movement for a script object. execute resolves a target point, and moveTo records
 * start and end and classifies the path as still, vertical, horizontal or diagonal. update, run
 * each tick with the moving object, lets the subclass's step advance progress until it reaches
 * distance; on arrival moveType decides whether the object stops, restarts from the start, or
 * heads back. The object keeps this action as its activeModifier until a stopping path clears it.
 */
package unnamed;

/**
 * Moves an actor along a straight path; update calls step every tick until arrival handling.
 */
public abstract class Modifier2 extends Action {
	public byte type = 0;
	public byte mode = 0;
	public short startX;
	public short startY;
	public boolean loop;
	public short duration = 0;
	
	public byte pathType = -1;
	public float distance;
	public float progress;
	public byte dirX;
	public byte dirY;

	public Vector2D startPos = new Vector2D();
	public Vector2D endPos = new Vector2D();
	
	public boolean flagged = false;
	public byte moveType = 0;
	public float slope;
	public float invSlope;
	/**
	 * Index of the scaled value added to progress on each step; 0 steps by 1. The
	 * read format holds no field for it, so it stays 0 unless a script's action sets it.
	 */
	public short speedSource;
	
	@Override
	public void execute(GameResources owner, ActionContext context, Continuation continuation) {
		GameObject actor = context.getObject();
		if (actor != null) {
			float targetX = 0f;
			float targetY = 0f;
			switch(mode) {
				case 0: {
					// Mode 0 treats the scaled values as an absolute target; mode 1 adds them to
					// the object's position, e.g. offsets (10, -5) from (100, 100) give (110, 95).
					// Any other mode leaves the target at (0, 0).
					targetX = owner.getScaled(this.startX);
					targetY = owner.getScaled(this.startY);
					break;
				}
				case 1: {
					float offsetX = owner.getScaled(this.startX);
					targetX = offsetX + actor.getX();
					float offsetY = owner.getScaled(this.startY);
					targetY = offsetY + actor.getY();
					break;
				}
			}
    		this.moveTo(actor, targetX, targetY, false);
    		// update clears this reference again when a moveType 0 path ends.
    		actor.activeModifier = this;
		}
		// proceed is called right away, so the script does not wait for the movement, which runs
		// over later ticks.
		continuation.proceed();
	}
	
	public abstract void step(GameObject actor);
	
	public void moveTo(GameObject actor, float targetX, float targetY, boolean reversed) {
		// The object's current position becomes the start on every call, including the restarts
		// made from update.
		this.startPos.set(actor.getX(), actor.getY());
		float destX = 0f;
		float destY = 0f;
		switch (this.moveType) {
			case 3: {
				// moveType 3 pushes the end 99999 times the offset along the same direction, e.g.
				// from (0, 0) toward (1, 2) the end is (99999, 199998), so the object keeps going
				// that way.
				destX = actor.getX() + 99999f *  (targetX - actor.getX());
				destY = actor.getY() + 99999f *  (targetY - actor.getY());
				break;
			}
			default: {
				destX = targetX;
				destY = targetY;
				break;
			}
		}
		this.endPos.set(destX, destY);
		float dx = this.endPos.x - this.startPos.x;
		float dy = this.endPos.y - this.startPos.y;
		// pathType 0 means no movement, 1 vertical, 2 horizontal, 3 diagonal; distance and the
		// direction signs are set only for the moving cases and otherwise keep their old values.
		if (dx == 0f && dy == 0f) {
			this.pathType = 0;
		} else if (dx == 0f) {
			this.pathType = 1;
			this.distance = Math.abs(dy);
			this.dirY = (byte) ((dy > 0f) ? 1 : -1);
		} else if (dy == 0f) {
			this.pathType = 2;
			this.distance = Math.abs(dx);
			this.dirX = (byte) ((dx > 0f) ? 1 : -1);
		} else {
			this.pathType = 3;
			// e.g. from (0,0) to (3,4): dx 3, dy 4, slope 4/3, distance 5.
			this.slope = dy / dx;
			// invSlope equals dx / dy.
			this.invSlope = 1f / this.slope;
			this.distance = (float) Math.sqrt(dx * dx + dy * dy);
			this.dirX = (byte) ((dx > 0f) ? 1 : -1);
			this.dirY = (byte) ((dy > 0f) ? 1 : -1);
		}
		// progress restarts at 0 so that update measures each new path from its new start.
		this.progress = 0f;
	}
	
	@Override
	public void read(DataReader reader) {
		// Stream order is type, mode, start x, start y, moveType, loop, duration, then whatever
		// the subclass's readExtra reads.
		this.type = reader.readByte();
		this.mode = reader.readByte();
		this.startX = reader.readShort();
		this.startY = reader.readShort();
		this.moveType = reader.readByte();
		this.loop = reader.readBoolean();
		this.duration = reader.readShort();
		readExtra(reader);
	}

	public abstract void readExtra(DataReader reader);

	public void update(GameObject actor) {
		// A zero-length path does nothing here.
		if (this.pathType !=  0) {
			step(actor);
			// Arrival is when progress, advanced by step, reaches distance; positions are
			// truncated to ints when set.
			if (this.progress >= this.distance){
				switch(this.moveType) {
					case 0: {
						actor.setPosition((int) this.endPos.x, (int) this.endPos.y);
						actor.activeModifier = null;
						break;
					}
					case 1: {
						// moveType 1 jumps back to the start and sets up the same path again, so
						// the movement loops.
						this.progress = 0f;
						actor.setPosition((int) this.startPos.x, (int) this.startPos.y);
						this.moveTo(actor, this.endPos.x, this.endPos.y, false);
						break;
					}
					case 2: {
						actor.setPosition((int) this.endPos.x, (int) this.endPos.y);
						// moveType 2 snaps to the end, then moveTo records that end as the new
						// start and aims at the old start, so the object shuttles back and forth.
						this.moveTo(actor, this.startPos.x, this.startPos.y, true);
						break;
					}
				}
			}
		}
	}
}
