/*
 * Spinner adapter for document types that labels each item by its toString.
 */
package app.ui2;

import android.content.Context;

public final class DocumentTypeAdapter extends SpinnerOptionAdapter {

    public DocumentTypeAdapter(Context context, boolean showAllItem) {
        super(context, showAllItem);
    }
}
