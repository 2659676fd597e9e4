/*
 * iterates in one of two modes, chosen by the constructor. mode 0 reads a TransformingSequence's
 * source and returns each element passed through its transform. mode 1 walks a tree depth first
 * from a SourceIterator: each element is returned before its children, which
 * IteratorSelector.SELECTOR supplies as an iterator, and stack holds the parent iterators still to
 * be resumed, most recent last.
 */
package app.collections;

import app.consent3.SourceIterator;

import text.IterableSourceIterator;

import java.util.ArrayList;
import java.util.Iterator;

import app.collections2.CollectionUtils;
import app.collections2.ListUtils2;

import iterators.IteratorSelector;

import markers.MappedMarker;

public final class FlatteningIterator implements Iterator, MappedMarker {
    public final int mode;
    /**
     * holds the TransformingSequence in mode 0 and the ArrayList of suspended parent iterators in
     * mode 1.
     */
    public final Object stack;

    public FlatteningIterator(TransformingSequence sequence) {
        mode = 0;
        this.stack = sequence;
        this.iterator = new IterableSourceIterator(sequence.source);
    }

    public FlatteningIterator(SourceIterator iterator) {
        mode = 1;
        this.stack = new ArrayList();
        this.iterator = iterator;
    }

    public Iterator iterator;

    @Override
    public boolean hasNext() {
        switch (mode) {
            case 0:
                return iterator.hasNext();
            default:
                return iterator.hasNext();
        }
    }

    @Override
    public Object next() {
        switch (mode) {
            case 0:
                return ((TransformingSequence) stack).transform.invoke(iterator.next());
            default:
                final Object result = iterator.next();
                Iterator nested = (Iterator) IteratorSelector.SELECTOR.invoke(result);
                final ArrayList log_list = (ArrayList) stack;
                // descend into the element's children if it has any, otherwise resume the nearest parent with elements left
                if (nested != null && nested.hasNext()) {
                    log_list.add(iterator);
                    iterator = nested;
                } else {
                    // popping until a parent has elements left keeps hasNext true while any
                    // ancestor still has work. Example: root [A], A's children [B]: next gives A
                    // and pushes root; next gives B, the child iterator is now empty, so root is
                    // popped, it is empty too and the stack is empty, so hasNext turns false.
                    while ((!iterator.hasNext()) && !log_list.isEmpty()) {
                        Iterator replacement = (Iterator) CollectionUtils.last(log_list);
                        ListUtils2.removeLast(log_list);
                        iterator = replacement;
                    }
                }
                return result;
        }
    }

    @Override
    public void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
