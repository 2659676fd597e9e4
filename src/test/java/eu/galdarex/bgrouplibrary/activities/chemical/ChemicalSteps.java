package eu.galdarex.bgrouplibrary.activities.chemical;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.idle;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.order.OrderHistoryTest;

/**
 * The chemical database from the start: the side menu's "Chemiedatenbank" (shown to a user whose
 * unit has one) lists the unit's chemical products, which the app keeps in its Room database;
 * the search field, the employee filter drawer, the risk assessment tab and the assignees'
 * "show more" work on that list.
 */
/**
 * Steps of the chemical database tests: the list opened from the side menu as Anna (unit 100200,
 * which has a chemical database), and taps on list rows. Each test class runs in a JVM of its own
 * (the chemical and organisation repositories keep the first Application's database).
 */
public final class ChemicalSteps {

    private ChemicalSteps() {
    }
    /** Logs in as Anna (unit 100200, which has a chemical database) and opens the loaded list. */
    public static ChemicalListActivity openList() {
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");
        Activity screen = OrderHistoryTest.tapSideMenu(main, "Chemiedatenbank");
        assertTrue("opened " + screen, screen instanceof ChemicalListActivity);
        ChemicalListActivity list = (ChemicalListActivity) screen;
        try {
            await("the chemical list", () -> shown(list).contains("Bremsenreiniger 500 ml"));
        } catch (AssertionError e) {
            show("chemical-list-missing", list, list.getWindow().getDecorView());
            List<String> lists = new java.util.ArrayList<>();
            collectLists(list.getWindow().getDecorView(), lists);
            throw new AssertionError(e.getMessage() + "; lists (items, rows, height): " + lists, e);
        }
        return list;
    }

    private static void collectLists(View view, List<String> out) {
        if (view instanceof RecyclerView && view.getId() == R.id.listViewInner) {
            RecyclerView rows = (RecyclerView) view;
            StringBuilder up = new StringBuilder();
            for (View v = rows; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                up.append(" < ").append(v.getClass().getSimpleName()).append(":").append(v.getHeight());
            }
            out.add(rows.getAdapter().getItemCount() + "/" + rows.getChildCount() + "/" + rows.getHeight() + up);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectLists(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The list row (the child of a RecyclerView) that shows the text, or null. */
    public static View row(View root, String text) {
        View view = OrderHistoryTest.find(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** Taps the list row that shows the text. */
    public static void tapRow(View root, String text) {
        View view = row(root, text);
        assertTrue("no row shows " + text + " in " + texts(root), view != null);
        view.performClick();
        idle();
    }

    /**
     * Taps the product card that shows the title and returns it once its details show. The tap
     * waits for the list to settle: each summary sync that the screen starts writes the database
     * again, and each answer refills the list with closed cards. Settled: no change for 1.5 s.
     */
    public static View openCard(ChemicalListActivity list, String title) {
        View root = list.findViewById(R.id.viewPager);
        await("the card of " + title, () -> row(root, title) != null);
        long[] lastChange = {System.currentTimeMillis()};
        ((RecyclerView) row(root, title).getParent()).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                lastChange[0] = System.currentTimeMillis();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                lastChange[0] = System.currentTimeMillis();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                lastChange[0] = System.currentTimeMillis();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                lastChange[0] = System.currentTimeMillis();
            }
        });
        await("the list settled", () -> System.currentTimeMillis() - lastChange[0] > 1500);
        tapRow(root, title);
        await("the details of " + title, () -> row(root, title) != null && row(root, title).findViewById(R.id.detailContainerInner).isShown());
        return row(root, title);
    }

    /** Taps the title of the detail's panel that shows the text, which opens the panel's content below it. */
    public static void openPanel(Activity detail, String title) {
        View view = OrderHistoryTest.find(detail.getWindow().getDecorView(), title);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertTrue("no panel titled " + title, view != null);
        view.performClick();
        idle();
    }

    /** Opens the instruction card panel once the cards have arrived (their filter is set up). */
    public static void openInstructionCards(Activity detail) {
        await("the instruction cards", () -> ((android.widget.Spinner) detail.findViewById(R.id.wic_doc_spinner_type)).getAdapter() != null);
        openPanel(detail, "Betriebsanweisung");
    }

    /**
     * Opens the card that shows the title and, with its details button, the chemical's detail, once
     * it has loaded (a user waits for the progress overlay: each bind closes the panels again).
     */
    public static Activity openDetail(ChemicalListActivity list, String title) {
        openCard(list, title).findViewById(R.id.btnDetails).performClick();
        Activity detail = next(list);
        await("the detail loaded", () -> !((ChemicalDetailActivity) detail).getDataLoadStarted());
        return detail;
    }

}
