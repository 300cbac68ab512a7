/*
 * Wraps a caller's int array in a public field, storing the reference unchanged.
 */
package unnamed;

public class IntHolder  {
    public int[] values;

    public IntHolder(int[] values) {
        this.values = values;
    }
}
