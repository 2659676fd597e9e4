/*
 * lazily yields only the elements of a wrapped Iterable that VisibleQuestionFilter.VISIBLE_FILTER
 * accepts. hasNext and next both look ahead through advance, which stores the next accepted
 * element in nextItem and sets state; next then hands that element out and resets state to -1, so
 * the following call looks ahead again.
 */
package app.collections;

import holders.Holder;

import app.callbacks.VisibleQuestionFilter;

import markers.MappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator implements Iterator, MappedMarker {
    public final Holder source;
    public final
    Iterator iterator;
    // -1: next element not looked up yet, 0: no more elements, 1: nextItem is ready
    public int state = -1;
    public Object nextItem;

    public FilteringIterator(Holder sequence) {
        this.source = sequence;
        // the Holder passed in must wrap another Holder whose value is an Iterable; any other
        // shape fails here with a ClassCastException.
        this.iterator = ((Iterable) ((Holder) sequence.value).value).iterator();
    }

    public final void advance() {
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if ((Boolean) VisibleQuestionFilter.VISIBLE_FILTER.invoke(element)) {
                nextItem = element;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public boolean hasNext() {
        if (state == -1) {
            advance();
        }
        return state == 1;
    }

    @Override
    public Object next() {
        if (state == -1) {
            advance();
        }
        if (state == 0) {
            throw new NoSuchElementException();
        } else {
            Object result = nextItem;
            nextItem = null;
            state = -1;
            return result;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
