/*
 * Sets each particle's driftX from the offsetX setting evaluated at the particle's age.
 */
package unnamed;

public class ReferenceComponent extends Modifier {
    public ReferenceComponent(EffectSettings settings) {
        super(settings);
    }

    @Override
    public void init(EffectSettings settings) {
        this.param = settings.offsetX;
    }



    @Override
    public void draw(Particle particle) {
        // The cast requires offsetX to be a FloatParam.
        particle.driftX = ((FloatParam) this.param).valueAt(particle.age);
    }

}
