/*
 * Holds the parameters of a particle effect, loads them from a DataReader and turns the ones that
 * report isPresent into an ordered list of modifiers. applyTo then runs that list over a particle
 * buffer. readFrom ends by rebuilding the list, so loaded settings take effect without a separate
 * call. resetAll calls reset on every parameter but leaves the modifier list as it is.
 */
package unnamed;

import java.util.Vector;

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
    /**
     * Holds Modifier objects only, one for each present parameter, in the order rebuildModifiers
     * adds them.
     */
    private Vector modifiers = new Vector();

    /**
     * All nineteen parameters are reset; duration comes between contrast and saturation, the same
     * place it has in readFrom.
     */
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
     * Stream layout: enabled as a boolean, strength as a float and active as a boolean, then each
     * parameter reads its own data in this order, with duration after contrast. Moving any line
     * shifts every value read after it.
     */
    public void readFrom(DataReader reader) {
        this.enabled = reader.readBoolean();
        this.strength = reader.readFloat();
        this.active = reader.readBoolean();
        this.alpha.readFrom(reader);
        this.color.readFrom(reader);
        this.blur.readFrom(reader);
        this.shake.readFrom(reader);
        this.pulse.readFrom(reader);
        this.scale.readFrom(reader);
        this.glow.readFrom(reader);
        this.wobble.readFrom(reader);
        this.bounce.readFrom(reader);
        this.spin.readFrom(reader);
        this.fade.readFrom(reader);
        this.brightness.readFrom(reader);
        this.contrast.readFrom(reader);
        this.duration.readFrom(reader);
        this.saturation.readFrom(reader);
        this.gamma.readFrom(reader);
        this.offsetX.readFrom(reader);
        this.offsetY.readFrom(reader);
        this.offsetZ.readFrom(reader);
        // Rebuilding here makes the modifier list match the parameters the stream just marked
        // present.
        this.rebuildModifiers();
    }

    /**
     * Each modifier makes a full pass over the buffer, and the buffer is rewound for each pass.
     * The order of rebuildModifiers is therefore the order of application. With no modifiers the
     * particles are left untouched.
     */
    public void applyTo(ItemList2 buffer) {
        // Each modifier's draw is called once per particle in every pass. A modifier added later
        // in the list therefore sees what earlier ones did to each particle.
        for (int i = 0; i < this.modifiers.size(); i++) {
            Modifier modifier = (Modifier) this.modifiers.elementAt(i);
            buffer.reset();
            while (buffer.hasNext()) {
                modifier.draw((Particle) buffer.next());
            }
        }
    }

    /**
     * The modifier list does not track the parameters by itself, so this must run again after any
     * isPresent state changes. Its order (alpha, glow, color, blur, and so on) differs from the
     * field order and sets the order of application.
     */
    public void rebuildModifiers() {
        // Clearing the existing Vector in place means repeated calls never stack up duplicate
        // modifiers; the null branch only matters if the field was cleared.
        if (this.modifiers != null) {
            this.modifiers.removeAllElements();
        } else {
            this.modifiers = new Vector();
        }
        // Each modifier is given this whole settings object, not just the one parameter that
        // enabled it.
        if (this.alpha.isPresent()) {
            this.modifiers.addElement(new DirectionTrack(this));
        }
        if (this.glow.isPresent()) {
            this.modifiers.addElement(new TimeScaleLink(this));
        }
        if (this.color.isPresent()) {
            this.modifiers.addElement(new ModelLinker(this));
        }
        if (this.blur.isPresent()) {
            this.modifiers.addElement(new TextureBinding(this));
        }
        if (this.scale.isPresent()) {
            this.modifiers.addElement(new ScaleTrack(this));
        }
        if (this.shake.isPresent()) {
            this.modifiers.addElement(new OrbitPositioner(this));
        }
        if (this.pulse.isPresent()) {
            this.modifiers.addElement(new ReadoutBinder(this));
        }
        // Duration is applied after pulse and before bounce.
        if (this.duration.isPresent()) {
            this.modifiers.addElement(new DurationModifier(this));
        }
        if (this.bounce.isPresent()) {
            this.modifiers.addElement(new FieldBinding(this));
        }
        if (this.wobble.isPresent()) {
            this.modifiers.addElement(new PrimarySpriteBinder(this));
        }
        if (this.spin.isPresent()) {
            this.modifiers.addElement(new ScaleByCurve(this));
        }
        if (this.fade.isPresent()) {
            this.modifiers.addElement(new SpeedCurveModifier(this));
        }
        if (this.brightness.isPresent()) {
            this.modifiers.addElement(new BrightnessModifier(this));
        }
        if (this.contrast.isPresent()) {
            this.modifiers.addElement(new ScaleByFactor(this));
        }
        if (this.saturation.isPresent()) {
            this.modifiers.addElement(new SecondarySpriteBinder(this));
        }
        if (this.gamma.isPresent()) {
            this.modifiers.addElement(new GammaModifier(this));
        }
        if (this.offsetX.isPresent()) {
            this.modifiers.addElement(new ReferenceComponent(this));
        }
        if (this.offsetY.isPresent()) {
            this.modifiers.addElement(new OffsetYModifier(this));
        }
        if (this.offsetZ.isPresent()) {
            this.modifiers.addElement(new PropertyBinder(this));
        }
    }

}
