package eu.galdarex.bgrouplibrary.fragments;

import android.view.View;

import eu.galdarex.bgrouplibrary.tools.DocumentFilter;


/**
 * The documents screen of the Berner app. Its buttons narrow the list: the primary one to the
 * documents in the app's language, the secondary one shows every language again, the default one
 * shows only the documents of the article whose safety data sheet was scanned.
 */
public class BernerProductDocumentFragment extends ProductDocumentFragment {

    public static void onPrimaryButtonClicked(BernerProductDocumentFragment fragment, View view) {
        DocumentFilter filter = new DocumentFilter();
        filter.locale = fragment.getResources().getConfiguration().getLocales().get(0);
        filter.anyCountry = true;
        fragment.setDocumentFilter(filter);
    }

    public static void onSecondaryButtonClicked(BernerProductDocumentFragment fragment, View view) {
        fragment.setDocumentFilter(null);
    }

    public static void onDefaultButtonClicked(BernerProductDocumentFragment fragment, View view) {
        DocumentFilter filter = new DocumentFilter();
        filter.category = fragment.securityDataSheetScanEnabled ? fragment.securityDataSheetCode : null;
        fragment.setDocumentFilter(filter);
    }
}
