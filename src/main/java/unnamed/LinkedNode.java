/*
 * An abstract doubly linked node whose hash code is that of the value it holds.
 */
package unnamed;

public abstract class LinkedNode {
    LinkedNode prev, next;
    Object value;

    protected LinkedNode() {}

    @Override
    public int hashCode() {
        return value.hashCode();
    }

}
