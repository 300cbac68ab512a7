package unnamed;

/**
 * {@link Shape} that places particles on points of a path and can face them toward or away from an origin.
 * The origin is the position the shape reads, around which it builds its path (a guess: nothing
 * else sets it).
 */
public abstract class Spawner extends Shape {
    /**
     * The path that supplies the spawn points
     */
    public SpawnPath path = new SpawnPath();

    /**
     * Mode 0 or 3 picks a random path point, mode 1 loops along the path, mode 2 goes back and
     * forth.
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
    public void draw(Particle ingredient, CameraView f) {
        ingredient.velocity.set(0f, 0f, 0f);
        switch (mode) {
            case 0:
            case 3: {
                ingredient.position.set((Vector3) path.points[tint.nextIndex(path.points.length)]);
                break;
            }
            case 1: {
                // Wraps the caller's offsetY in place. A zero path length makes it NaN.
                f.offsetY %= path.length;
                float pathOffset = offset * path.length;
                float pathEnd = path.length;
                float t;
                if (reversed) {
                    // Adding path.length keeps the operand non-negative. Example: length 10,
                    // offset 0.2, offsetY 3 gives 5, or 9 when reversed.
                    t = (pathOffset + pathEnd - f.offsetY) % path.length;
                } else {
                    t = (pathOffset + pathEnd + f.offsetY) % path.length;
                }

                ingredient.position.set((Vector3) path.pointAt(t));
                break;
            }
            case 2: {
                // Period is two lengths. Reversed adds one extra length, shifting the phase to
                // start from the far end.
                f.offsetY %= path.length * 2f;
                float pathOffset = offset * path.length;
                float pathEnd = path.length;
                float t;
                if (reversed) {
                    t = (pathOffset + pathEnd * 3f + f.offsetY) % (path.length * 2f);
                } else {
                    t = (pathOffset + pathEnd * 2f + f.offsetY) % (path.length * 2f);
                }
                // Mirrors the return leg. Example: length 10, t 14 gives the point at 6.
                if (t > path.length) {
                    ingredient.position.set((Vector3) path.pointAt(path.length * 2f - t));
                } else {
                    ingredient.position.set((Vector3) path.pointAt(t));
                }

                break;
            }
            default:
                break;
        }
        // Facing 1 points toward origin, facing 2 away. Other values keep the zero velocity set
        // above.
        switch (facing) {
            case 1:
                ingredient.velocity.set(origin.x - ingredient.position.x, origin.y - ingredient.position.y, origin.z - ingredient.position.z);
                ingredient.velocity.normalize();
                break;
            case 2:
                ingredient.velocity.set(-origin.x + ingredient.position.x, -origin.y + ingredient.position.y, -origin.z + ingredient.position.z);
                ingredient.velocity.normalize();
                break;
            default:
                break;
        }
    }

    @Override
    public void readFields(DataReader f) {
        super.readFields(f);
        origin.set(position);
        speed = f.readFloat();
        // Field order must match the stream.
        mode = f.readByte();
        offset = f.readFloat();
        reversed = f.readBoolean();
        facing = f.readByte();
    }

    public static Vector2D tmpRotation = new Vector2D();
    public static Rotation2D tmpMatrix = new Rotation2D();

    /**
     * Returns the shared static matrix, which the next call overwrites.
     */
    public static Vector2D composeRotation(float alpha, float beta, float gamma) {
        tmpMatrix.setAngle(gamma);
        tmpRotation.set(alpha, beta);
        Rotation2D.rotate(tmpMatrix, tmpRotation, tmpRotation);
        return tmpRotation;
    }
}
