package unnamed;

import java.util.Vector;

/**
 * Parameter block for a particle effect. Each enabled parameter becomes a modifier that applyTo
 * runs over the particles.
 */
public class EffectSettings {

    public FloatParam alpha = new FloatParam(1.0f);
    public ColorParam color = new ColorParam(new Color2(1.0f, 1.0f, 1.0f));
    public FloatParam blur = new FloatParam(0.0f);
    public FloatParam shake = new FloatParam(0.0f);
    public FloatParam pulse = new FloatParam(0.0f);
    public FloatParam scale = new FloatParam(1.0f);
    public FloatParam glow = new FloatParam(1.0f);
    public FloatParam wobble = new FloatParam(0.0f);
    public FloatParam bounce = new FloatParam(0.0f);
    public FloatParam spin = new FloatParam(0.0f);
    public FloatParam fade = new FloatParam(0.0f);
    public FloatParam brightness = new FloatParam(1.0f);
    public FloatParam contrast = new FloatParam(1.0f);
    public FloatParam saturation = new FloatParam(1.0f);
    public FloatParam gamma = new FloatParam(1.0f);
    public FloatParam offsetX = new FloatParam(0.0f);
    public FloatParam offsetY = new FloatParam(0.0f);
    public FloatParam offsetZ = new FloatParam(0.0f);
    public FloatParam duration = new FloatParam(30.0f);
    public boolean enabled = true;
    public float strength = 1.0f;
    public boolean active = false;
    private Vector effects = new Vector();

    public void resetAll() {
        this.alpha.reset();
        this.color.reset();
        this.blur.reset();
        this.shake.reset();
        this.pulse.reset();
        this.scale.reset();
        this.glow.reset();
        this.wobble.reset();
        this.bounce.reset();
        this.spin.reset();
        this.fade.reset();
        this.brightness.reset();
        this.contrast.reset();
        this.duration.reset();
        this.saturation.reset();
        this.gamma.reset();
        this.offsetX.reset();
        this.offsetY.reset();
        this.offsetZ.reset();
    }

    /**
     * This read order is the stream format. Duration comes between contrast and saturation, unlike
     * the field order. The modifier list is rebuilt afterwards so it matches the loaded flags.
     */
    public void readFrom(DataReader dis) {
        this.enabled = dis.readBoolean();
        this.strength = dis.readFloat();
        this.active = dis.readBoolean();
        this.alpha.readFrom(dis);
        this.color.readFrom(dis);
        this.blur.readFrom(dis);
        this.shake.readFrom(dis);
        this.pulse.readFrom(dis);
        this.scale.readFrom(dis);
        this.glow.readFrom(dis);
        this.wobble.readFrom(dis);
        this.bounce.readFrom(dis);
        this.spin.readFrom(dis);
        this.fade.readFrom(dis);
        this.brightness.readFrom(dis);
        this.contrast.readFrom(dis);
        this.duration.readFrom(dis);
        this.saturation.readFrom(dis);
        this.gamma.readFrom(dis);
        this.offsetX.readFrom(dis);
        this.offsetY.readFrom(dis);
        this.offsetZ.readFrom(dis);
        this.rebuildEffects();
    }

    /**
     * Each modifier makes a full pass over the buffer, and the buffer is rewound for each pass.
     * The order of rebuildEffects is therefore the order of application. With no modifiers the
     * particles are left untouched.
     */
    public void applyTo(ItemList2 buffer) {
        for (int effCount = 0; effCount < this.effects.size(); effCount++) {
            Modifier e = (Modifier) this.effects.elementAt(effCount);
            buffer.reset();
            while (buffer.hasNext()) {
                e.draw((Particle) buffer.next());
            }
        }
    }

    /**
     * The modifier list does not track the parameters by itself, so this must run again after any
     * isPresent state changes. Its order (alpha, glow, color, blur, and so on) differs from the
     * field order and sets the order of application.
     */
    public void rebuildEffects() {
        if (this.effects != null) {
            this.effects.removeAllElements();
        } else {
            this.effects = new Vector();
        }
        if (this.alpha.isPresent()) {
            this.effects.addElement(new DirectionTrack(this));
        }
        if (this.glow.isPresent()) {
            this.effects.addElement(new TimeScaleLink(this));
        }
        if (this.color.isPresent()) {
            this.effects.addElement(new ModelLinker(this));
        }
        if (this.blur.isPresent()) {
            this.effects.addElement(new TextureBinding(this));
        }
        if (this.scale.isPresent()) {
            this.effects.addElement(new ScaleTrack(this));
        }
        if (this.shake.isPresent()) {
            this.effects.addElement(new OrbitPositioner(this));
        }
        if (this.pulse.isPresent()) {
            this.effects.addElement(new ReadoutBinder(this));
        }
        if (this.duration.isPresent()) {
            this.effects.addElement(new DurationModifier(this));
        }
        if (this.bounce.isPresent()) {
            this.effects.addElement(new FieldBinding(this));
        }
        if (this.wobble.isPresent()) {
            this.effects.addElement(new PrimarySpriteBinder(this));
        }
        if (this.spin.isPresent()) {
            this.effects.addElement(new ScaleByCurve(this));
        }
        if (this.fade.isPresent()) {
            this.effects.addElement(new SpeedCurveModifier(this));
        }
        if (this.brightness.isPresent()) {
            this.effects.addElement(new BrightnessModifier(this));
        }
        if (this.contrast.isPresent()) {
            this.effects.addElement(new ScaleByFactor(this));
        }
        if (this.saturation.isPresent()) {
            this.effects.addElement(new SecondarySpriteBinder(this));
        }
        if (this.gamma.isPresent()) {
            this.effects.addElement(new GammaModifier(this));
        }
        if (this.offsetX.isPresent()) {
            this.effects.addElement(new ReferenceComponent(this));
        }
        if (this.offsetY.isPresent()) {
            this.effects.addElement(new OffsetYModifier(this));
        }
        if (this.offsetZ.isPresent()) {
            this.effects.addElement(new PropertyBinder(this));
        }
    }

}
