/*
 * Drives the chemical list's second pager page, the risk assessments. The first test opens an
 * assessment from its row and reads the detail's yes/no rows through flags. The second test adds
 * three assessments to the backend's chemical data before the list loads, applies a search text
 * and then an employee filter, and removes the added entries again in its finally block. flags
 * walks the view tree depth-first and gathers label and flag pairs from every MultiTypeAdapter
 * list it finds.
 */
package eu.galdarex.bgrouplibrary.activities.chemical;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.idle;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.order.OrderHistoryTest;

/**
 * The chemical database's risk assessments: the list's second tab (for a unit that may use them)
 * lists them; a row opens the assessment with its products and protective products.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RiskAssessmentTest extends AppTest {

    @Test
    public void riskAssessmentTabOpensTheAssessment() {
        ChemicalListActivity list = ChemicalSteps.openList();
        androidx.viewpager.widget.ViewPager pager = list.findViewById(R.id.viewPager);
        // Page index 1 is the second tab; its rows load asynchronously, so the await that follows
        // waits for a known assessment name before anything reads the list.
        pager.setCurrentItem(1);
        await("the risk assessments", () -> OrderHistoryTest.find(pager, "Reinigen von Bremsen") != null);
        show("chemical-risk-assessments", list, list.getWindow().getDecorView());
        // The row shows the assessment's number above its name.
        assertTrue(ChemicalSteps.shown(list).containsAll(java.util.Arrays.asList("GB-1", "Reinigen von Bremsen")));
        ChemicalSteps.tapRow(pager, "Reinigen von Bremsen");
        // The row tap starts a new activity; next hands back the one started from list, and the
        // instanceof check confirms it is the assessment detail and not some other screen.
        Activity detail = next(list);
        assertTrue("opened " + detail, detail instanceof ChemicalRiskAssessmentDetailActivity);
        await("the assessment", () -> ChemicalSteps.shown(detail).contains("Nitril-Handschuhe"));
        show("chemical-risk-assessment", detail, detail.getWindow().getDecorView());
        // The yes/no rows as the data file answers them: ventilation and hygiene yes, the others no.
        java.util.Map<String, Boolean> flags = new java.util.LinkedHashMap<>();
        // A LinkedHashMap keeps the order in which flags meets the rows, so the toString
        // comparison below checks both each value and the rows' order.
        flags(detail.getWindow().getDecorView(), flags);
        assertEquals("{Kapselung möglich=false, Lüftung vorhanden=true, Andere Personen betroffen=false, Hygiene=true, "
                + "Arbeitsmedizinische Erfahrung=false}", flags.toString());
    }

    /**
     * Search text and employee together: the tab lists only the assessments that hold the text and
     * are assigned to the employee. Here Jan Wolf has two assessments, of which only "Reinigen von
     * Bremsen" holds "Bremsen", and two more that hold it are assigned to nobody.
     */
    @Test
    public void searchAndEmployeeListTheAssessmentsMatchingBoth() {
        // The JSON for unit 100200 is changed in place, so the additions must happen before
        // openList for the app to load them.
        com.google.gson.JsonArray assessments = stubs.server.ChemicalEndpoints.database(backend.store, "100200")
                .getAsJsonArray("riskAssessments");
        // The first assignee of the first existing assessment is reused, so the added rows marked
        // true are assigned to that same employee.
        com.google.gson.JsonObject jan = assessments.get(0).getAsJsonObject().getAsJsonArray("assignedTo").get(0).getAsJsonObject();
        // Each triple is uid, name, and whether to assign the employee. GB-2 lacks "Bremsen" but
        // is assigned, while GB-3 and GB-4 hold it but are assigned to nobody. Only the existing
        // "Reinigen von Bremsen" passes both filters.
        String[][] added = {{"GB-2", "Kleben von Dichtungen", "true"}, {"GB-3", "Bremsen pruefen", "false"},
                {"GB-4", "Bremsen wechseln", "false"}};
        for (String[] a : added) {
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.addProperty("uid", a[0]);
            o.addProperty("assessmentName", a[1]);
            com.google.gson.JsonArray assignees = new com.google.gson.JsonArray();
            if (Boolean.parseBoolean(a[2])) {
                assignees.add(jan);
            }
            o.add("assignedTo", assignees);
            assessments.add(o);
        }
        // The finally block removes the added rows even when an assertion fails, so later tests
        // see the store unchanged.
        try {
            ChemicalListActivity list = ChemicalSteps.openList();
            androidx.viewpager.widget.ViewPager pager = list.findViewById(R.id.viewPager);
            pager.setCurrentItem(1);
            // Seeing GB-2 proves the list was loaded from the changed data.
            await("the risk assessments", () -> OrderHistoryTest.find(pager, "Kleben von Dichtungen") != null);
            ((EditText) list.findViewById(R.id.etChemicalSearch)).setText("Bremsen");
            // The search alone must keep GB-3, which holds "Bremsen", and drop GB-2, which does
            // not.
            await("the search result", () -> OrderHistoryTest.find(pager, "Bremsen pruefen") != null
                    && OrderHistoryTest.find(pager, "Kleben von Dichtungen") == null);
            list.findViewById(R.id.btnEmployee).performClick();
            View drawer = list.findViewById(R.id.employeeFragment);
            await("the employees", () -> OrderHistoryTest.find(drawer, "Jan Wolf") != null);
            ChemicalSteps.tapRow(drawer, "Jan Wolf");
            // With the employee chosen, GB-3 disappears because nobody is assigned to it.
            await("the filtered list", () -> OrderHistoryTest.find(pager, "Bremsen pruefen") == null);
            // idle lets pending layout finish, so texts reads the final rows.
            idle();
            show("chemical-risk-assessments-search-and-employee", list, list.getWindow().getDecorView());
            List<String> shown = texts(pager);
            assertTrue("list shows " + shown, shown.contains("Reinigen von Bremsen"));
            assertFalse("list shows " + shown, shown.contains("Kleben von Dichtungen") || shown.contains("Bremsen wechseln"));
        } finally {
            for (int i = 0; i < added.length; i++) {
                // The three additions were appended last, so removing from the end added.length
                // times removes exactly them.
                assessments.remove(assessments.size() - 1);
            }
        }
    }

    /** The yes/no rows (label to flag) of the lists below the view. */
    private static void flags(View view, java.util.Map<String, Boolean> out) {
        // The adapter's items are read directly rather than the bound row views, so rows scrolled
        // out of view still count. Items of other types are skipped. A repeated key overwrites the
        // value but keeps its first position.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof app.ui.items.MultiTypeAdapter) {
            for (app.ui.items.ListItem item : ((app.ui.items.MultiTypeAdapter) ((RecyclerView) view).getAdapter()).items) {
                if (item instanceof app.ui3.FlaggedKeyValueItem) {
                    out.put(((app.ui3.FlaggedKeyValueItem) item).key, ((app.ui3.FlaggedKeyValueItem) item).enabled);
                }
            }
        } else if (view instanceof android.view.ViewGroup) {
            // Any other ViewGroup is searched child by child, in order.
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                flags(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

}
