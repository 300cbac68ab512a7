package unnamed;

/**
 * 粒子特效修改器
 */
public abstract class Modifier {
	public static float progress = 0;
	public DataBlock scene;
	protected EffectSettings context;

	public Modifier(EffectSettings scene) {
		this.context = scene;
		// init runs inside the base constructor, before any subclass field initializers.
		init(scene);
	}

	public abstract void init(EffectSettings scene);

	public abstract void draw(Particle particle);
}
