package eu.galdarex.bgrouplibrary.activities.chemical;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import app.ui2.SdsDocumentListAdapter;

import eu.galdarex.bgrouplibrary.activities.AppTest;

/**
 * A chemical's detail from the list: a tap on the product card opens its details, whose button
 * opens the chemical's detail screen; its panels open on a tap of their titles, with the hazard
 * statements and first-aid measures from the detail request; its safety data sheet downloads.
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
            await("the detail", () -> ChemicalSteps.shown(detail).contains("Werkstatt"));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ": " + ChemicalSteps.shown(detail), e);
        }
        List<String> shown = ChemicalSteps.shown(detail);
        // The label gets one colon however often the detail binds; the panels show their titles only.
        assertTrue("detail shows " + shown, shown.contains("Anwendungsbereiche:") && shown.contains("Anwendungsvideo")
                && !shown.contains("Arzt rufen.") && !shown.contains("H222"));
        ChemicalSteps.openPanel(detail, "Erste Hilfe");
        ChemicalSteps.openPanel(detail, "Gefahren- und Sicherheitshinweise");
        ChemicalSteps.openInstructionCards(detail);
        await("the instruction card", () -> ChemicalSteps.shown(detail).contains("wic-400100.pdf"));
        show("chemical-detail", detail, detail.findViewById(eu.galdarex.bgrouplibrary.R.id.content));
        shown = ChemicalSteps.shown(detail);
        assertTrue("detail shows " + shown, shown.contains("Bremsenreiniger 500 ml") && shown.contains("Arzt rufen.") && shown.contains("Mit Wasser abwaschen.") && shown.contains("H222"));
        assertEquals("one title a panel, no empty headings " + shown, java.util.Arrays.asList(1, 1),
                java.util.Arrays.asList(Collections.frequency(shown, "Erste Hilfe"), Collections.frequency(shown, "Gefahrenhinweise (H-Sätze)")));
    }

    /** A tap on the chemical's safety data sheet among its documents downloads it into the app's downloads. */
    @Test
    public void safetyDataSheetIsDownloaded() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity detail = ChemicalSteps.openDetail(ChemicalSteps.openList(), "Bremsenreiniger 500 ml");
        View documents = ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("BernerProductDocumentFragment").getView();
        await("the safety data sheets", () -> ChemicalSteps.row(documents, "S400100") != null
                && ((SdsDocumentListAdapter) ((RecyclerView) ChemicalSteps.row(documents, "S400100").getParent()).getAdapter()).documents != null);
        show("chemical-detail-documents", detail, documents);
        ChemicalSteps.tapRow(documents, "S400100");
        File file = new File(detail.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "sds-400100.pdf");
        await("the download", file::exists);
        assertEquals("S400100\nBremsenreiniger 500 ml\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
