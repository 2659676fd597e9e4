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
 * The assignees of a chemical: a card lists two of them and "show more"; tapping the list opens
 * all of them (ChemicalAssigneeListActivity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChemicalAssigneeTest extends AppTest {

    @Test
    public void showMoreListsAllAssignees() {
        ChemicalListActivity list = ChemicalSteps.openList();
        View more = OrderHistoryTest.find(list.getWindow().getDecorView(), "Werkstatt");
        assertFalse("the card lists only two names: " + ChemicalSteps.shown(list), ChemicalSteps.shown(list).toString().contains("Lager"));
        ChemicalListActivity host = list;
        View employees = null;
        for (View v = more; v != null && employees == null; v = (View) v.getParent()) {
            if (v instanceof eu.galdarex.bgrouplibrary.views.chemical.AssigneeView) {
                employees = v;
            }
        }
        assertTrue("assignees view", employees != null);
        employees.performClick();
        Activity assignees = next(host);
        assertTrue("opened " + assignees, assignees instanceof ChemicalAssigneeListActivity);
        await("the assignees", () -> ChemicalSteps.shown(assignees).contains("Lager"));
        show("chemical-assignees", assignees, assignees.getWindow().getDecorView());
        assertTrue(ChemicalSteps.shown(assignees).contains("Jan Wolf"));
    }
}
