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
 * The chemical database from the start: the side menu's "Chemiedatenbank" (shown to a user whose
 * unit has one) lists the unit's chemical products, which the app keeps in its Room database; the
 * search field narrows the list to the products whose number or title holds the text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChemicalListTest extends AppTest {

    @Test
    public void sideMenuListsTheUnitsChemicals() {
        ChemicalListActivity list = ChemicalSteps.openList();
        show("chemical-list", list, list.getWindow().getDecorView());
        List<String> shown = ChemicalSteps.shown(list);
        // The list starts below the search bar and the tabs: its first rows fit on the screen, the
        // search below brings up the third product.
        assertTrue("list shows " + shown, shown.contains("400 100") && shown.contains("Multifunktionsoel 400 ml"));

        EditText search = list.findViewById(R.id.etChemicalSearch);
        search.setText("kupfer");
        await("the search result", () -> !ChemicalSteps.shown(list).contains("Bremsenreiniger 500 ml"));
        shown = ChemicalSteps.shown(list);
        assertTrue("after the search the list shows " + shown, shown.contains("Kupferpaste 100 g") && !shown.contains("Multifunktionsoel 400 ml"));
    }
}
