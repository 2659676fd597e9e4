/*
 * Spinner adapter for document categories that labels each item by its toString.
 */
package app.ui2;

import android.content.Context;

public final class DocumentCategoryAdapter extends SpinnerOptionAdapter {

    public DocumentCategoryAdapter(Context context, boolean showAllItem) {
        super(context, showAllItem);
    }
}
