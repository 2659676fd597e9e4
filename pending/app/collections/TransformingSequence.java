/*
 * pairs an IterableSource with a Transform; each iterator call returns a new FlatteningIterator in
 * mode 0, which applies transform to every source element as it is read.
 */
package app.collections;

import text.IterableSource;
import text.Transform;

import java.util.Iterator;

public final class TransformingSequence implements Sequence {
    public final IterableSource source;
    public final Transform transform;

    public TransformingSequence(IterableSource source, Transform transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Iterator iterator() {
        return new FlatteningIterator(this);
    }
}
