package app.ui.items;

import android.text.TextUtils;

/**
 * One row of a MultiTypeAdapter list. id tells rows apart when a new list is diffed against the
 * shown one (isSameItem); the content checks decide whether a row that stayed must be rebound.
 */
public abstract class ListItem {

    public final String id;

    /**
     * The same value as id, under the name some rows compare it by.
     */
    public final String key;

    public ListItem(String id) {
        this.id = id;
        this.key = id;
    }

    /**
     * Whether other stands for the same row: by default a row of the same class with the same id.
     */
    public boolean isSameItem(ListItem other) {
        return areItemsTheSame(other);
    }

    public boolean areItemsTheSame(ListItem other) {
        return other != null && other.getClass() == getClass() && TextUtils.equals(id, other.id);
    }

    /**
     * Whether a row that stayed shows the same content. Rows override one of the names below; by
     * default the row is rebound unless it is the very same object.
     */
    public boolean isContentSame(ListItem other) {
        return isSameContent(other);
    }

    public boolean isSameContent(ListItem other) {
        return areContentsTheSame(other);
    }

    public boolean areContentsTheSame(ListItem other) {
        return equalsItem(other);
    }

    public boolean equalsItem(ListItem other) {
        return isSame(other);
    }

    public boolean isSame(ListItem other) {
        return isSameAs(other);
    }

    public boolean isSameAs(ListItem other) {
        return matches(other);
    }

    public boolean matches(ListItem other) {
        return this == other;
    }
}
