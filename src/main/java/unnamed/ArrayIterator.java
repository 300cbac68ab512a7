/*
 * Walks an array once, acting as both the Iterable and its own Iterator. iterator() returns this
 * same object without resetting index, so a second for-each over one instance yields nothing.
 */
package unnamed;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator implements Iterable, Iterator {
    private final Object[] items;
    /**
     * When false, hasNext and next throw instead of iterating.
     */
    boolean nestable = true;
    int index;

    public ArrayIterator(Object[] array) {
        this.items = array;
    }

    @Override
    public boolean hasNext() {
        if (!nestable) {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        }
        return this.index < this.items.length;
    }

    @Override
    public Iterator iterator() {
        return this;
    }

    @Override
    public Object next() {
        // Past the end, next throws NoSuchElementException carrying the current index.
        if (this.index >= this.items.length) {
            throw new NoSuchElementException(String.valueOf(this.index));
        }
        if (!nestable) {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        }
        return this.items[this.index++];
    }

    @Override
    public void remove() {
        throw new GdxRuntimeException("Remove not allowed.");
    }
}
