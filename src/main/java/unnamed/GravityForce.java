/*
 * Pulls a particle's velocity along a gravity direction each step. The velocity is held as a unit
 * direction in velocity plus a magnitude in speedMultiplier. apply rebuilds the full vector, adds
 * the gravity step, then splits it back into length and direction. readSettings fills the
 * direction, magnitude and speed factor from a data stream.
 */
package unnamed;

/**
 * Applies gravity to a {@link Particle}.
 */
public class GravityForce extends Behavior {
    /**
     * Direction of gravity.
     */
    public Vector3 gravity = new Vector3(0, 1, 0);

    /**
     * Gravity magnitude.
     */
    public float gravityMagnitude = 9.8f;

    /**
     * Scales the per-particle gravity factor.
     */
    public float speedFactor = 1.0f;

    @Override
    public void apply(Particle particle, float deltaTime) {
        // per particle gravity multiplier
        float influence = (1f + (particle.gravity * speedFactor)) * (gravityMagnitude * deltaTime);
        tmpGravity.set(gravity);
        tmpGravity.scale(influence);

        tmpVelocity.set(particle.velocity);
        tmpVelocity.scale(particle.speedMultiplier);
        tmpVelocity.add(tmpGravity);
        // The new length becomes the speed, and the normalized vector the direction, keeping the
        // direction-plus-magnitude split.
        particle.speedMultiplier = tmpVelocity.length();
        tmpVelocity.normalize();
        particle.velocity.set(tmpVelocity);
    }

    public void readSettings(DataReader reader) {
        // Reads five floats in this order: gravity x, y, z, magnitude, speed factor.
        gravity.x = reader.readFloat();
        gravity.y = reader.readFloat();
        gravity.z = reader.readFloat();
        gravityMagnitude = reader.readFloat();
        speedFactor = reader.readFloat();
    }

    /**
     * Shared static scratch vectors that each apply call overwrites.
     */
    public static Vector3 tmpVelocity = new Vector3();
    public static Vector3 tmpGravity = new Vector3();
}
