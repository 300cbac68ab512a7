package unnamed;

public class ReferenceComponent extends Modifier {
    public ReferenceComponent(Source t) {
        super(t);
    }

    @Override
    public void bind(Source t) {
        this.reference = t.drift;
    }



    @Override
    public void apply(Particle p) {
        // The drift value is sampled at the particle's age and written to driftX.
        p.driftX = ((Drift) this.reference).valueAt(p.age);
    }

}
