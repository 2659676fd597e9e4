/*
 * wraps a source sequence with a count; each iterator call builds a new TakeIterator over this
 * object.
 */
package app.collections;

import java.util.Iterator;

public final class TakeSequence implements Sequence {
    public final Sequence source;
    public final int count;

    public TakeSequence(Sequence source, int count) {
        this.source = source;
        this.count = count;
        // negative counts are rejected; zero is accepted.
        if (count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + count + '.');
        }
    }

    @Override
    public Iterator iterator() {
        return new TakeIterator(this);
    }
}
