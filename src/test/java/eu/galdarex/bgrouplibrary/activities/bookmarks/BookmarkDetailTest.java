/*
 * Tests the screens reached from a bookmark list (its detail with add-all, delete and rename, the
 * edit screen, and the shared-entries screen opened from a link). Each test seeds the stub
 * backend's store, drives the UI and polls the store for the result. openList reuses
 * BookmarkCreateTest.openLists, then clicks the row naming the list and returns the activity it
 * starts. scrollToEnd scrolls every RecyclerView in a tree to its last item, and row climbs from a
 * text view to its row directly under a RecyclerView. Waits are wrapped in try/finally so that
 * show records the screen even when a wait fails.
 */
package eu.galdarex.bgrouplibrary.activities.bookmarks;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import stubs.server.Store;

/** An opened bookmark list and a shared list's link: all their entries into the cart; the list deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookmarkDetailTest extends AppTest {

    /**
     * Seeds a list with one product at quantity 3, then checks the amount field, moves all entries
     * into the cart with the add-all button, and deletes the list through the menu and its confirm
     * dialog.
     */
    @Test
    public void anOpenedListGoesIntoTheCartAndIsDeleted() throws ReflectiveOperationException {
        Store.User anna = backend.store.user("anna.schmidt@example.com");
        Store.BookmarkList list = backend.store.createBookmarkList(anna, "Workshop");
        backend.store.bookmark(list, backend.store.product("100100"), 3);
        Activity detail = openList("Workshop");
        assertTrue("opened " + detail, detail instanceof BookmarkDetailActivity);
        try {
            await("the list's entry", () -> texts(detail.getWindow().getDecorView()).contains("Cordless drill driver 18 V"));
        } finally {
            // The finally block records the screen whether or not the await above failed, which
            // keeps a picture of a failing run.
            show("bookmark-detail", detail, detail.getWindow().getDecorView());
        }
        TextView amount = detail.findViewById(R.id.EditTextSingle);
        // The value "3" must equal the quantity seeded above, and a width above zero shows that
        // the field was laid out, not only filled.
        assertTrue("the entry's amount shows 3", "3".equals(amount.getText().toString()) && amount.getWidth() > 0);
        // The add-all button sits at the end of the list, and a RecyclerView binds only rows near
        // its scroll position, so without this scroll find may return null.
        scrollToEnd(detail.getWindow().getDecorView());
        // The button is matched by its localized label, so the test follows whatever text
        // LocalizationManager returns for this key.
        String addAll = LocalizationManager.localize("bookmark_add_all_to_cart").toString();
        SimpleProgressButton button = BookmarkCreateTest.find(detail.getWindow().getDecorView(), SimpleProgressButton.class, addAll);
        assertNotNull("the add-all button " + addAll, button);
        // The click goes to the inner button, the same field that find reads the label from.
        button.button.performClick();
        await("the entry in the user's cart at the backend", () -> {
            Store.Cart cart = backend.store.cart(anna, "current");
            // A missing cart counts as not yet done rather than as a failure, so await keeps
            // polling. The quantity must be the 3 seeded on the list.
            return cart != null && cart.entries.stream().anyMatch(entry -> "100100".equals(entry.productCode) && entry.quantity == 3);
        });

        shadowOf(detail).clickMenuItem(R.id.main_bookmark_delete);
        // getLatestDialog returns the dialog shown last, which here must be the delete item's
        // confirmation; the cast fails if it is another kind of dialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the list deleted at the backend", () -> backend.store.bookmarkLists(anna, false).stream().noneMatch(l -> "Workshop".equals(l.name)));
    }

    /** A shared list's link (code:quantity,...) opens the shared entries; "all to cart" puts them into the cart. */
    @Test
    public void sharedEntriesOfALinkGoIntoTheCart() {
        Store.User anna = backend.store.user("anna.schmidt@example.com");
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        // Waits for the stored user so that the link's screen starts signed in.
        await("user", () -> app.common2.CommonUtils.getStoredUser() != null);
        // The add parameter lists code:quantity pairs separated by commas, and the second entry
        // has no quantity. setClass sends the intent straight to SharedEntriesActivity instead of
        // resolving the link.
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("https://shop.example.com/add?add=300200:2,400100"))
                .setClass(main, eu.galdarex.bgrouplibrary.activities.SharedEntriesActivity.class);
        Activity shared = AppDriver.start(link);
        try {
            await("the shared entries", () -> texts(shared.getWindow().getDecorView()).contains("Nylon anchors 8 mm, 100 pieces"));
        } finally {
            show("shared-entries", shared, shared.getWindow().getDecorView());
        }
        scrollToEnd(shared.getWindow().getDecorView());
        SimpleProgressButton addAll = BookmarkCreateTest.find(shared.getWindow().getDecorView(), SimpleProgressButton.class,
                LocalizationManager.localize("shared_cart_all_to_cart").toString());
        assertNotNull("the all-to-cart button", addAll);
        addAll.button.performClick();
        await("the shared entries in the user's cart at the backend", () -> {
            Store.Cart cart = backend.store.cart(anna, "current");
            // Only the first code's quantity, 2, is checked; the second code only has to be
            // present, since its link entry gives no quantity.
            return cart != null && cart.entries.stream().anyMatch(entry -> "300200".equals(entry.productCode) && entry.quantity == 2)
                    && cart.entries.stream().anyMatch(entry -> "400100".equals(entry.productCode));
        });
    }

    /** The list's name in the editable header: a new name and done rename the list at the backend. */
    @Test
    public void anOpenedListIsRenamed() throws ReflectiveOperationException {
        Store.User anna = backend.store.user("anna.schmidt@example.com");
        Store.BookmarkList list = backend.store.createBookmarkList(anna, "Garage");
        Activity detail = openList("Garage");
        // The name field is found by its current text, so it must still show "Garage"; after
        // setText the same lookup would no longer match.
        await("the name field", () -> BookmarkCreateTest.find(detail.getWindow().getDecorView(), android.widget.EditText.class, "Garage") != null);
        android.widget.EditText name = BookmarkCreateTest.find(detail.getWindow().getDecorView(), android.widget.EditText.class, "Garage");
        name.setText("Garage 2");
        name.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // The check reads the name of the store object created above, so it passes only if the
        // backend renames that object in place.
        await("the list renamed at the backend", () -> "Garage 2".equals(list.name));
    }

    /** The list's edit action opens the edit screen with the list's entries. */
    @Test
    public void anOpenedListsEditScreenShowsItsEntries() throws ReflectiveOperationException {
        Store.User anna = backend.store.user("anna.schmidt@example.com");
        Store.BookmarkList list = backend.store.createBookmarkList(anna, "Van");
        backend.store.bookmark(list, backend.store.product("300100"), 2);
        Activity detail = openList("Van");
        await("the list's entry", () -> texts(detail.getWindow().getDecorView()).contains("Chipboard screws 4 x 40 mm, 500 pieces"));
        shadowOf(detail).clickMenuItem(R.id.main_bookmark_edit);
        // next returns the activity that detail started; the instanceof check below guards what it
        // returns.
        Activity edit = AppDriver.next(detail);
        assertTrue("opened " + edit, edit instanceof BookmarkEditActivity);
        try {
            await("the entry on the edit screen", () -> texts(edit.getWindow().getDecorView()).contains("Chipboard screws 4 x 40 mm, 500 pieces"));
        } finally {
            show("bookmark-edit", edit, edit.getWindow().getDecorView());
        }
    }

    /** The edit screen's discard item leaves the screen (its changes are already at the backend). */
    @Test
    public void theEditScreensDiscardLeavesIt() throws ReflectiveOperationException {
        Store.User anna = backend.store.user("anna.schmidt@example.com");
        Store.BookmarkList list = backend.store.createBookmarkList(anna, "Trailer");
        backend.store.bookmark(list, backend.store.product("300100"), 1);
        Activity detail = openList("Trailer");
        await("the list's entry", () -> texts(detail.getWindow().getDecorView()).contains("Chipboard screws 4 x 40 mm, 500 pieces"));
        shadowOf(detail).clickMenuItem(R.id.main_bookmark_edit);
        Activity edit = AppDriver.next(detail);
        await("the entry on the edit screen", () -> texts(edit.getWindow().getDecorView()).contains("Chipboard screws 4 x 40 mm, 500 pieces"));
        shadowOf(edit).clickMenuItem(R.id.action_discard);
        // isFinishing is checked right away, without await, so the discard item must finish the
        // screen within the click itself.
        assertTrue("the edit screen closed", edit.isFinishing());
    }

    /** Scrolls the lists below root to their last row, as a user does to reach a list's end button. */
    public static void scrollToEnd(View root) {
        // Lists without an adapter are skipped. Otherwise the target is the item count minus one,
        // so a list of 5 items scrolls to position 4.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            ((RecyclerView) root).scrollToPosition(((RecyclerView) root).getAdapter().getItemCount() - 1);
            AppDriver.idle();
        }
        // Children are still visited after a scroll, so lists nested inside rows are scrolled too.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scrollToEnd(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** The list row (a RecyclerView's child) that shows this text. */
    /** The lists screen from the side menu, and the named list opened from it. */
    static Activity openList(String name) throws ReflectiveOperationException {
        // The wait covers list names that appear only after the lists screen has opened.
        Activity lists = BookmarkCreateTest.openLists();
        await("the list " + name, () -> texts(lists.getWindow().getDecorView()).contains(name));
        // row climbs from the matching text to the RecyclerView's child, and that row is what gets
        // clicked.
        row(lists.getWindow().getDecorView(), name).performClick();
        return AppDriver.next(lists);
    }

    /**
     * Asserts that a matching TextView exists, then climbs parents until the parent is a
     * RecyclerView. For example, a title inside a card inside the list returns the card.
     */
    static View row(View root, String text) {
        TextView shown = BookmarkCreateTest.find(root, TextView.class, text);
        assertNotNull("a row with " + text, shown);
        View view = shown;
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
