/*
 * The constructor stores the settings and then calls init, which runs before any subclass field
 * initializers; draw applies the modifier to one particle.
 */
package unnamed;

/**
 * 粒子特效修改器
 */
public abstract class Modifier {
	public static float progress = 0;
	public DataBlock param;
	protected EffectSettings context;

	public Modifier(EffectSettings settings) {
		this.context = settings;
		init(settings);
	}

	public abstract void init(EffectSettings settings);

	public abstract void draw(Particle particle);
}
