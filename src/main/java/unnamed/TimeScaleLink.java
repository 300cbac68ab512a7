package unnamed;

/**
 * Drives each particle's scale from the emitter's scale curve, sampled at the particle's age.
 */
public class TimeScaleLink extends Modifier {
   public TimeScaleLink(EmitterSettings settings) {
      super(settings);
   }

   @Override
   public void bindSource(EmitterSettings settings) {
      this.source = settings.scaleCurve;
   }

   @Override
   public void applyScale(Particle particle) {
      particle.currentScale = ((Curve)this.source).valueAt(particle.age);
   }
}
