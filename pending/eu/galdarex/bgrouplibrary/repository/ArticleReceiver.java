/*
 * Receives an article response and hands its data to a DataObserver, together with the owning
 * repository's database, the article code and the option. After that, the base
 * CacheWritingReceiver handles the same response. kind picks the data shape: 0 means detail data,
 * and any other value means article documents.
 */
package eu.galdarex.bgrouplibrary.repository;

import app.bookmarks.DataObserver;
import app.bookmarks.InvoiceViewHolder;
import com.calvitro.mobile.lib.commerce.data.chemical.Detail;
import com.calvitro.mobile.lib.commerce.data.product.data.ArticleDocumentsData;
import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver;
import com.calvitro.mobile.lib.http.response.Response;

public final class ArticleReceiver extends CacheWritingReceiver {
    public final int kind;
    public final OrganizationRepository owner;
    public final String articleCode;
    public final String option;

    public ArticleReceiver(androidx.lifecycle.MutableLiveData liveData, OrganizationRepository organizationRepository, String str, String opt, int i) {
        super(liveData);
        this.kind = i;
        this.owner = organizationRepository;
        this.articleCode = str;
        this.option = opt;
    }

    @Override
    public final void onResponse(Response response) {
        switch (this.kind) {
            case 0:
                // A null response passes null on. A non-null response whose data is not a Detail
                // fails the cast with ClassCastException before super.onResponse runs.
                new DataObserver(InvoiceViewHolder.DETAIL, this.owner.database, this.articleCode, this.option).execute(response != null ? (Detail) response.getData() : null);
                super.onResponse(response);
                return;
            default:
                new DataObserver(InvoiceViewHolder.DOCUMENTS, this.owner.database, this.articleCode, this.option).execute(response != null ? (ArticleDocumentsData) response.getData() : null);
                super.onResponse(response);
                return;
        }
    }
}
