package eu.galdarex.bgrouplibrary.activities.offers;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.fragments.myshop.CustomerMenuFragment;

/** The offers: the dashboard's "Angebote" tile of a logged-in user opens the promotions running now. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromotionListTest extends AppTest {

    @Test
    public void theOffersTileOpensTheRunningPromotions() {
        AppDriver.login(AppDriver.startMain(), "anna.schmidt@example.com", "secret1");
        // The next start of the app shows the logged-in user's dashboard.
        MainActivity main = (MainActivity) AppDriver.launch();
        View[] tile = new View[1];
        await("the offers tile", () -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof CustomerMenuFragment && f.getView() != null) {
                    tile[0] = clickable(text(f.getView(), "Angebote"));
                }
            }
            return tile[0] != null;
        });
        tile[0].performClick();
        Activity offers = AppDriver.next(main);
        assertTrue("opened " + offers, offers instanceof PromotionListActivity);
        try {
            await("the spring offer", () -> texts(offers.getWindow().getDecorView()).contains("Spring offer"));
        } finally {
            show("promotions", offers, offers.getWindow().getDecorView());
        }
        assertFalse("last year's offer is over", texts(offers.getWindow().getDecorView()).contains("Last year's offer"));
    }

    static View text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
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
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }
}
