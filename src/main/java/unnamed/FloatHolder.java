/*
 * Mutable float box, so code sharing the instance sees updates.
 */
package unnamed;

public class FloatHolder {
    public float value;

    public FloatHolder() {
    }

    public FloatHolder(float value) {
        this.value = value;
    }

}
