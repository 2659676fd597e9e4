/*
 * Drives the bookmark lists screen as a signed-in user and checks that a new list can be created,
 * once from the select menu item and once by calling the create-mode callback directly. Both tests
 * start from openLists, which starts the main activity, logs in, rebuilds the bookmark repository
 * and opens the lists screen from the side menu. find walks the view tree depth-first and returns
 * the first visible view of a type, optionally matched by its shown text; the detail tests reuse
 * it. A new list is confirmed in the stub backend's store, polled with await, rather than on
 * screen.
 */
package eu.galdarex.bgrouplibrary.activities.bookmarks;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AccountSteps;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import stubs.server.Store;

/** The bookmark lists page's own actions: create a list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookmarkCreateTest extends AppTest {

    /** "Select" on the own lists page offers a new list's row; its name goes to the backend. */
    @Test
    public void aNewListIsCreatedFromTheListPage() throws ReflectiveOperationException {
        // Fetching the user first gives the final backend check a handle for querying that user's
        // lists.
        Store.User anna = backend.store.user("anna.schmidt@example.com");
        Activity lists = openLists();
        shadowOf(lists).clickMenuItem(R.id.option_select);
        AppDriver.idle();
        // A one-element array lets the lambda passed to await store the found field, since a
        // lambda can only capture effectively final locals.
        EditText[] field = new EditText[1];
        // await runs the search repeatedly until it finds an EditText, which only appears after
        // the menu click has been processed.
        await("the new list's name field", () -> (field[0] = find(lists.getWindow().getDecorView(), EditText.class, null)) != null);
        EditText name = field[0];
        name.setText("Site Berlin");
        // The done editor action submits the name; no button is pressed.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The name must match exactly, so a list stored as "site berlin" would not count.
        await("the new list at the backend", () -> backend.store.bookmarkLists(anna, false).stream().anyMatch(l -> "Site Berlin".equals(l.name)));
    }

    /** The create-mode callback, told the mode starts, has the own lists page offer the new list's row. */
    @Test
    public void theCreateModeCallbackOffersTheNewListsRow() throws ReflectiveOperationException {
        BookmarkListActivity lists = (BookmarkListActivity) openLists();
        BookmarkListActivity.ListFragment own = null;
        // If several fragments match, the loop keeps the last one; requireArguments throws for a
        // ListFragment without arguments.
        for (Fragment fragment : lists.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BookmarkListActivity.ListFragment && "USER".equals(fragment.requireArguments().getString("arg.type"))) {
                own = (BookmarkListActivity.ListFragment) fragment;
            }
        }
        assertNotNull("the own lists page", own);
        // The selection flag is set on the activity directly and the callback is then called with
        // true, skipping the menu item used by the first test.
        lists.inSelectionMode = true;
        new CreateModeChangedCallback(own).invoke(true);
        await("the new list's name field", () -> find(lists.getWindow().getDecorView(), EditText.class, null) != null);
    }

    static Activity openLists() throws ReflectiveOperationException {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        // The repository is rebuilt only after login, so it picks up the client the app signed in
        // with.
        BookmarkListTest.freshBookmarkRepository();
        Activity lists = AccountSteps.openSideMenu(main, 2);
        // Callers cast the result to BookmarkListActivity, so this assertion is what makes that
        // cast hold.
        assertTrue("opened " + lists, lists instanceof BookmarkListActivity);
        return lists;
    }

    /** The first shown view of the type below root; with text, the one showing it (a progress button by its button's text). */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        // A view that is not VISIBLE ends the search for its whole subtree, so children of a
        // hidden parent are never returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root)) {
            // Shown text comes from a TextView, which includes EditText and Button, or from a
            // SimpleProgressButton's inner button. Any other view has no text and can only match
            // when text is null.
            CharSequence shown = root instanceof TextView ? ((TextView) root).getText()
                    : root instanceof SimpleProgressButton ? ((SimpleProgressButton) root).button.getText() : null;
            // Only the shown text is trimmed, so "Site Berlin " on screen matches "Site Berlin";
            // otherwise the comparison is exact and case-sensitive.
            if (text == null || (shown != null && text.equals(shown.toString().trim()))) {
                return type.cast(root);
            }
        }
        // Children are searched in index order and the first hit returns at once, so a matching
        // parent is found before any of its children.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
