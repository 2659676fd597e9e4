package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.chemical.CmSdsDocumentList;
import com.calvitro.mobile.lib.commerce.data.product.data.SingleDocumentData;
import eu.galdarex.bgrouplibrary.fragments.ProductDocumentActionListener;
import eu.galdarex.bgrouplibrary.repository.LocalizationSelection;
import eu.galdarex.bgrouplibrary.tools.DocumentManager;
import app.tiles.BaseDeliveryModeAdapter;
import app.tiles.ItemViewHolder;
import app.util2.AppUtils;
import eu.galdarex.bgrouplibrary.utils.StringUtils;

/**
 * Binds SDS document entries to rows inflated from item_sds_document, showing document type, title
 * and a formatted language line. Items come from the base adapter's getItem and are cast to
 * SingleDocumentData. searchParams, fixed at construction, decides whether the language line can
 * appear at all.
 */
public final class SdsDocumentListAdapter extends BaseDeliveryModeAdapter {

    public final LocalizationSelection searchParams;
    public CmSdsDocumentList documents;


    public SdsDocumentListAdapter(Context context, ProductDocumentActionListener listener, LocalizationSelection searchParams) {

        super(context, listener);
        this.searchParams = searchParams;
    }


    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With attachToRoot set to false, RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sds_document, parent, false);
        return new SdsDocumentViewHolder(v);
    }


    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {

        // Holders always come from onCreateViewHolder, so this cast matches the type created
        // there.
        SdsDocumentViewHolder viewHolder = (SdsDocumentViewHolder) holder;
        SingleDocumentData document = (SingleDocumentData) getItem(position);
        // A null item returns early, so a recycled row keeps whatever it showed before.
        if (document == null) {
            return;
        }

        String type = document.getDocTypeName();
        // setTextIfNotNull leaves the old text when the value is null; the visibility call then
        // shows the view only when StringUtils.hasText accepts the value.
        AppUtils.setTextIfNotNull(viewHolder.docTypeView, type);
        AppUtils.setVisibleOrGone(viewHolder.docTypeView, StringUtils.hasText(document.getDocTypeName()));

        String title = document.getTitle();
        AppUtils.setTextIfNotNull(viewHolder.titleView, title);
        AppUtils.setVisibleOrGone(viewHolder.titleView, StringUtils.hasText(document.getTitle()));

        // Without a search selection that has both language and country, the language line is
        // hidden. Otherwise DocumentManager formats the document's language and country codes
        // against that selection, and the line is shown only if the result has text.
        if (searchParams == null || searchParams.language == null || searchParams.country == null) {
            AppUtils.setGone(viewHolder.languageView);
        } else {
            String lang = DocumentManager.formatLocaleName(searchParams, document.getLanguageCode(), document.getCountryCode());
            AppUtils.setTextIfNotNull(viewHolder.languageView, lang);
            AppUtils.setVisibleOrGone(viewHolder.languageView, StringUtils.hasText(lang));
        }
    }
}
