/*
 * Array adapter whose items must be MessageKey objects. Each item is shown as the localized text
 * of its messageKey, and any other item type fails with ClassCastException.
 */
package app.callbacks;

import android.content.Context;

import adapters.ItemArrayAdapter;

import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public final class LocalizedKeyAdapter extends ItemArrayAdapter {

    public LocalizedKeyAdapter(final Context context, final Object[] items) { super(context, items); }

    @Override
    public final String getText(final Object item) { return LocalizationManager.localize(((MessageKey)item).messageKey).toString(); }
}
