/*
 * Drives the registration screens through the real UI and checks the result in the backend's
 * store. openForm and openFastForm open the side menu's register button and wait until the
 * expected fragment has loaded its mRuleSet. fill then types the common fields and presses submit,
 * and each test polls backend.store.user until the account appears. Tests that need another shop
 * behaviour change the backend's JSON content first (dqsActive on every sales company, or
 * dqsCheckOnRegistration in the rule set) and reset it in a finally block.
 */
package eu.galdarex.bgrouplibrary.fragments.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.callbacks.SideMenuActivity;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.RegistrationActivity;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

/**
 * The side menu's "Registrieren": the business customer's form (the shop offers no DQS check, so
 * the app opens it at once), sent to the backend, and the field errors the server answers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegistrationTest extends AppTest {

    /**
     * Returns the form only once mRuleSet is set, so a test never fills a form whose rules are
     * still loading. The instanceof check makes the await keep polling while another fragment, or
     * none, sits in the container.
     */
    private static RegistrationB2BFragment openForm() {
        MainActivity main = AppDriver.startMain();
        AppDriver.menuEntries(main);
        ((SideMenuActivity) main).sideMenu.loginSidemenuWrapper.sidemenuLoginButtonRegister.performClick();
        Activity screen = AppDriver.next(main);
        assertTrue("opens " + screen, screen instanceof RegistrationActivity);
        // A one-element array lets the polling lambda hand the found fragment back out.
        RegistrationB2BFragment[] form = new RegistrationB2BFragment[1];
        AppDriver.await("the registration form with its rules", () -> {
            Object shown = ((RegistrationActivity) screen).getSupportFragmentManager().findFragmentById(R.id.childFragmentContainer);
            form[0] = shown instanceof RegistrationB2BFragment ? (RegistrationB2BFragment) shown : null;
            return form[0] != null && form[0].mRuleSet != null;
        });
        AppDriver.show("registration", screen, screen.getWindow().getDecorView());
        return form[0];
    }

    /**
     * Both password fields get the same value and both consent switches are turned on. Any refusal
     * therefore comes from the values passed in: an empty lastName, for example, is typed as is.
     * Clicking submit starts the request asynchronously, so callers must wait for its effect.
     */
    private static void fill(RegistrationParentFragment form, String email, String lastName) {
        form.firstName.setText("Lea");
        form.lastName.setText(lastName);
        form.email.setText(email);
        form.emailRepetition.setText(email);
        form.password.setText("spring26");
        form.passwordRepeat.setText("spring26");
        form.acceptedTac.setChecked(true);
        form.acceptedPrivacySwitch.setChecked(true);
        form.submit.button.performClick();
    }

    @Test
    public void businessCustomerRegisters() {
        RegistrationB2BFragment form = openForm();
        // The delivery address is the company's until its switch is turned off: then another one's fields show.
        View card = form.getView().findViewById(R.id.delivery_address_view);
        View fields = card.findViewById(R.id.dsgvoCardDeliveryAddressViewRegisterFormFormFields);
        // The extra address fields start hidden while the consent switch is in its initial state.
        assertEquals(View.GONE, fields.getVisibility());
        card.findViewById(R.id.dsgvoCardDeliveryAddressViewConsentSwitch).performClick();
        // Lets the click's posted work run before the visibility is read.
        AppDriver.idle();
        assertEquals(View.VISIBLE, fields.getVisibility());
        TextView street = card.findViewById(R.id.deliveryAddressDialogFieldPhone);
        // The hint is the localized label followed by " *".
        assertEquals(LocalizationManager.localize("register_entry_street") + " *", street.getHint().toString());
        AppDriver.show("registration-delivery-address", form.getActivity(), card);
        ((TextView) card.findViewById(R.id.deliveryAddressDialogFieldName)).setText("Wagner Bau GmbH");
        // The assertions below read the Name view as the street address's name, street as street,
        // and the Email and Note views as postal code "28217" and town "Bremen".
        street.setText("Hafenstr. 3");
        ((TextView) card.findViewById(R.id.deliveryAddressDialogFieldEmail)).setText("28217");
        ((TextView) card.findViewById(R.id.deliveryAddressDialogFieldNote)).setText("Bremen");
        // The card shows both labels at the same time.
        assertTrue(AppDriver.texts(card).containsAll(java.util.Arrays.asList("Lieferadresse", "Rechnungs- und Lieferadresse")));
        fill(form, "lea.wagner@example.com", "Wagner");
        AppDriver.await("the new user at the backend", () -> backend.store.user("lea.wagner@example.com") != null);
        assertEquals("Wagner", backend.store.user("lea.wagner@example.com").lastName);
        // The stored user's first address is the delivery address filled in above.
        JsonObject delivery = backend.store.user("lea.wagner@example.com").addresses.get(0);
        assertEquals("Hafenstr. 3", delivery.get("street").getAsString());
        assertEquals("28217 Bremen", delivery.get("postalCode").getAsString() + " " + delivery.get("town").getAsString());
        AppDriver.await("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    /** A shop with the DQS check offers the start screen: its "fast" button, the form shown. */
    private static FastRegistrationFragment openFastForm() {
        MainActivity main = AppDriver.startMain();
        AppDriver.menuEntries(main);
        ((SideMenuActivity) main).sideMenu.loginSidemenuWrapper.sidemenuLoginButtonRegister.performClick();
        RegistrationActivity screen = (RegistrationActivity) AppDriver.next(main);
        AppDriver.await("the start screen", () -> screen.getSupportFragmentManager().findFragmentById(R.id.childFragmentContainer) instanceof RegistrationStartFragment);
        AppDriver.show("registration-start", screen, screen.getWindow().getDecorView());
        screen.findViewById(R.id.fastRegistrationButton).performClick();
        FastRegistrationFragment form = shown(screen, FastRegistrationFragment.class);
        AppDriver.show("registration-fast", screen, screen.getWindow().getDecorView());
        return form;
    }

    /**
     * Looks the fragment up by a tag equal to its simple class name. It waits until that fragment
     * is of the requested type and has its rule set, then casts it.
     */
    private static <T extends RegistrationParentFragment> T shown(RegistrationActivity screen, Class<T> type) {
        Object[] form = new Object[1];
        AppDriver.await(type.getSimpleName() + " with its rules", () -> {
            form[0] = screen.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
            return type.isInstance(form[0]) && ((RegistrationParentFragment) form[0]).mRuleSet != null;
        });
        return type.cast(form[0]);
    }

    /**
     * Sets dqsActive on every sales company in the backend content. The returned entry set is not
     * used by any caller.
     */
    private static Set<Map.Entry<String, JsonElement>> dqsShops(boolean active) {
        Set<Map.Entry<String, JsonElement>> companies = backend.store.content.getAsJsonObject("salesCompanies").entrySet();
        companies.forEach(c -> c.getValue().getAsJsonObject().addProperty("dqsActive", active));
        return companies;
    }

    @Test
    public void customerRegistersFastWithTheCustomerNumber() {
        // Must be set before the app starts, so that registration opens on the start screen that
        // openFastForm waits for.
        dqsShops(true);
        try {
            FastRegistrationFragment form = openFastForm();
            ((android.widget.EditText) form.getView().findViewById(R.id.third_field)).setText("100300");
            fill(form, "jan.roth@example.com", "Roth");
            AppDriver.await("the new user at the backend", () -> backend.store.user("jan.roth@example.com") != null);
            assertEquals("100300", backend.store.user("jan.roth@example.com").customerId);
        } finally {
            // Resets the flag whether the test passed or failed.
            dqsShops(false);
        }
    }

    @Test
    public void customerWithoutCustomerNumberRegistersWithTheCompanyAddress() {
        dqsShops(true);
        try {
            FastRegistrationFragment fast = openFastForm();
            // Tapping title_label replaces the fast form with NoCustomerIdFragment.
            fast.getView().findViewById(R.id.title_label).performClick();
            NoCustomerIdFragment form = shown((RegistrationActivity) fast.getActivity(), NoCustomerIdFragment.class);
            AppDriver.show("registration-no-customer-id", form.getActivity(), form.getActivity().getWindow().getDecorView());
            // Each field the form reads shows the hint of what it is read as.
            android.widget.EditText company = form.getView().findViewById(R.id.street_field);
            assertEquals(LocalizationManager.localize("register_entry_company").toString(), company.getHint().toString());
            assertEquals(LocalizationManager.localize("register_entry_town").toString(),
                    ((android.widget.EditText) form.getView().findViewById(R.id.country_field)).getHint().toString());
            company.setText("Roth Metall KG");
            fill(form, "eva.roth@example.com", "Roth");
            AppDriver.await("the new user at the backend", () -> backend.store.user("eva.roth@example.com") != null);
            // No customer number was entered on this path, so the stored customerId stays null.
            assertNull(backend.store.user("eva.roth@example.com").customerId);
        } finally {
            dqsShops(false);
        }
    }

    /**
     * A shop that checks addresses: the town sent does not belong to the postal code, so the server
     * offers its correction; applying without a choice sends nothing, the user picks the correction and
     * applies, and the corrected address is registered.
     */
    @Test
    public void serverCorrectsTheAddressAndTheChosenOneIsRegistered() {
        JsonObject rules = backend.store.content.getAsJsonObject("customerRuleSet");
        // Turned on before openForm, so the rule set the form loads already asks for the address
        // check.
        rules.addProperty("dqsCheckOnRegistration", true);
        try {
            RegistrationB2BFragment form = openForm();
            View root = form.getView();
            ((TextView) root.findViewById(R.id.fragment_registration_b2b_company_name)).setText("Bauer Elektro GmbH");
            ((TextView) root.findViewById(R.id.fragment_registration_b2b_street)).setText("Marienplatz 1");
            ((TextView) root.findViewById(R.id.fragment_registration_b2b_postal_code)).setText("80331");
            ((TextView) root.findViewById(R.id.fragment_registration_b2b_town)).setText("Stuttgart");
            // Postal code 80331 does not match the town Stuttgart, so submitting yields a
            // correction rather than a registration.
            fill(form, "max.bauer@example.com", "Bauer");
            RegistrationActivity screen = (RegistrationActivity) form.getActivity();
            RecyclerView[] list = new RecyclerView[1];
            AppDriver.await("the address correction", () -> {
                Fragment shown = screen.getSupportFragmentManager().findFragmentByTag("AddressCorrectionFragment");
                // Only a resumed AddressCorrectionFragment counts. The wait ends when its list
                // shows two rows: row 0 is the address as typed and row 1 is the server's
                // correction.
                list[0] = shown instanceof AddressCorrectionFragment && shown.isResumed() ? ((AddressCorrectionFragment) shown).getRecyclerView() : null;
                return list[0] != null && list[0].getChildCount() == 2;
            });
            AppDriver.show("registration-correction", screen, screen.getWindow().getDecorView());
            assertTrue(AppDriver.texts(list[0].getChildAt(0)).contains("80331 Stuttgart"));
            assertTrue(AppDriver.texts(list[0].getChildAt(1)).contains("80331 München"));
            assertNull("nothing registered yet", backend.store.user("max.bauer@example.com"));

            Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
            // The apply action is taken to be the last item in the toolbar menu.
            int apply = menu.getItem(menu.size() - 1).getItemId();
            menu.performIdentifierAction(apply, 0);
            AppDriver.idle();
            // With no row selected, applying does not send the registration.
            assertNull("no address chosen yet: nothing sent", backend.store.user("max.bauer@example.com"));

            // Selects the correction, row 1, before applying again.
            list[0].getChildAt(1).performClick();
            menu.performIdentifierAction(apply, 0);
            AppDriver.await("the new user at the backend", () -> backend.store.user("max.bauer@example.com") != null);
            JsonObject address = backend.store.user("max.bauer@example.com").addresses.get(0);
            assertEquals("München", address.get("town").getAsString());
            // Only the town is replaced; the street comes through as typed.
            assertEquals("Marienplatz 1", address.get("street").getAsString());
        } finally {
            rules.addProperty("dqsCheckOnRegistration", false);
        }
    }

    @Test
    public void serverRefusesAKnownEmailAndAMissingLastName() {
        RegistrationB2BFragment form = openForm();
        // The email is expected to be known to the backend already, and the last name is left
        // empty.
        fill(form, "anna.schmidt@example.com", "");
        AppDriver.await("the server's field errors", () -> form.lastName.getError() != null);
        assertNotNull(form.email.getError());
        assertNull(form.firstName.getError());
        // After the refusal, submit is enabled again so the user can correct the fields and
        // resend.
        assertTrue("submit again possible", form.submit.isEnabled());
    }
}
