/*
 * copies a Sequence into a List.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.collections2.EmptyList;

import colors.ColorParser;

public abstract class SequencesKt extends SequenceBase {

    /**
     * reads one element ahead to pick the result: no elements gives the shared EmptyList.INSTANCE,
     * exactly one gives ColorParser.singletonList, and two or more give a new ArrayList in
     * iteration order.
     */
    public static List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object element = it.next();
        if (!it.hasNext()) {
            return ColorParser.singletonList(element);
        }
        ArrayList mutableItems = new ArrayList();
        mutableItems.add(element);
        while (it.hasNext()) {
            element = it.next();
            mutableItems.add(element);
        }
        return mutableItems;
    }
}
