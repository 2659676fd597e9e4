/*
 * Checks the chemical list's employee filter: once the list has loaded, the employee button opens
 * the filter drawer, and a tap on an employee's row narrows the list to that employee's products.
 * The filter label then shows the chosen name. ChemicalSteps opens the list and taps rows, and
 * OrderHistoryTest.find looks up text inside the drawer.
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
 * The chemical list's employee filter (the drawer at the end): choosing an employee of the unit's
 * organisation tree shows only the products assigned to them, and the search bar names them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChemicalFilterTest extends AppTest {

    @Test
    public void employeeFilterShowsTheEmployeesChemicals() {
        ChemicalListActivity list = ChemicalSteps.openList();
        // The button opens the drawer, which is then looked up by its own id, so all later
        // searches stay within it.
        list.findViewById(R.id.btnEmployee).performClick();
        View drawer = list.findViewById(R.id.employeeFragment);
        // The drawer's rows appear after it opens, so the lookup is polled until the employee's
        // name shows.
        await("the employees", () -> OrderHistoryTest.find(drawer, "Jan Wolf") != null);
        show("chemical-employee-filter", list, list.getWindow().getDecorView());
        // tapRow climbs from the name to its row, clicks it and runs pending work, and it fails
        // with the drawer's texts if no row matches.
        ChemicalSteps.tapRow(drawer, "Jan Wolf");
        // The wait ends when a product disappears, which is the first sign that the filter
        // applied.
        await("the filtered list", () -> !ChemicalSteps.shown(list).contains("Kupferpaste 100 g"));
        List<String> shown = ChemicalSteps.shown(list);
        // The list must keep one product and drop another, which shows that the list was filtered,
        // not just emptied.
        assertTrue("list shows " + shown, shown.contains("Bremsenreiniger 500 ml") && !shown.contains("Multifunktionsoel 400 ml"));
        // The search bar names the chosen employee.
        assertEquals("Jan Wolf", ((android.widget.TextView) list.findViewById(R.id.tvFilter)).getText().toString());
    }

}
