package app.ui.list;

import android.view.View;

import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

/**
 * One row of the side menu: a title (a localization key, or a text already localized), an icon,
 * a badge count and whether it is enabled and visible. A click on the row runs onClick. Rows are
 * equal when their ids are; rows built without an id all have id 0.
 */
public class MenuEntry {

    public final int id;
    public final String title;
    public final int iconKey;
    public boolean enabled = true;
    public boolean visible = true;
    /**
     * The badge number; 0 shows no badge, -1 shows "-".
     */
    public int count;

    public MenuEntry(int id, String title, int iconKey) {
        this.id = id;
        this.title = title != null ? LocalizationManager.localize(title).toString() : null;
        this.iconKey = iconKey;
    }

    public MenuEntry(String title, int iconKey) {
        this(0, title, iconKey);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean getShowBadge() {
        return count != 0;
    }

    public int getBadgeCount() {
        return count;
    }

    public int visibility() {
        return visible ? View.VISIBLE : View.GONE;
    }

    public void onClick() {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MenuEntry && ((MenuEntry) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
