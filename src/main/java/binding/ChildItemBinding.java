package binding;

import java.util.ArrayList;
import java.util.HashSet;

import eu.galdarex.bgrouplibrary.tools.DocumentEntry;

/**
 * A list of items that is rebuilt in one go: beginUpdate empties it, the new items are appended,
 * and endUpdate closes the update.
 */
public final class ChildItemBinding {

    public final int kind;
    public final ArrayList items = new ArrayList();
    public boolean updating;
    /** Locale keys of the document entries held, rebuilt by endUpdate (DocumentManager.getDocumentSet). */
    public final HashSet<String> documentSet = new HashSet<>();

    public ChildItemBinding(int kind) {
        this.kind = kind;
    }

    public static void beginUpdate(ChildItemBinding list) {
        list.updating = true;
        list.items.clear();
        list.documentSet.clear();
    }

    public static void endUpdate(ChildItemBinding list) {
        list.updating = false;
        for (Object item : list.items) {
            if (item instanceof DocumentEntry) {
                list.documentSet.add(((DocumentEntry) item).localeKey);
            }
        }
    }
}
