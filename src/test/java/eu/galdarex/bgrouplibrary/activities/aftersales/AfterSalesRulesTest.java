/*
 * Checks that two return steps refuse incomplete input: the reasons page without a description and
 * the send-options page without a package count. Helpers from AfterSalesTest open the return and
 * reach each page. refusal performs a tap and collects the texts of the dialog that tap raises.
 * After each refusal the pager must still show the same page, and the order's process in the
 * backend store must lack the field that step would have sent.
 */
package eu.galdarex.bgrouplibrary.activities.aftersales;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesTest.processOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectReasonsFragment;
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectSendOptionsFragment;
import stubs.server.Store;

/**
 * What the return's steps refuse: the reason step without a description, the send options
 * without a number of packages. Each shows its message, stays on its page and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AfterSalesRulesTest extends AppTest {

    @Test
    public void noDescriptionAndNoPackageCountAreRefused() {
        // This one-element array works as an out-parameter: openReturn stores the placed order in
        // it so that processOf can find the order's process later.
        Store.Order[] order = new Store.Order[1];
        AfterSalesActivity screen = AfterSalesTest.openReturn(order);
        AfterSalesTest.chooseOnePiece(screen);
        AfterSalesSelectReasonsFragment reasons = AfterSalesTest.reasonsPage(screen);

        List<String> refusal = refusal(() -> reasons.getBinding().submitButton.button.performClick());
        assertTrue(refusal.toString(), refusal.contains("Bitte füllen Sie alle Pflichtfelder aus."));
        // Page 1 is the reasons page. Still being on it after the tap shows the refusal blocked
        // the move forward.
        assertEquals(1, screen.getBinding().pager.getCurrentItem());
        assertFalse(processOf(order[0]).has("usersComment"));

        reasons.getBinding().noteText.getEditText().setText("Beschädigt angekommen");
        reasons.getBinding().submitButton.button.performClick();
        AfterSalesSelectSendOptionsFragment send = AfterSalesTest.page(screen, 2, AfterSalesSelectSendOptionsFragment.class);
        // Only the weight field gets a value, and the package-count field stays empty, which is
        // the case this step must refuse.
        send.getBinding().noteText.getEditText().setText("5");
        refusal = refusal(() -> send.getBinding().submitButton.button.performClick());
        assertTrue(refusal.toString(), refusal.contains("Bitte geben Sie mindestens ein Packstück an."));
        assertEquals(2, screen.getBinding().pager.getCurrentItem());
        assertFalse(processOf(order[0]).has("pickupType"));
    }

    /** The texts of the dialog the action opens. */
    private static List<String> refusal(Runnable action) {
        // The latest dialog from before the action is remembered so that the wait only accepts a
        // new dialog. Otherwise an earlier dialog that is still recorded would satisfy the wait at
        // once.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        await("the refusal", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog.getWindow().getDecorView();
        List<String> texts = texts(shown);
        // The dialog is dismissed and the looper idled, so later taps reach the page again. The
        // next call to refusal then treats this dialog as its "before" dialog.
        dialog.dismiss();
        AppDriver.idle();
        return texts;
    }
}
