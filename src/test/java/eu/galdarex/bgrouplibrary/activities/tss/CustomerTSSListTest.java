package eu.galdarex.bgrouplibrary.activities.tss;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.tss.CustomerArticleListItem;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.berner.activities.tss.BernerCustomerDetailListActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.order.OrderHistoryTest;

/**
 * The TSS customer lists as the scan tiles open them: "add" asks for a name, the new list is
 * stored (the app's Room database), its article list opens, and the lists show it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerTSSListTest {

    @BeforeClass
    public static void startBackend() {
        OrderHistoryTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        OrderHistoryTest.stopBackend();
    }

    @Before
    public void freshProcess() {
        AppDriver.freshProcess();
    }

    @Test
    public void anAddedCustomerListOpensAndIsListed() {
        MainActivity main = AppDriver.startMain();
        CustomerTSSListActivity lists = (CustomerTSSListActivity) AppDriver.start(new Intent(main, CustomerTSSListActivity.class));
        shadowOf(lists).clickMenuItem(R.id.menu_add);
        AppDriver.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = find(dialog.getWindow().getDecorView());
        name.setText("Baustelle Nord");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Activity opened = next(lists);
        assertTrue(opened instanceof BernerCustomerDetailListActivity);
        assertTrue(opened.getIntent().getLongExtra("extra.key.customer.id", 0) > 0);
        // The lists, opened again, show the new one.
        CustomerTSSListActivity again = (CustomerTSSListActivity) AppDriver.start(new Intent(main, CustomerTSSListActivity.class));
        await("the new list", () -> again.getAdapter().items.stream().anyMatch(item -> item instanceof CustomerArticleListItem
                && "Baustelle Nord".equals(((CustomerArticleListItem) item).getCustomerArticleList().getCustomer().getName())));
    }

    private static EditText find(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
