/*
 * Caches the type, title and language text views of an SDS document row so that binding does not
 * search the layout on every bind. The three findViewById lookups run once for each inflated row.
 */
package app.ui2;

import android.view.View;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import app.tiles.ItemViewHolder;

public final class SdsDocumentViewHolder extends ItemViewHolder {

    public final TextViewFont docTypeView;
    public final TextViewFont titleView;
    public final TextViewFont languageView;


    public SdsDocumentViewHolder(View v) {

        super(v);
        // An id missing from the inflated layout would leave the field null.
        this.docTypeView = v.findViewById(R.id.product_sds_document_item_document_type);
        this.titleView = v.findViewById(R.id.product_sds_document_item_title);
        this.languageView = v.findViewById(R.id.product_sds_document_item_language);
    }
}
