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
        pager.setCurrentItem(1);
        await("the risk assessments", () -> OrderHistoryTest.find(pager, "Reinigen von Bremsen") != null);
        show("chemical-risk-assessments", list, list.getWindow().getDecorView());
        // The row shows the assessment's number above its name.
        assertTrue(ChemicalSteps.shown(list).containsAll(java.util.Arrays.asList("GB-1", "Reinigen von Bremsen")));
        ChemicalSteps.tapRow(pager, "Reinigen von Bremsen");
        Activity detail = next(list);
        assertTrue("opened " + detail, detail instanceof ChemicalRiskAssessmentDetailActivity);
        await("the assessment", () -> ChemicalSteps.shown(detail).contains("Nitril-Handschuhe"));
        show("chemical-risk-assessment", detail, detail.getWindow().getDecorView());
        // The yes/no rows as the data file answers them: ventilation and hygiene yes, the others no.
        java.util.Map<String, Boolean> flags = new java.util.LinkedHashMap<>();
        flags(detail.getWindow().getDecorView(), flags);
        assertEquals("{Kapselung möglich=false, Lüftung vorhanden=true, Andere Personen betroffen=false, Hygiene=true, "
                + "Arbeitsmedizinische Erfahrung=false}", flags.toString());
    }

    /** The yes/no rows (label to flag) of the lists below the view. */
    private static void flags(View view, java.util.Map<String, Boolean> out) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof app.ui.items.MultiTypeAdapter) {
            for (app.ui.items.ListItem item : ((app.ui.items.MultiTypeAdapter) ((RecyclerView) view).getAdapter()).items) {
                if (item instanceof app.ui3.FlaggedKeyValueItem) {
                    out.put(((app.ui3.FlaggedKeyValueItem) item).key, ((app.ui3.FlaggedKeyValueItem) item).enabled);
                }
            }
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                flags(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

}
