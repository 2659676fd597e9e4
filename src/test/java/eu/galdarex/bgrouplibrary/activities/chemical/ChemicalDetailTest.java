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

import eu.galdarex.bgrouplibrary.activities.AppTest;

/**
 * A chemical's detail from the list: a tap on the product card opens its details, whose button
 * opens the chemical's detail screen with its hazard statements and first-aid measures from the
 * detail request.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChemicalDetailTest extends AppTest {

    @Test
    public void cardDetailsButtonOpensTheChemicalsDetail() {
        ChemicalListActivity list = ChemicalSteps.openList();
        Activity detail = ChemicalSteps.openDetail(list, "Bremsenreiniger 500 ml");
        assertTrue("opened " + detail, detail instanceof eu.galdarex.berner.activities.chemical.ChemicalDetailActivity);
        try {
            await("the detail", () -> ChemicalSteps.shown(detail).contains("Extrem entzuendbares Aerosol."));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ": " + ChemicalSteps.shown(detail), e);
        }
        show("chemical-detail", detail, detail.getWindow().getDecorView());
        List<String> shown = ChemicalSteps.shown(detail);
        assertTrue("detail shows " + shown, shown.contains("Bremsenreiniger 500 ml") && shown.contains("Arzt rufen.") && shown.contains("Mit Wasser abwaschen.") && shown.contains("H222"));
    }
}
