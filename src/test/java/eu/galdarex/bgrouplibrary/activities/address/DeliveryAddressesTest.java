/*
 * Runs the delivery-address screens under Robolectric and checks the results both on screen and in
 * the backend store's user record. Every test starts with openList, which logs in on a fresh main
 * screen, opens the address list from the side menu and waits for the user's existing address to
 * render. From there the tests edit an address, add a new one through the address form, or check
 * the order of the list's sections. On-screen checks use the texts that AppDriver gathers from a
 * view tree.
 */
package eu.galdarex.bgrouplibrary.activities.address;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import app.callbacks.SideMenuActivity;
import app.ui.list.MenuEntry;
import eu.galdarex.bgrouplibrary.activities.AccountSteps;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.order.OrderHistoryTest;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import stubs.server.Store;

/** The user's delivery addresses: the list the side menu opens, adding one with its required fields. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeliveryAddressesTest extends AppTest {

    @Test
    public void tappingAnAddressEditsItAndTheListShowsTheChange() {
        // Every row is searched and every matching row is clicked, because the loop does not
        // break. Robolectric queues each activity start, and getNextStartedActivity below takes
        // the first one.
        DeliveryAddressesActivity list = openList();
        android.view.ViewGroup rows = (android.view.ViewGroup) list.mViews.primary;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.texts(rows.getChildAt(i)).contains("Werkstr. 12")) {
                rows.getChildAt(i).performClick();
            }
        }
        // The row's click only records an intent under Robolectric. The test reads that intent,
        // checks that the row asked for edit mode, and starts the form from it.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals("EDIT", started.getStringExtra("extra.mode"));
        AddressActivity form = (AddressActivity) AppDriver.start(started);
        // The form opens already filled with the stored street, so edit mode loads the existing
        // address.
        assertEquals("Werkstr. 12", form.binding.street.getText().toString());
        form.binding.street.setText("");
        // Running the queued main-looper work lets the form react to the cleared text before the
        // submit button's state is read.
        AppDriver.idle();
        assertFalse("submit without the street", form.binding.submitButton.button.isEnabled());
        form.binding.street.setText("Werkstr. 14");
        AppDriver.idle();
        form.binding.submitButton.button.performClick();
        // Submitting is asynchronous, so the test polls until the form finishes and only then
        // reads its result code.
        AppDriver.await("the form closed", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The edit changes the first stored address in place. Its id stays the same, the street
        // changes, and the company name the form did not touch survives.
        JsonObject edited = backend.store.user("anna.schmidt@example.com").addresses.get(0);
        assertEquals("anna-1", edited.get("id").getAsString());
        assertEquals("Werkstr. 14", edited.get("street").getAsString());
        assertEquals("Schmidt Haustechnik GmbH", edited.get("companyName").getAsString());
        // The list opened again shows the change.
        Activity again = AppDriver.start(list.getIntent());
        AppDriver.await("the edited address listed", () -> AppDriver.texts(again.getWindow().getDecorView()).toString().contains("Werkstr. 14"));
    }

    /**
     * Returns the delivery-address list for the test user once the user's address shows. Every
     * test in the class depends on this login and wait.
     */
    private static DeliveryAddressesActivity openList() {
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");
        // Nothing builds the side menu again after a login: the main page's refresh does.
        ((SideMenuActivity) main).refreshData();
        // The side-menu entry is matched by its title among the adapter's items, and the same
        // predicate serves both the wait and the tap.
        java.util.function.Predicate<Object> entry = item -> item instanceof MenuEntry && "Lieferadressen".equals(((MenuEntry) item).title);
        // The menu fills asynchronously after refreshData, so the test waits until an adapter item
        // matches. Tapping before then would find no entry.
        AppDriver.await("the side menu's delivery addresses", () -> {
            SideMenuActivity base = main;
            for (int i = 0; i < base.menuAdapter.getItemCount(); i++) {
                if (entry.test(base.menuAdapter.getItem(i))) {
                    return true;
                }
            }
            return false;
        });
        AccountSteps.tap(main, entry);
        // AppDriver.next yields the activity that the main screen started, and it must be the
        // address list.
        Activity opened = AppDriver.next(main);
        assertTrue(opened instanceof DeliveryAddressesActivity);
        DeliveryAddressesActivity list = (DeliveryAddressesActivity) opened;
        // The company (the other test of the class edits the street).
        AppDriver.await("the user's address listed", () -> AppDriver.texts(list.getWindow().getDecorView()).toString().contains("Schmidt Haustechnik GmbH"));
        return list;
    }

    @Test
    public void sideMenuListsTheAddressesAndANewOneNeedsItsRequiredFields() {
        DeliveryAddressesActivity list = openList();
        show("delivery-addresses", list, list.getWindow().getDecorView());
        // The title reads on its bar.
        androidx.appcompat.widget.Toolbar bar = list.findViewById(R.id.toolbar);
        assertEquals("Lieferadressen", AppDriver.titleOf(bar).getText().toString());
        // The title's text colour must differ from the toolbar's background colour. The cast
        // assumes the bar's background is a ColorDrawable.
        assertNotEquals(((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor(), AppDriver.titleOf(bar).getCurrentTextColor());

        // The add button below the user's own addresses (the list's last button) opens the address form.
        android.view.ViewGroup rows = (android.view.ViewGroup) list.mViews.primary;
        // The loop keeps overwriting add, so it ends as the last row holding a
        // SimpleProgressButton under R.id.button. If no row has one, add stays null.
        SimpleProgressButton add = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View button = rows.getChildAt(i).findViewById(R.id.button);
            add = button instanceof SimpleProgressButton ? (SimpleProgressButton) button : add;
        }
        add.button.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        // The add intent marks its mode with an extra whose key and value are both "personal_add".
        assertEquals("personal_add", started.getStringExtra("personal_add"));
        AddressActivity form = (AddressActivity) AppDriver.start(started);
        form.binding.companyName.setText("Schmidt Lager");
        form.binding.street.setText("Hafenstr. 3");
        form.binding.postalCode.setText("70327");
        // The town is still empty here, so submit must stay disabled. Filling the town next is the
        // only change before the button must turn enabled.
        AppDriver.idle();
        assertFalse("submit without the town", form.binding.submitButton.button.isEnabled());
        form.binding.town.setText("Stuttgart");
        AppDriver.idle();
        assertTrue("submit with every required field", form.binding.submitButton.button.isEnabled());
        show("address-form", form, form.getWindow().getDecorView());
        form.binding.submitButton.button.performClick();
        AppDriver.await("the form closed", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        Store.User anna = backend.store.user("anna.schmidt@example.com");
        JsonObject added = anna.addresses.get(anna.addresses.size() - 1);
        // The user had one address before this test and has two after it, and the new address is
        // the last entry. The street, postal code and town all match what was typed.
        assertEquals(2, anna.addresses.size());
        assertEquals("Hafenstr. 3", added.get("street").getAsString());
        assertEquals("70327", added.get("postalCode").getAsString());
        assertEquals("Stuttgart", added.get("town").getAsString());
    }

    /** The company's addresses (with their add button) are listed under their section title, as the user's own are. */
    @Test
    public void theCompanyAddressesAreListedUnderTheirTitle() {
        DeliveryAddressesActivity list = openList();
        java.util.List<String> texts = AppDriver.texts(list.getWindow().getDecorView());
        // The texts come in view-tree order, and indexOf takes each text's first occurrence. The
        // check passes when the first add-address label sits right after the company section's
        // title.
        assertTrue(texts.toString(), texts.indexOf("Adressen des Unternehmens") == texts.indexOf("Lieferadresse hinzufügen") - 1);
    }
}
