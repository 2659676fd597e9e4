package tasks;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

/**
 * State of looking up shared cart entries by product code: the entries not yet requested (queue),
 * the requests in flight (pending), the entries resolved so far (results) and the live data that
 * gets them once no request is left.
 */
public final class ProductCodeLookup {

    public final int kind;
    public final MutableLiveData liveData;
    public final LinkedList queue = new LinkedList();
    public final HashSet pending = new HashSet();
    public final ArrayList results = new ArrayList();

    public ProductCodeLookup(MutableLiveData liveData, int kind) {
        this.liveData = liveData;
        this.kind = kind;
    }
}
