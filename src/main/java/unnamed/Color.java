/*
 * Plain RGB colour with float channels and no alpha.
 */
package unnamed;

public class Color {
    /**
     * These constants are mutable shared objects, so writing a channel of one changes it for every
     * user.
     */
    public static final Color WHITE = new Color(1, 1, 1);
    public static final Color BLACK = new Color(0, 0, 0);
    public static final Color BLUE = new Color(0, 0, 1);
    public static final Color GREEN = new Color(0, 1, 0);
    public static final Color RED = new Color(1, 0, 0);
    public float blue = 0;
    public float green = 0;
    public float red = 0;

    public Color(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public Color() {
    }
}
