/*
 * Walks the guided product advice from a search. The test opens a search inside the Tools
 * category, submits "driver", waits for a known result, taps the advisor button and expects the
 * advice activity. There it waits for the question and the answer "Power tools (2)", then taps
 * that answer. It checks that the prices of both power tools appear and the hand tools' price does
 * not. Screens are drawn in finally blocks, so a picture is saved even when a wait fails. The text
 * helper finds a view by its exact text, and clickable climbs from it to the nearest ancestor that
 * takes clicks.
 */
package eu.galdarex.bgrouplibrary.activities;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.idle;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;

/**
 * The guided product advice: a search whose results lie in several categories asks which kind of
 * product is meant; the advice screen shows the question, and an answer shows that kind's products.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FactFinderAdviceTest extends AppTest {

    @Test
    public void theResultsQuestionOpensTheAdviceAndAnAnswerShowsItsProducts() {
        MainActivity main = AppDriver.startMain();
        // The search inside Tools, as the category screen's search button starts it.
        SearchActivity search = (SearchActivity) AppDriver.start(new Intent(main, SearchActivity.class)
                .putExtra("SEARCH_INSIDE_CATEGORY_NAME", "Tools").putExtra("CATEGORY_NAME", "Tools").putExtra("CATEGORY_ID", "tools"));
        SearchView field = search.findViewById(search.searchViewId);
        // With submit set to true, setQuery sends the query as if the user had pressed search, and
        // that starts the result request.
        field.setQuery("driver", true);
        try {
            // The fragment can exist before it is visible or has rows, so all three conditions are
            // checked before the result text.
            await("results", () -> search.getSearchFragment() != null && search.getSearchFragment().isVisible()
                    && texts(search.getSearchFragment().requireView()).contains("Cordless drill driver 18 V"));
        } finally {
            show("advice-results", search, search.getWindow().getDecorView());
        }
        // advisor_button lies in the result fragment's view, and requireView throws if that
        // fragment has no view.
        search.getSearchFragment().requireView().findViewById(R.id.advisor_button).performClick();
        Activity next = AppDriver.next(search);
        assertTrue("opened " + next, next instanceof FactFinderAdviceActivity);
        View root = next.getWindow().getDecorView();
        await("the question and its answers", () -> texts(root).contains("Which kind of product are you looking for?")
                && texts(root).contains("Power tools (2)"));
        show("advice-question", next, root);

        // The answer's label may have no listener of its own; clickable climbs to the row that has
        // one. It gives null when no ancestor has a listener, and the next assertion catches that
        // case.
        View answer = clickable(text(root, "Power tools (2)"));
        assertNotNull("the answer can be tapped", answer);
        answer.performClick();
        // idle runs pending main-thread work, so the answer's request is under way before the wait
        // starts.
        idle();
        try {
            // The power tools' prices: drill driver 149.00, impact driver 129.50 (the step's rows show prices).
            await("the products of the answer", () -> texts(root).contains("Passende Produkte") && texts(root).contains("129.50 EUR"));
        } finally {
            show("advice-answer", next, root);
        }
        assertTrue(texts(root).contains("149.00 EUR"));
        // 19.95 EUR is a hand tool's price; its absence shows the answer narrowed the list to
        // power tools.
        assertFalse("the hand tools' screwdriver set", texts(root).contains("19.95 EUR"));
    }

    /**
     * Unlike the billing test's helper, this one does not skip hidden views, so a matching text
     * inside an invisible view is found too.
     */
    static View text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View clickable(View view) {
        // The top view's parent is not a View, so the loop ends there with null rather than
        // casting it.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }
}
