/*
 * Copies a list without its null elements; a null list gives an immutable empty list, otherwise a
 * new ArrayList is returned.
 */
package eu.galdarex.bgrouplibrary.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListUtils<T> {

    public List<T> eraseNullValues(List<T> coll) {
        if (coll == null) {
            return Collections.emptyList();
        }
        List<T> retVal = new ArrayList<>();
        for (T t : coll) {
            if (t != null) {
                retVal.add(t);
            }
        }
        return retVal;
    }
}
