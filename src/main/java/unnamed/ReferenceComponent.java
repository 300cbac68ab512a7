package unnamed;

public class ReferenceComponent extends Modifier {
    public ReferenceComponent(EffectSettings t) {
        super(t);
    }

    @Override
    public void init(EffectSettings t) {
        this.scene = t.offsetX;
    }



    @Override
    public void draw(Particle p) {
        // The drift value is sampled at the particle's age and written to driftX.
        p.driftX = ((FloatParam) this.scene).valueAt(p.age);
    }

}
