/*
 * Holds a float weight paired with an integer count.
 */
package unnamed;

class WeightedEntry {
	public float weight;
	public int count;
}
