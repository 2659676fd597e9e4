/*
 * Drives the dashboard's billing address tile end to end. The test starts the main screen, logs a
 * user in, then launches the app again so the dashboard shows that user's tiles, finds the tile by
 * its label and taps it. It then checks three things: the dialog activity opens, its alert dialog
 * shows the street, and its negative button starts a dial intent with the service number. The text
 * helper walks the view tree depth-first and skips hidden subtrees, so a label that lies only in
 * an invisible view is never found.
 */
package eu.galdarex.bgrouplibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.order.OrderHistoryTest;

/** The dashboard's billing address tile: its dialog shows the address and calls the customer service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
public class BillingAddressTileDialogTest extends AppTest {

    /** The shown TextView with this text below the view, or null. */
    static android.widget.TextView text(View view, String text) {
        // An INVISIBLE or GONE view ends the search for its whole subtree, because children of a
        // hidden parent are not on screen either.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters with the CharSequence, so a styled text holding the
        // same characters still matches.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return (android.widget.TextView) view;
        }
        // Children are visited in index order and the first match wins, so with two visible
        // "Rechnungsadresse" labels the earlier one in the tree is returned.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.TextView found = text(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void billingAddressTileShowsTheAddressAndDialsTheCustomerService() {
        MainActivity main = AppDriver.startMain();
        // The e-mail and password must belong to a user the backend knows, or the later relaunch
        // shows no billing tile.
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");
        // The dashboard shows the logged-in user's tiles on the app's next start.
        main = (MainActivity) AppDriver.launch();
        View root = main.getWindow().getDecorView();
        // The tile appears only after the dashboard loads, so the test waits before looking it up
        // a second time below.
        AppDriver.await("the billing address tile", () -> text(root, "Rechnungsadresse") != null);
        View tile = text(root, "Rechnungsadresse");
        // The label itself has no click listener; climbing its parents reaches the tile's
        // container, which does.
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        Activity opened = AppDriver.next(main);
        assertTrue(opened instanceof BillingAddressTileDialogActivity);
        // getLatestDialog is the last dialog Robolectric saw shown, and the cast requires it to be
        // an androidx AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the dialog", dialog);
        AppDriver.show("billing-address-dialog", opened, dialog.getWindow().getDecorView());
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).toString().contains("Werkstr. 12"));

        // The negative button is the one that calls; idle runs the posted click work before the
        // started intent is read.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        Intent dial = shadowOf(opened).getNextStartedActivity();
        assertNotNull("dialled", dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number keeps its spaces, so it must match the dialog activity's text character for
        // character.
        assertEquals("tel:+49 7000 1000", dial.getData().toString());
    }
}
