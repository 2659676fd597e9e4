package eu.galdarex.bgrouplibrary.activities.chemical;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/**
 * A chemical's detail, opened by the intent the app sends (ChemicalDetailActivity.newInstance, as
 * a chemical push message opens it) for a product of the loaded list: its hazard statements and
 * technical data from the detail request, and its work-place instruction card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChemicalDetailTest extends AppTest {

    @Test
    public void detailShowsHazardsAndTheInstructionCard() {
        ChemicalListActivity list = ChemicalSteps.openList();
        Activity detail = AppDriver.start(ChemicalDetailActivity.Companion.newInstance(list, "400100", "400100",
                "Bremsenreiniger 500 ml", "400 100"));
        await("the detail", () -> ChemicalSteps.shown(detail).contains("Extrem entzuendbares Aerosol."));
        show("chemical-detail", detail, detail.getWindow().getDecorView());
        List<String> shown = ChemicalSteps.shown(detail);
        assertTrue("detail shows " + shown, shown.contains("2B") && shown.contains("Betriebsanweisung Bremsenreiniger"));
    }
}
