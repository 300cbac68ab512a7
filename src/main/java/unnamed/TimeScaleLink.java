package unnamed;

/**
 * Drives each particle's scale from the effect's glow curve, sampled at the particle's age.
 */
public class TimeScaleLink extends Modifier {
   public TimeScaleLink(EffectSettings settings) {
      super(settings);
   }

   @Override
   public void init(EffectSettings settings) {
      this.param = settings.glow;
   }

   @Override
   public void draw(Particle particle) {
      particle.currentScale = ((FloatParam)this.param).valueAt(particle.age);
   }
}
