/*
 * Holds a collection of gifts and groups it into rows of three; get returns the collection
 * unchanged.
 */
package app.gift;

import eu.galdarex.bgrouplibrary.repository.GiftData;

import java.util.ArrayList;
import java.util.List;

import java.util.function.Supplier;

public final class GiftRowGrouper implements Supplier<Object> {
    public final Object source;

    public GiftRowGrouper(Object source2) {
        this.source = source2;
    }

    // Splits the gifts into rows of at most three items.
    public ArrayList<List<GiftData>> groupIntoRows() {
        ArrayList<List<GiftData>> outerList = new ArrayList<>();
        ArrayList<GiftData> rowList = new ArrayList<>();
        // The source must be a List of GiftData: it is iterated as an Iterable and its size is
        // read as a List, so other types throw ClassCastException.
        Object list = this.source;

        int index2 = 0;
        for (Object itemObj : (Iterable) list) {
            int currentIndex = index2;
            int nextIndex = index2 + 1;
            // Stops with ArithmeticException if the int counter wraps past Integer.MAX_VALUE into
            // a negative value.
            if (currentIndex < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            GiftData item = (GiftData) itemObj;
            // A full row is closed only when the next item arrives, so the last row is closed by
            // the check below. Seven items give rows of 3, 3 and 1, and an empty source gives no
            // rows.
            if (rowList.size() == 3) {
                outerList.add(rowList);
                rowList = new ArrayList<>();
            }
            rowList.add(item);
            if (currentIndex == ((List) list).size() - 1) {
                outerList.add(rowList);
            }
            index2 = nextIndex;
        }
        return outerList;
    }

    @Override
    public Object get() {
        return this.source;
    }
}
