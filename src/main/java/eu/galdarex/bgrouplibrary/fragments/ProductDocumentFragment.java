/*
 * Lists a product's documents through a DocumentManager: setDocuments loads every article's
 * documents and data sheets into the manager's two collections, refresh applies the filter, and
 * the manager calls back onDocumentsChanged, which rebuilds a vertical list of title rows. The
 * fragment is the manager's listener only between onAttach and onDetach. If the safety data sheet
 * scan is enabled before the view is created, a RecyclerView with an SdsDocumentListAdapter is
 * inserted under the title and takes the special documents instead of the plain list. The static
 * handlers route fetch results into setDocuments or an error dialog.
 */
package eu.galdarex.bgrouplibrary.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.BaseDecoder;
import app.ui2.SdsDocumentListAdapter;

import com.calvitro.mobile.lib.commerce.data.product.data.ArticleDocumentsData;
import com.calvitro.mobile.lib.commerce.data.product.data.ProductDocuments;
import com.calvitro.mobile.lib.commerce.data.product.data.SingleDocumentData;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.product.ProductDocumentFetchData;
import eu.galdarex.bgrouplibrary.repository.ChemicalRepository;
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.tools.DocumentFilter;
import eu.galdarex.bgrouplibrary.tools.DocumentManager;
import eu.galdarex.bgrouplibrary.tools.DocumentsChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The documents (data sheets, manuals, safety data sheets) of a product, filtered by the chosen
 * language and article. The documents arrive as ProductDocumentFetchData through the host; a tap
 * opens the document in the PDF viewer. With the safety data sheet scan enabled (a chemical's
 * detail), the data sheets are listed apart and a tap on one of the article's safety data sheets
 * downloads it (ProductDocumentActionListener).
 */
public class ProductDocumentFragment extends UserAwareFragment implements DocumentsChangedListener {

    /**
     * Shared state: the manager holds allDocuments, allSpecialDocuments and the filter, and
     * onDocumentsChanged reads its special and filtered results.
     */
    public final DocumentManager documentManager = new DocumentManager();
    public boolean showLanguageSelection;
    public boolean showArticleSelection = true;
    /**
     * Read only in onCreateView, so scanSecurityDataSheetEnable has to be called before the view
     * is created for the data sheet list to appear.
     */
    public boolean securityDataSheetScanEnabled;
    public String securityDataSheetCode;
    public boolean useSecondaryAccentHeaderColor;
    public String titleText;

    private LinearLayout documentList;
    private TextView titleView;
    /**
     * Non-null only when the scan was enabled at view creation; whether it is null decides where
     * onDocumentsChanged puts the special documents.
     */
    private SdsDocumentListAdapter securityDataSheets;

    public void setShowLanguageSelection(boolean show) {
        showLanguageSelection = show;
    }

    public void setShowArticleSelection(boolean show) {
        showArticleSelection = show;
    }

    /** Safety data sheets of the article with this code are looked up by scanning. */
    public void scanSecurityDataSheetEnable(boolean enabled, String code) {
        securityDataSheetScanEnabled = enabled;
        securityDataSheetCode = code;
    }

    public void setUseSecondaryAccentHeaderColor(boolean useSecondary) {
        useSecondaryAccentHeaderColor = useSecondary;
    }

    public void setTitleText(String text) {
        titleText = text;
        // Before onCreateView the text is only kept in titleText, and onCreateView applies it to
        // the new view.
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The manager reports changes to this fragment only while it is attached; onDetach removes
        // it again.
        documentManager.listener = this;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        documentManager.listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        titleView.setText(titleText);
        root.addView(titleView);
        documentList = new LinearLayout(inflater.getContext());
        documentList.setOrientation(LinearLayout.VERTICAL);
        root.addView(documentList);
        if (securityDataSheetScanEnabled) {
            LocalizationRepository localization = LocalizationRepository.getInstance(inflater.getContext());
            securityDataSheets = new SdsDocumentListAdapter(inflater.getContext(), new ProductDocumentActionListener(this),
                    localization.getSelection(inflater.getContext(), localization.countryId, localization.languageId, false));
            RecyclerView sdsList = new RecyclerView(inflater.getContext());
            sdsList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            sdsList.setAdapter(securityDataSheets);
            // Index 1 places the data sheet list between the title at 0 and the plain document
            // list, which moves to 2.
            root.addView(sdsList, 1);
        }
        return root;
    }

    /** The host's documents (ProductDocumentFetchData in its product data) fill the list. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a host that implements ProductSource feeds documents here; with any other host the
        // list stays empty until setDocuments is called.
        if (getActivity() instanceof listeners.ProductSource) {
            ((listeners.ProductSource) getActivity()).getProductData().observe(getViewLifecycleOwner(),
                    new app.ui2.CompositeResultObserver(0, this, getContext()));
        }
        // The article's safety data sheets, which the data sheet rows are downloaded from.
        if (securityDataSheets != null) {
            // Looked up by the code given to scanSecurityDataSheetEnable; each result replaces the
            // adapter's documents.
            ChemicalRepository.Companion.getInstance(requireContext()).getSecurityDataSheet(securityDataSheetCode)
                    .observe(getViewLifecycleOwner(), result -> securityDataSheets.documents = result.getData());
        }
    }

    /** Applies the current filter again; the manager then calls onDocumentsChanged. */
    public void setDocumentFilter() {
        // This overload keeps the current filter and only applies it again.
        documentManager.refresh();
    }

    public void setDocumentFilter(DocumentFilter filter) {
        documentManager.filter = filter;
        documentManager.refresh();
    }

    /** Shows the special documents first, then the regular ones, each as a row that opens it. */
    @Override
    public void onDocumentsChanged() {
        // The manager may report before the view exists or after the fragment has lost its
        // context; nothing is drawn then.
        if (documentList == null || getContext() == null) {
            return;
        }
        // Rows are rebuilt from scratch on each change, so repeated refreshes never duplicate
        // them.
        documentList.removeAllViews();
        List<SingleDocumentData> documents = new ArrayList<>();
        // Example: with 2 special and 3 filtered documents, the scan list gets 2 entries and the
        // plain list 3 rows; without the scan list the plain list shows all 5, special ones first.
        if (securityDataSheets != null) {
            securityDataSheets.setItems(documentManager.getSpecialDocuments());
        } else {
            documents.addAll(documentManager.getSpecialDocuments());
        }
        documents.addAll(documentManager.getFilteredDocuments());
        for (SingleDocumentData document : documents) {
            TextView row = new TextView(getContext());
            row.setText(document.getTitle());
            row.setOnClickListener(v -> openDocument(document));
            documentList.addView(row);
        }
    }

    public void openDocument(SingleDocumentData document) {
        // A null or blank file name such as "  " falls back to the document's title.
        String fileName = document.getFileName() != null && !document.getFileName().trim().isEmpty()
                ? document.getFileName() : document.getTitle();
        int headerColor = useSecondaryAccentHeaderColor ? R.color.c02_Aqua_dark : R.color.colorAccent;
        BaseDecoder.openPdfViewer(getContext(), document.getDownloadURL(), fileName, headerColor);
    }

    /** Takes the documents of every article of the product into the manager. */
    public void setDocuments(ProductDocuments productDocuments) {
        ((ArrayList) documentManager.allDocuments.items).clear();
        ((ArrayList) documentManager.allSpecialDocuments.items).clear();
        // Both collections have just been emptied, so a null argument or a missing article list
        // leaves nothing to show after refresh.
        if (productDocuments != null && productDocuments.getArticleDocuments() != null) {
            for (ArticleDocumentsData article : productDocuments.getArticleDocuments()) {
                if (article.getDocuments() != null) {
                    // Each document is added together with its article's code, so every article
                    // contributes its own entries.
                    DocumentManager.addDocuments(documentManager.allDocuments, article.getDocuments(), article.getArticleCode());
                }
                if (article.getDatasheets() != null) {
                    DocumentManager.addDocuments(documentManager.allSpecialDocuments, article.getDatasheets(), article.getArticleCode());
                }
            }
        }
        // A single refresh after all articles are added means the listener is told only once.
        documentManager.refresh();
    }

    public static void onFetchDataChanged(ProductDocumentFragment fragment, Context context, ProductDocumentFetchData data) {
        // Any missing, failed or non-ProductDocuments result clears the documents instead of
        // keeping the previous ones.
        if (data != null && data.documents != null && data.documents.isSuccess()
                && data.documents.getData() instanceof ProductDocuments) {
            fragment.setDocuments((ProductDocuments) data.documents.getData());
        } else {
            fragment.setDocuments(null);
        }
    }

    public static void onDocumentsResult(ProductDocumentFragment fragment, ProductDocumentFetchData data, ResultWrapper result) {
        // Checked in order: a success is shown, then an error opens a dialog, and anything else,
        // including a null result, falls back to the fetch data.
        if (result != null && result.state.success && result.data instanceof ProductDocuments) {
            fragment.setDocuments((ProductDocuments) result.data);
        } else if (result != null && result.state.error != null) {
            fragment.showErrorDialog(result.state.error);
        } else {
            onFetchDataChanged(fragment, fragment.getContext(), data);
        }
    }
}
