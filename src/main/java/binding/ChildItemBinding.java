package binding;

import java.util.ArrayList;

/**
 * A list of items that is rebuilt in one go: beginUpdate empties it, the new items are appended,
 * and endUpdate closes the update.
 */
public final class ChildItemBinding {

    public final int kind;
    public final ArrayList items = new ArrayList();
    public boolean updating;

    public ChildItemBinding(int kind) {
        this.kind = kind;
    }

    public static void beginUpdate(ChildItemBinding list) {
        list.updating = true;
        list.items.clear();
    }

    public static void endUpdate(ChildItemBinding list) {
        list.updating = false;
    }
}
