/*
 * Lets a Kotlin Sequence be used where Java expects an Iterable, such as a for-each loop. Each
 * iterator() call asks the sequence for a new iterator.
 */
package app.wrap;

import java.util.Iterator;

import kotlin.sequences.Sequence;


public final class IterableWrapper implements Iterable<Object> {

    public final Sequence delegate;

    public IterableWrapper(Sequence delegate) {
        this.delegate = delegate;
    }
    @Override
    public final Iterator<Object> iterator() {
        return delegate.iterator();
    }
}
