/*
 * Callback that compares two Objects and returns an int result.
 */
package unnamed;

public interface Comparer {
   int compare(Object first, Object second);
}
