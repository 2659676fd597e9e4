/*
 * Wraps one TreeSet, which keeps its items sorted and drops duplicates.
 */
package app.consent3;

import java.util.TreeSet;

public final class SortedIdSet {

    public final TreeSet items = new TreeSet();
}
