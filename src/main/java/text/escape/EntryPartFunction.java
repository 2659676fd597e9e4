/*
 * Maps a Map.Entry to its value or its key as a CharSequence, chosen by the part given at
 * construction.
 */
package text.escape;

import java.util.Map;
import java.util.function.Function;

public final class EntryPartFunction implements Function {
    public final int part;

    public EntryPartFunction(int part) {
        this.part = part;
    }

    // Part 0 selects the entry's value, any other part its key
    @Override
    public final Object apply(Object element) {
        switch (this.part) {
            case 0:
                // Elements must be Map.Entry instances whose parts are CharSequence or null;
                // otherwise these casts throw ClassCastException.
                return (CharSequence) ((Map.Entry) element).getValue();
            default:
                return (CharSequence) ((Map.Entry) element).getKey();
        }
    }
}
