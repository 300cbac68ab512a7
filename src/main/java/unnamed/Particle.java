package unnamed;

/**
 * A particle of a running effect. argb combines its colour fields into the colour it draws in.
 */
public class Particle implements ShortValue {
   public float originX;
   public float originY;
   public float originZ;
   public float accumX = 0.0F;
   public float accumY = 0.0F;
   public float accumZ;
   public float rotation;
   public float rotationFactor;
   public float driftX;
   public float driftY;
   public float driftZ;
   public float gravity;
   public float speedMultiplier = 1.0F;
   public float radius;
   public float lifeTotal;
   public float lifeRemaining = 1.0F;
   public float age = 0.0F;
   public float startScale;
   public float endScale;
   public float angularSpeed;
   public float scaleStart = 1.0F;
   public float scaleFactor;
   public float alphaFactor;
   public float alpha = 1.0F;
   public float tint = 1.0F;
   public float colorR;
   public float colorG;
   public float colorB;
   public float colorA;
   public Color2 color = new Color2();
   public float currentScale = 1.0F;
   public short type = 0;
   public Asset texture;
   public Asset model;
   public Vector3 velocity = new Vector3();
   public Vector3 position = new Vector3();
   public short frameCount = 0;

   /**
    * Puts the particle back to its starting values before it is spawned again; its pool index
    * (type) stays.
    */
   public void reset() {
      this.originX = this.originY = this.originZ = 0.0F;
      this.accumX = this.accumY = this.accumZ = 0.0F;
      this.rotation = this.rotationFactor = 0.0F;
      this.driftX = this.driftY = this.driftZ = 0.0F;
      this.gravity = 0.0F;
      this.speedMultiplier = 1.0F;
      this.radius = 0.0F;
      this.lifeTotal = 0.0F;
      this.lifeRemaining = 1.0F;
      this.age = 0.0F;
      this.startScale = this.endScale = this.angularSpeed = 0.0F;
      this.scaleStart = 1.0F;
      this.scaleFactor = this.alphaFactor = 0.0F;
      this.alpha = 1.0F;
      this.tint = 1.0F;
      // 1, as their curves (brightness, alpha) are when absent.
      this.colorR = this.colorG = this.colorB = this.colorA = 1.0F;
      this.color = new Color2();
      this.currentScale = 1.0F;
      this.velocity.set(0.0F, 0.0F, 0.0F);
      this.position.set(0.0F, 0.0F, 0.0F);
      this.frameCount = 0;
   }

   /**
    * Moves the particle by velocity times speedMultiplier times dt. lifeRemaining can go below
    * zero here.
    */
   public void update(float dt) {
      this.position.add(this.velocity.getX() * this.speedMultiplier * dt, this.velocity.getY() * this.speedMultiplier * dt, this.velocity.getZ() * this.speedMultiplier * dt);
      this.accumZ += this.driftZ * dt;
      this.accumX += this.driftX * dt;
      this.accumY += this.driftY * dt;
      this.lifeRemaining -= dt;
      this.age += dt;
      ++this.frameCount;
   }

   /**
    * The colour it draws in, as ARGB: its colour curve's colour times its brightness (colorR,
    * colorG, colorB), taken toward its grey (luma) by its saturation (tint: 0 grey, 1 as it is),
    * at its alpha curve's value (colorA) times alpha.
    */
   public int argb() {
      float r = this.color.red * this.colorR;
      float g = this.color.green * this.colorG;
      float b = this.color.blue * this.colorB;
      float grey = 0.299F * r + 0.587F * g + 0.114F * b;
      return channel(this.alpha * this.colorA) << 24 | channel(grey + (r - grey) * this.tint) << 16
            | channel(grey + (g - grey) * this.tint) << 8 | channel(grey + (b - grey) * this.tint);
   }

   /** A channel of 0 to 1 as 0 to 255; values outside are held at the ends. */
   private static int channel(float v) {
      return (int) (MathHelper.clamp(v, 0.0F, 1.0F) * 255.0F);
   }

   @Override
   public void setValue(short type) {
      this.type = type;
   }

   @Override
   public short getValue() {
      return this.type;
   }
}
