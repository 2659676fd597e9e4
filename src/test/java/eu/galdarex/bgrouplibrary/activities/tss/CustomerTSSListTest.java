/*
 * Tests the TSS customer lists that the app keeps in its local database, which the test queries
 * directly through TssRepository. addList starts the lists screen, uses its add menu, types the
 * name into the dialog's first EditText, confirms, and returns the detail screen the confirmation
 * starts. The tests check that the reopened lists screen holds the new list, that the detail shows
 * its name, header and transfer button text, and that its delete, once confirmed, closes the
 * screen and removes the row. stored counts rows in the database's customer table by name.
 */
package eu.galdarex.bgrouplibrary.activities.tss;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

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
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.order.OrderHistoryTest;
import eu.galdarex.bgrouplibrary.repository.TssRepository;

/**
 * The TSS customer lists as the scan tiles open them: "add" asks for a name, the new list is
 * stored (the app's Room database), its article list opens, and the lists show it; the list's
 * detail names it and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerTSSListTest extends AppTest {

    /** A list added through the lists' "add" menu and its name dialog; returns the detail it opens. */
    private static Activity addList(MainActivity main, String listName) {
        CustomerTSSListActivity lists = (CustomerTSSListActivity) AppDriver.start(new Intent(main, CustomerTSSListActivity.class));
        // Fires the menu's add item through Robolectric, as a tap in the toolbar would.
        shadowOf(lists).clickMenuItem(R.id.menu_add);
        // Lets the dialog show, so getLatestDialog returns the name dialog.
        AppDriver.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // find returns the first EditText in the dialog's view tree, which must be the name field.
        EditText name = find(dialog.getWindow().getDecorView());
        name.setText(listName);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // next returns the detail that saving the list started.
        return next(lists);
    }

    @Test
    public void anAddedCustomerListOpensAndIsListed() {
        MainActivity main = AppDriver.startMain();
        Activity opened = addList(main, "Baustelle Nord");
        assertTrue(opened instanceof BernerCustomerDetailListActivity);
        // The new list's id arrives as an extra; 0 is the default when the extra is missing, so a
        // positive id means the list was saved.
        assertTrue(opened.getIntent().getLongExtra("extra.key.customer.id", 0) > 0);
        // The lists, opened again, show the new one.
        CustomerTSSListActivity again = (CustomerTSSListActivity) AppDriver.start(new Intent(main, CustomerTSSListActivity.class));
        // The lists are read from the adapter's items; items of other types are skipped, and a
        // match needs the customer's name.
        await("the new list", () -> again.getAdapter().items.stream().anyMatch(item -> item instanceof CustomerArticleListItem
                && "Baustelle Nord".equals(((CustomerArticleListItem) item).getCustomerArticleList().getCustomer().getName())));
    }

    /** The detail names its list; its menu's delete, confirmed, removes the list and closes it. */
    @Test
    public void customerDetailShowsTheListAndDeletesIt() {
        MainActivity main = AppDriver.startMain();
        BernerCustomerDetailListActivity detail = (BernerCustomerDetailListActivity) addList(main, "Lager Süd");
        // The header's name field is filled asynchronously, hence the wait.
        await("the list's name", () -> "Lager Süd".equals(detail.layoutCustomerDetails.txtCustomer.getText().toString()));
        // The footer and date texts are joined with one space; a new list is not yet transferred
        // and has 0 articles.
        await("the header's status and count", () -> "Status: Nicht übertragen 0 Artikel".equals(detail.layoutCustomerDetails.footer.getText() + " " + detail.layoutCustomerDetails.date.getText()));
        AppDriver.show("tss-customer-detail", detail, detail.getWindow().getDecorView());
        // The transfer button keeps its own label text.
        assertEquals("the transfer button's own text", "Artikel übertragen", detail.btnTransferScannedArticle.button.getText().toString());

        // Delete asks for confirmation first; idle lets that dialog show.
        shadowOf(detail).clickMenuItem(R.id.action_delete);
        AppDriver.idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The detail finishes after the confirmed delete.
        await("the detail closed", detail::isFinishing);
        // The row is awaited separately, because the deletion may finish after the screen has
        // closed.
        await("the list deleted", () -> stored(detail, "Lager Süd") == 0);
    }

    /** How many lists of that name the app's database holds. */
    private static int stored(Activity activity, String name) {
        // try-with-resources closes the cursor; the name is bound as a query argument.
        try (android.database.Cursor c = TssRepository.Companion.getInstance(activity).getDatabase().getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM customer WHERE name = ?", new Object[] {name})) {
            // COUNT(*) always yields one row, so moveToFirst can be assumed to succeed.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Searches the view tree depth first and returns the first EditText found, or null when the
     * tree holds none.
     */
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
        // Reached for a leaf that is not an EditText, or a group without one below it.
        return null;
    }
}
