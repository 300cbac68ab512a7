package unnamed;

public class ReadoutBinder extends Modifier {
   public ReadoutBinder(EffectSettings settings) {
      super(settings);
   }

   @Override
   public void init(EffectSettings settings) {
      // draw casts this to FloatParam, so settings.pulse must be one or every draw throws.
      this.param = settings.pulse;
   }

   @Override
   public void draw(Particle particle) {
      float startScale = particle.startScale;
      particle.accumZ = startScale + ((FloatParam)this.param).valueAt(particle.age);
   }
}
