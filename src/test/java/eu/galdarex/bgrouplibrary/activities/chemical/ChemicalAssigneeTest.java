/*
 * Opens the chemical list, expands one product's card and checks that the card does not show every
 * assignee. It then taps the card's employees text and checks that the next screen is the assignee
 * list showing all of them. ChemicalSteps supplies the login, card opening and shown-text helpers.
 */
package eu.galdarex.bgrouplibrary.activities.chemical;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/**
 * The assignees of a chemical: an opened card lists two of them and "show more"; tapping the list
 * opens all of them (ChemicalAssigneeListActivity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChemicalAssigneeTest extends AppTest {

    @Test
    public void showMoreListsAllAssignees() {
        ChemicalListActivity list = ChemicalSteps.openList();
        View card = ChemicalSteps.openCard(list, "Bremsenreiniger 500 ml");
        // A name absent from the card is later expected on the full list, which shows that the
        // card cuts the list short.
        assertFalse("the card lists only two names: " + ChemicalSteps.shown(list), ChemicalSteps.shown(list).toString().contains("Lager"));
        card.findViewById(R.id.tvEmployees).performClick();
        Activity assignees = next(list);
        assertTrue("opened " + assignees, assignees instanceof ChemicalAssigneeListActivity);
        // The full list fills after the screen opens, so the check is polled.
        await("the assignees", () -> ChemicalSteps.shown(assignees).contains("Lager"));
        show("chemical-assignees", assignees, assignees.getWindow().getDecorView());
        assertTrue(ChemicalSteps.shown(assignees).contains("Jan Wolf"));
    }
}
