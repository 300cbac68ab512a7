/*
 * Positions each particle on a path and optionally aims its velocity toward or away from the
 * origin. draw picks the spot by mode: a random path point, a point moving along the path, or one
 * bouncing back and forth. View.offsetY serves as the moving phase. readFields loads the settings
 * and copies the read position into origin, which the facing modes then use.
 */
package unnamed;

/**
 * {@link Shape} that places particles on points of a path and can face them toward or away from an origin.
 * The origin is the position the shape reads, around which it builds its path.
 */
public abstract class Spawner extends Shape {
    /**
     * The path that supplies the spawn points
     */
    public SpawnPath path = new SpawnPath();

    /**
     * Path mode for draw: 0 or 3 random point, 1 looping, 2 back and forth.
     */
    public byte mode = 0;

    public float speed = 1f;
    public float offset = 0;
    public boolean reversed = false;

    public Vector3 origin = new Vector3();
    public byte facing = 0;

    /** Middle of the area the shape last built. */
    public Vector3 center = new Vector3();

    @Override
    public void draw(Particle particle, CameraView view) {
        // Velocity stays zero unless a facing mode sets a direction below.
        particle.velocity.set(0f, 0f, 0f);
        switch (mode) {
            case 0:
            case 3: {
                // Picks a uniformly chosen index among the path points.
                particle.position.set((Vector3) path.points[random.nextIndex(path.points.length)]);
                break;
            }
            case 1: {
                // The phase in view.offsetY is wrapped in place, so it stays within one path
                // length.
                view.offsetY %= path.length;
                float pathOffset = offset * path.length;
                float pathEnd = path.length;
                float t;
                if (reversed) {
                    // Adding a full length keeps the sum positive before the modulo. Example:
                    // length 10, offset 0.2, offsetY 3 gives t 5, or 9 when reversed.
                    t = (pathOffset + pathEnd - view.offsetY) % path.length;
                } else {
                    t = (pathOffset + pathEnd + view.offsetY) % path.length;
                }

                particle.position.set((Vector3) path.pointAt(t));
                break;
            }
            case 2: {
                // One round trip is two path lengths; the phase wraps at that period.
                view.offsetY %= path.length * 2f;
                float pathOffset = offset * path.length;
                float pathEnd = path.length;
                float t;
                if (reversed) {
                    // Reversed adds one extra length, shifting the phase by half a round trip so
                    // motion starts at the far end. Example: length 10, offset 0, offsetY 0 gives
                    // t 10 reversed, 0 otherwise.
                    t = (pathOffset + pathEnd * 3f + view.offsetY) % (path.length * 2f);
                } else {
                    t = (pathOffset + pathEnd * 2f + view.offsetY) % (path.length * 2f);
                }
                // The second half of the period mirrors back. Example: length 10, t 13 gives the
                // point at 7.
                if (t > path.length) {
                    particle.position.set((Vector3) path.pointAt(path.length * 2f - t));
                } else {
                    particle.position.set((Vector3) path.pointAt(t));
                }

                break;
            }
            default:
                break;
        }
        switch (facing) {
            case 1:
                // Facing 1 points the velocity from the particle toward origin; facing 2 below
                // points it away.
                particle.velocity.set(origin.x - particle.position.x, origin.y - particle.position.y, origin.z - particle.position.z);
                particle.velocity.normalize();
                break;
            case 2:
                particle.velocity.set(-origin.x + particle.position.x, -origin.y + particle.position.y, -origin.z + particle.position.z);
                particle.velocity.normalize();
                break;
            default:
                break;
        }
    }

    @Override
    public void readFields(DataReader reader) {
        super.readFields(reader);
        // origin copies the position the superclass just read, so it must follow super.readFields.
        origin.set(position);
        // Stream order: speed, mode, offset, reversed, facing.
        speed = reader.readFloat();
        mode = reader.readByte();
        offset = reader.readFloat();
        reversed = reader.readBoolean();
        facing = reader.readByte();
    }

    public static Vector2D tmpVector = new Vector2D();
    public static Rotation2D tmpRotation = new Rotation2D();

    /**
     * Returns the shared static vector, which the next call overwrites.
     */
    public static Vector2D composeRotation(float x, float y, float angle) {
        // Rotates (x, y) by angle in place on the shared vector.
        tmpRotation.setAngle(angle);
        tmpVector.set(x, y);
        Rotation2D.rotate(tmpRotation, tmpVector, tmpVector);
        return tmpVector;
    }
}
