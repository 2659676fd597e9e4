/*
 * contract for anything whose elements are read through an Iterator, as SequencesKt.toList does.
 */
package app.collections;

import java.util.Iterator;

public interface Sequence {
    public Iterator iterator();
}
