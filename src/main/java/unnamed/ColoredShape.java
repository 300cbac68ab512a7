/*
 * A rectangle actor whose colours, fill and antialias flags and rotation settings are read from
 * data. When rotating with a nonzero angle, draw does not paint. It attaches the shared render
 * sprite and drives the physics body with a velocity: the unit x vector rotated by that sprite,
 * then scaled by angle. Otherwise, unless a sprite is attached, it paints an outlined, filled or
 * plain rectangle. copy clones every setting under a fresh name from a static counter.
 */
package unnamed;

public class ColoredShape extends AnimatedTintedActor {
	public static Vector2D tmpVector=new Vector2D();
	public static int instanceCount=0;
	
	
	public boolean filled;
	public int baseColor;
	public boolean antialias;
	public int outlineColor;

	public boolean rotating;
	public float angle;
	public float speed;

	public ColoredShape(){
		filled=false;
		baseColor=0;
		antialias=true;
		outlineColor=16711935;
	}
	
	@Override
	public int getTypeId() {
		return 3;
	}
	@Override
	public void load(DataReader reader) {
		// The fields follow the superclass's data in this fixed order, and the stream must match
		// it.
		super.load(reader);
		baseColor=reader.readInt();
		filled=reader.readBoolean();
		antialias=reader.readBoolean();
		outlineColor=reader.readInt();
		rotating=reader.readBoolean();
		angle=reader.readFloat();
		speed=reader.readFloat();
	}
	
	@Override
	public void draw(Canvas2 g) {
		if(rotating&&angle!=0){
			Sprite2 sprite=RenderSession.getShared();
			attachSprite(sprite);
			if(sprite!=null){
				tmpVector.set(1,0);				
				// The unit x vector is turned by the sprite's rotation, so the velocity's
				// direction comes from the sprite and its length from angle.
				Sprite2.rotateVectorInPlace(sprite, tmpVector);
				tmpVector.scale(angle);
				setVelocity(tmpVector);
			}
		}else {
			if(this.getAttachment() != null)
                return;
            final int color = this.baseColor;
            // Opacity fills the top byte and the low 24 bits keep the colour's RGB. For example,
            // opacity 255 with 0x00FF00 gives 0xFF00FF00.
            final int argb = (opacity << 24) | (color & 0xFFFFFF);
            // Any outline colour other than -65281 takes precedence over the filled flag.
            if (this.outlineColor != -65281) {
                g.drawOutlinedRect(argb, this.outlineColor, this.red, this.green, this.blue, this.alpha, this.antialias);
            }
            else if (this.filled) {
                g.fillRect(this.red, this.green, this.blue, this.alpha, argb);
            }
            else {
                g.drawRect(this.red, this.green, this.blue, this.alpha, argb);
            }
		}
	}
	

	/** The transform the shape follows while it drives a velocity, or null; an attached shape is not drawn. */
	public Sprite2 attachment;

	public void attachSprite(Sprite2 sprite) {
		attachment = sprite;
	}

	public Sprite2 getAttachment() {
		return attachment;
	}

	/** Sets the velocity of the shape's physics body; a shape without a body has none to set. */
	public void setVelocity(Vector2D velocity) {
		if (body != null) {
			body.setLinearVelocity(velocity);
		}
	}

	@Override
	public GameObject copy() {
		// The static counter is bumped before naming, so each copy is named from a new count
		// shared by all shapes.
		instanceCount++;
		ColoredShape copy=new ColoredShape();
		super.copyTo(copy);
		copy.baseColor=baseColor;
		copy.filled=filled;
		copy.antialias=antialias;
		copy.outlineColor=outlineColor;
		copy.setName(makeName(instanceCount));
		copy.rotating=rotating;
		copy.angle=angle;
		copy.speed=speed;
		return copy;
	}

}
