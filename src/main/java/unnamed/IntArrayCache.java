/*
 * Hands out one int array per requested length, built on the first request and returned from the
 * Hashtable on every later request.
 */
package unnamed;

import java.util.Hashtable;

public class IntArrayCache {
    private final Hashtable cache;

    public IntArrayCache() {
        this.cache = new Hashtable();
    }

    public int[] getOrCreate(int i) {
        if (!this.cache.containsKey(new Integer(i))) {
            this.cache.put(new Integer(i), new IntHolder(this.createArray(i)));
        }
        return ((IntHolder) this.cache.get(new Integer(i))).values;
    }

    /**
     * The default is a zero-filled array; a subclass can override it to build the cached array
     * differently.
     */
    protected int[] createArray(int i) {
        return new int[i];
    }
}
