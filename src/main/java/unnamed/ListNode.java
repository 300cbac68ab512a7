/*
 * Node of a doubly linked list; only code in this package can create one.
 */
package unnamed;

public final class ListNode {
    public ListNode next;
    public ListNode prev;
    public Object value;

    ListNode() {
    }
}
