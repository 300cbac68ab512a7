/*
 * Default settings for a behavior of type 5: target at the origin, zero max impulse, frequency 5
 * and damping ratio 0.7.
 */
package unnamed;

public class SpawnSettings extends BehaviorDef {
    public final Vector2D target = new Vector2D();

    public float maxImpulse;

    public float frequency;

    public float dampingRatio;

    public SpawnSettings() {
        // type is fixed at 5 for this class.
        type = 5;
        target.set(0, 0);
        maxImpulse = 0f;
        frequency = 5f;
        dampingRatio = 0.7f;
    }
}
