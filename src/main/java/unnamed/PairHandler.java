/*
 * A callback that receives two objects together in one accept call.
 */
package unnamed;

public interface PairHandler {
    public void accept(Object o1, Object o2);
}
