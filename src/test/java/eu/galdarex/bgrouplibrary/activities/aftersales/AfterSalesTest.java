/*
 * Walks a return of a placed order through the after-sales screen. openReturn places an order
 * straight in the backend store, opens its detail and taps the footer's primary button. It then
 * waits until the screen lists the articles and the store holds a complaint process for that
 * order. The pager moves through pages 0 to 4: articles, reasons, send options, summary and
 * confirmation. page waits for an index and finds that page's fragment by type, and processOf
 * reads the order's process after each step. AfterSalesRulesTest uses the same static helpers, so
 * their page indices and waits apply there too.
 */
package eu.galdarex.bgrouplibrary.activities.aftersales;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import aftersales.AfterSalesArticleItem;
import aftersales.ArticleViewHolder;
import aftersales.SelectArticleAdapter;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.order.OrderHistoryTest;
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity;
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailTest;
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectArticleFragment;
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectReasonsFragment;
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectSendOptionsFragment;
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSummaryFragment;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import stubs.server.Store;

/**
 * A return from the order detail's "Retoure" button: the after-sales screen starts a return process
 * for the order at the backend and offers the order's articles to choose from; the chosen piece,
 * the reason, the send options and the sent return reach the backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
public class AfterSalesTest extends AppTest {

    /** The return screen as the detail's "Retoure" button opens it, once the order's articles show. */
    static AfterSalesActivity openReturn(Store.Order[] placed) {
        // The order is placed in the store directly rather than through the app. It has three
        // pieces of 100100 and one of 200100, which gives the return two articles to choose from.
        Store store = backend.store;
        Store.User anna = store.user("anna.schmidt@example.com");
        Store.Cart cart = store.createCart(anna);
        store.addToCart(cart, store.product("100100"), 3, false, null);
        store.addToCart(cart, store.product("200100"), 1, false, null);
        placed[0] = store.placeOrder(anna, cart, "PO-100100", null);
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");
        // The detail opens by intent with the order's code, skipping the order history. The login
        // comes first so the detail can load the user's order.
        OrderDetailActivity detail = (OrderDetailActivity) AppDriver.start(
                new Intent(main, eu.galdarex.berner.activities.order.detail.BernerOrderDetailActivity.class).putExtra("extra.order.code", placed[0].code));
        RecyclerView items = (RecyclerView) detail.mViews.recyclerView;
        // The footer is only tapped once the detail's list holds more than two items, so the
        // order's data has arrived.
        await("the order's detail", () -> items.getAdapter().getItemCount() > 2);
        OrderDetailTest.footer(detail).getPrimaryLazy().getValue().performClick();

        Activity screen = next(detail);
        assertTrue(screen instanceof AfterSalesActivity);
        // The screen starting and the process appearing at the backend are separate events.
        // Waiting for the process means later processOf calls find it.
        await("the return process at the backend", () -> processOf(placed[0]) != null);
        View root = screen.getWindow().getDecorView();
        String product = store.product("100100").name;
        // If the articles never show, the error is rethrown with a dump of every TextView on
        // screen. The finally block takes the screenshot whether the wait passed or failed.
        try {
            await("the order's articles", () -> texts(root).contains(product));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " " + dump(root));
        } finally {
            show("after-sales-return", screen, root);
        }
        assertTrue("the article page's next button", texts(root).contains("Weiter"));
        return (AfterSalesActivity) screen;
    }

    @Test
    public void returnFromTheOrderDetailOffersTheOrdersArticles() {
        Store.Order[] order = new Store.Order[1];
        openReturn(order);
        JsonObject process = processOf(order[0]);
        // The backend must have stored the process with complaint type "RETOURE".
        assertEquals("RETOURE", process.get("complaintType").getAsString());
    }

    @Test
    public void returnGoesThroughReasonSendOptionsAndSummaryToTheBackend() {
        Store.Order[] order = new Store.Order[1];
        AfterSalesActivity screen = openReturn(order);
        // Two articles: a piece of the second, then (chooseOnePiece) of the first.
        ((ArticleViewHolder) page(screen, 0, AfterSalesSelectArticleFragment.class).getBinding().recyclerView
                .findViewHolderForAdapterPosition(1)).getBinding().ivPayment.performClick();
        chooseOnePiece(screen);
        // After one piece of each article is chosen, the process lists two articles, so each
        // choice reaches the backend before the reason step.
        await("the chosen pieces at the backend", () -> processOf(order[0]).getAsJsonArray("articles").size() == 2);

        AfterSalesSelectReasonsFragment reasons = reasonsPage(screen);
        show("after-sales-reasons", screen, screen.getWindow().getDecorView());
        // Both spinners are chosen by their visible label. The backend then records the reason
        // label "Beschädigt" as the identifier DAMAGED.
        AppDriver.choose(reasons.getBinding().secondSpinner.findViewById(R.id.view_spinner_spinner), "Beschädigt");
        AppDriver.choose(reasons.getBinding().firstSpinner.findViewById(R.id.view_spinner_spinner), "Ersatzlieferung");
        reasons.getBinding().noteText.getEditText().setText("Falsche Größe geliefert");
        AppDriver.tap(reasons.getBinding().submitButton.button);
        // usersComment only appears once the reason step has been submitted. Waiting on it ensures
        // the whole step arrived before complaintReasonIdentifier is read.
        await("the reason at the backend", () -> processOf(order[0]).has("usersComment"));
        assertEquals("DAMAGED", processOf(order[0]).get("complaintReasonIdentifier").getAsString());

        AfterSalesSelectSendOptionsFragment send = page(screen, 2, AfterSalesSelectSendOptionsFragment.class);
        RecyclerView addresses = send.getBinding().recyclerView;
        // Exactly one pick-up address row is expected, and clicking it selects the user's first
        // stored address, which is checked further down.
        await("the pick-up addresses", () -> addresses.getChildCount() == 1);
        addresses.getChildAt(0).performClick();
        AppDriver.choose(send.getBinding().secondSpinner.findViewById(R.id.view_spinner_spinner), "Abholung");
        AppDriver.choose(send.getBinding().firstSpinner.findViewById(R.id.view_spinner_spinner), "Palette");
        // commentText holds the package count (2) and noteText the weight (5), as the summary's "2
        // × Palette, 5 kg" shows.
        send.getBinding().commentText.getEditText().setText("2");
        send.getBinding().noteText.getEditText().setText("5");
        // The pick-up date: its field opens the date dialog, whose button takes the picked day.
        AppDriver.tap(send.getBinding().dateText.findViewById(R.id.tvDate));
        // The date dialog is the latest dialog once the date field has been tapped.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        show("after-sales-pickup-date", screen, dialog.getWindow().getDecorView());
        // The picked day is five days ahead. DatePicker months count from zero, so the next line
        // passes getMonthValue() minus one, for example 5 for June.
        LocalDate day = LocalDate.now().plusDays(5);
        ((android.widget.DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        AppDriver.tap(((SimpleProgressButton) dialog.findViewById(R.id.btn_submit)).button);
        // The field shows the date as a two-digit day, a two-digit month and a four-digit year,
        // separated by dots.
        String date = day.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        assertTrue(texts(send.getBinding().dateText).contains(date));
        show("after-sales-send-options", screen, screen.getWindow().getDecorView());
        AppDriver.tap(send.getBinding().submitButton.button);
        // numberOfPackages appears when the send options arrive, and only then are the pick-up
        // type and count read.
        await("the send options at the backend", () -> processOf(order[0]).has("numberOfPackages"));
        assertEquals("PICKUP", processOf(order[0]).get("pickupType").getAsString());
        assertEquals(2, processOf(order[0]).get("numberOfPackages").getAsInt());
        // The ids are compared as JsonElements, which Gson compares by value. The pick-up address
        // must be the user's first stored address.
        assertEquals(backend.store.user("anna.schmidt@example.com").addresses.get(0).get("id"),
                processOf(order[0]).getAsJsonObject("pickupAddress").get("id"));

        AfterSalesSummaryFragment summary = page(screen, 3, AfterSalesSummaryFragment.class);
        // The summary: the chosen pieces, the reason, the handling, the description and the pick-up.
        View summaryView = summary.requireView();
        String product = backend.store.product("100100").name;
        // The summary must show the product's name, both article codes, both spinner labels, the
        // description and the pick-up type. It must also show the packages as count × kind plus
        // the weight in kg.
        await("the summary", () -> texts(summaryView).containsAll(java.util.Arrays.asList(product, "100100", "200100", "Beschädigt",
                "Ersatzlieferung", "Falsche Größe geliefert", "Abholung", "2 × Palette, 5 kg")));
        // The pick-up line only has to start with the picked date, because more text can follow
        // it.
        assertTrue(texts(summaryView).stream().anyMatch(text -> text.startsWith(date)));
        show("after-sales-summary", screen, screen.getWindow().getDecorView());
        summary.getBinding().progressButton.getButton().button.performClick();
        await("the return sent", () -> processOf(order[0]).get("submitted").getAsBoolean());
        View root = screen.getWindow().getDecorView();
        // Once the return is sent, the pager moves to page 4, the confirmation with its thanks and
        // close texts.
        await("the confirmation", () -> screen.getBinding().pager.getCurrentItem() == 4 && texts(root).containsAll(java.util.Arrays.asList("Vielen Dank!", "Schließen")));
        show("after-sales-sent", screen, root);
    }

    @Test
    public void theSummaryShowsAnArticleWithoutPictures() {
        // The picture entry for 100100 is taken out of the store's content so the summary has to
        // render without it. The finally block puts it back, so other tests keep the picture even
        // if this test fails.
        JsonObject pictures = backend.store.content.getAsJsonObject("productImages");
        com.google.gson.JsonElement kept = pictures.remove("100100");
        try {
            Store.Order[] order = new Store.Order[1];
            AfterSalesActivity screen = openReturn(order);
            chooseOnePiece(screen);
            AfterSalesSelectReasonsFragment reasons = reasonsPage(screen);
            reasons.getBinding().noteText.getEditText().setText("Falsche Größe geliefert");
            AppDriver.tap(reasons.getBinding().submitButton.button);
            AfterSalesSelectSendOptionsFragment send = page(screen, 2, AfterSalesSelectSendOptionsFragment.class);
            // Here the package count is 1 and the weight is 5, which are enough for the
            // send-options step to pass.
            send.getBinding().commentText.getEditText().setText("1");
            send.getBinding().noteText.getEditText().setText("5");
            AppDriver.tap(send.getBinding().submitButton.button);
            View summaryView = page(screen, 3, AfterSalesSummaryFragment.class).requireView();
            String product = backend.store.product("100100").name;
            await("the summary", () -> texts(summaryView).containsAll(java.util.Arrays.asList(product, "100100")));
            show("after-sales-summary-no-picture", screen, screen.getWindow().getDecorView());
        } finally {
            pictures.add("100100", kept);
        }
    }

    /** A row once bound to an article that can't be returned, bound again to one that can, takes pieces. */
    @Test
    public void aRowReboundToAReturnableArticleTakesPiecesAgain() {
        AfterSalesActivity screen = openReturn(new Store.Order[1]);
        RecyclerView rows = page(screen, 0, AfterSalesSelectArticleFragment.class).getBinding().recyclerView;
        SelectArticleAdapter adapter = (SelectArticleAdapter) rows.getAdapter();
        ArticleViewHolder row = (ArticleViewHolder) rows.findViewHolderForAdapterPosition(0);
        AfterSalesArticleItem returnable = (AfterSalesArticleItem) adapter.items.get(0);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The entry is copied through Gson with returnable set to false. The copy becomes a
        // separate item, so the original returnable item stays unchanged.
        JsonObject locked = gson.toJsonTree(returnable.getEntry()).getAsJsonObject();
        locked.addProperty("returnable", false);
        adapter.items.set(0, new AfterSalesArticleItem(gson.fromJson(locked, OrderHistoryDetail.Entry.class), 0));
        // The same view holder is bound first to the locked copy and then back to the returnable
        // item, which is the reuse a scrolling list does.
        adapter.onBindViewHolder(row, 0);
        adapter.items.set(0, returnable);
        adapter.onBindViewHolder(row, 0);
        row.getBinding().ivPayment.performClick();
        // One click after rebinding must add exactly one piece to the returnable item, so nothing
        // left over from the locked binding blocks the click.
        assertEquals(1, returnable.getCount());
    }

    /** Adds one piece of the order's first article and goes on (the article page's button). */
    static void chooseOnePiece(AfterSalesActivity screen) {
        // Position 0 is the order's first article. Its ivPayment adds one piece, and the page's
        // button moves on to the reasons.
        AfterSalesSelectArticleFragment articles = page(screen, 0, AfterSalesSelectArticleFragment.class);
        ArticleViewHolder row = (ArticleViewHolder) articles.getBinding().recyclerView.findViewHolderForAdapterPosition(0);
        row.getBinding().ivPayment.performClick();
        articles.getBinding().button.button.performClick();
    }

    /** The reasons page, once the backend's reasons fill its picker. */
    static AfterSalesSelectReasonsFragment reasonsPage(AfterSalesActivity screen) {
        AfterSalesSelectReasonsFragment reasons = page(screen, 1, AfterSalesSelectReasonsFragment.class);
        // The page is ready once the backend's reasons are loaded and the second spinner sits at
        // position 0. Reading the page before its data arrives can throw, and that counts as not
        // ready yet.
        await("the return reasons", () -> {
            try {
                return !reasons.getReturnReasons().isEmpty() && reasons.getBinding().secondSpinner.getSelectedItemPosition() == 0;
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        return reasons;
    }

    /** The pager's fragment of the type, once the pager shows page [index]. */
    static <T extends Fragment> T page(AfterSalesActivity screen, int index, Class<T> type) {
        // The page only counts as shown when the pager is at the index and a fragment of that type
        // exists with a view.
        await("page " + index, () -> screen.getBinding().pager.getCurrentItem() == index && fragment(screen, type) != null
                && fragment(screen, type).getView() != null);
        return fragment(screen, type);
    }

    private static <T extends Fragment> T fragment(AfterSalesActivity screen, Class<T> type) {
        // Returns the first of the activity's fragments that is of the given type, or null if
        // there is none.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The stand-in's after-sales process of the order, or null. */
    static JsonObject processOf(Store.Order order) {
        // Iterating the complaints while holding the store's lock keeps the read in step with any
        // code that changes them under the same lock.
        synchronized (backend.store) {
            for (JsonObject process : backend.store.complaints.values()) {
                // Processes are matched by their orderNumber against the order's code, and the
                // first match is returned.
                if (order.code.equals(process.get("orderNumber").getAsString())) {
                    return process;
                }
            }
            return null;
        }
    }

    /**
     * Builds a depth-first "class/visibility=text; " entry for each TextView. The visibility is
     * Android's int constant: 0 visible, 4 invisible, 8 gone.
     */
    private static String dump(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            out.append(view.getClass().getSimpleName()).append('/').append(view.getVisibility()).append('=')
                    .append(((android.widget.TextView) view).getText()).append("; ");
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(dump(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
