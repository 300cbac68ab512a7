/*
 * A get and set pair over a single untyped value.
 */
package unnamed;

public interface ValueHolder {
	public Object get();
	public void set(Object v);
}
