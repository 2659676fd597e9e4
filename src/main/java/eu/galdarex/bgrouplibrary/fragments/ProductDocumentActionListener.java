/*
 * Handles taps on product document items. If the adapter is an SDS document list with a non-empty
 * TPS list and the tapped item's title matches a document there by code, the match is rebuilt as a
 * CmDocument and handed to the security data sheet downloader. Any other item goes to
 * openDocument, which rewrites the URL, picks a file name and toolbar color and opens the PDF
 * viewer.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.ui2.SdsDocumentListAdapter;

import app.tiles.AdapterConfig;
import app.tiles.BaseDeliveryModeAdapter;
import app.cart2.SearchUtils;
import com.calvitro.mobile.lib.http.manager.HttpService;
import eu.galdarex.bgrouplibrary.utils.workplaceinstructioncard.CmDocumentDownloaderReceiver;
import eu.galdarex.bgrouplibrary.utils.workplaceinstructioncard.SecurityDataSheetDownloader;
import app.ui.util.BaseDecoder;
import listeners.ActivityHost;
import com.calvitro.mobile.lib.http.manager.HttpService; // took the place of services.ServiceLocator.get()
import eu.galdarex.bgrouplibrary.utils.StringUtils;

import android.content.Context;
import android.net.Uri;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.chemical.CmDocument;
import eu.galdarex.bgrouplibrary.data.chemical.CmSdsDocumentList;
import com.calvitro.mobile.lib.commerce.data.product.data.SingleDocumentData;

import java.util.Collection;

public final class ProductDocumentActionListener extends AdapterConfig {

    public final ProductDocumentFragment fragment;

    public ProductDocumentActionListener(ProductDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdapterItemClick(BaseDeliveryModeAdapter adapter, Object item) {
        // Every item is cast to SingleDocumentData, so any adapter using this listener must hold
        // only that type.
        SingleDocumentData data = (SingleDocumentData) item;
        if (adapter instanceof SdsDocumentListAdapter) {
            SdsDocumentListAdapter dpiAdapter = (SdsDocumentListAdapter) adapter;
            CmSdsDocumentList documents = dpiAdapter.documents;
            CmDocument document = null;
            Collection tpsList = documents != null ? documents.getCmTpsDocumentList() : null;
            boolean hasTpsList = tpsList != null && !tpsList.isEmpty();
            // The lookup by title runs only when the TPS list is non-empty; a title with no match
            // falls through to openDocument like any other document.
            if (hasTpsList && SearchUtils.findDocumentByCode(documents, data.getTitle()) != null) {
                // The adapter's documents are read again and the lookup is repeated. If this
                // second lookup finds nothing, the downloader receives document, which is still
                // null at this point.
                CmSdsDocumentList currentDocuments = dpiAdapter.documents;
                Collection currentTpsList = currentDocuments != null ? currentDocuments.getCmTpsDocumentList() : null;
                SingleDocumentData tpsDocument;
                if (currentTpsList != null && !currentTpsList.isEmpty()) {
                    tpsDocument = SearchUtils.findDocumentByCode(currentDocuments, data.getTitle());
                } else {
                    tpsDocument = null;
                }
                Context context = fragment.getContext();
                // getContext() is null while the fragment is detached. Then nothing is downloaded,
                // yet the early return still keeps the document from opening in the viewer.
                if (context != null) {
                    // The matched title is passed in both of the first two constructor arguments,
                    // followed by its type name, download URL, secure media URL, language and
                    // country codes.
                    new SecurityDataSheetDownloader(tpsDocument != null
                            ? new CmDocument(tpsDocument.getTitle(), tpsDocument.getTitle(), tpsDocument.getDocTypeName(),
                            tpsDocument.getDownloadURL(), tpsDocument.getSecureMediaUrl(), tpsDocument.getLanguageCode(),
                            tpsDocument.getCountryCode()) : document, context, HttpService.getHttpClient())
                            .start(new CmDocumentDownloaderReceiver(fragment.getActivity()));
                }
                return;
            }
        }
        openDocument(data);
    }

    public final void openDocument(SingleDocumentData singleDocumentData) {
        String pdfUrl = singleDocumentData.getDownloadURL();
        Uri uri = Uri.parse(pdfUrl);
        // Any URL that has a scheme is rebuilt from host and path alone, so an http link with a
        // query string becomes https with the query and fragment dropped. A value with no scheme
        // is passed on unchanged.
        if(StringUtils.isNotBlank(uri.getScheme())){
            pdfUrl = "https://" + uri.getHost() + uri.getPath();
        }

        String fileName;
        // A blank file name falls back to the document title.
        if (StringUtils.hasText(singleDocumentData.getFileName())) {
            fileName = singleDocumentData.getFileName();
        } else {
            fileName = singleDocumentData.getTitle();
        }
        // This is a color resource id, not a color value; the fragment's flag switches it to the
        // secondary accent.
        int toolbarColor = R.color.colorAccent;
        if (fragment.useSecondaryAccentHeaderColor) {
            toolbarColor = R.color.c02_Aqua_dark;
        }
        BaseDecoder.openPdfViewer(fragment.getContext(), pdfUrl, fileName, toolbarColor);
    }
}
