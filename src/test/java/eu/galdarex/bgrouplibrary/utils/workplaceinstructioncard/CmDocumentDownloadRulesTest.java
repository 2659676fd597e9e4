/*
 * Opens a chemical's instruction cards and waits until the card row is listed. It then changes
 * that card's secureMediaUrl in the backend store and taps the row, so the download asks for a
 * path the backend refuses. It waits for a dialog newer than the one shown before the tap and
 * checks its text, that no activity was started, and that no file exists in the app's downloads
 * folder.
 */
package eu.galdarex.bgrouplibrary.utils.workplaceinstructioncard;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalListActivity;
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalSteps;
import stubs.server.ChemicalEndpoints;

/**
 * A download the server refuses (the card was withdrawn after the list was loaded) ends in the
 * download's error dialog; no file is stored and nothing is opened.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CmDocumentDownloadRulesTest extends AppTest {

    @Test
    public void aRefusedDownloadShowsTheError() {
        // Storage is marked mounted, so a missing file afterwards cannot be put down to
        // unavailable storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChemicalListActivity list = ChemicalSteps.openList();
        Activity detail = ChemicalSteps.openDetail(list, "Bremsenreiniger 500 ml");
        ChemicalSteps.openInstructionCards(detail);
        await("the instruction card", () -> ChemicalSteps.row(detail.getWindow().getDecorView(), "wic-400100.pdf") != null);
        // Edited only after the row is shown, so the app still holds the listing from before the
        // change.
        JsonObject card = ChemicalEndpoints.database(backend.store, "100200").getAsJsonArray("products").get(0).getAsJsonObject()
                .getAsJsonArray("workplaceInstructionCards").get(0).getAsJsonObject();
        card.addProperty("secureMediaUrl", "/secure/withdrawn.pdf");
        // Remembered before the tap, so the wait below accepts only a dialog that appears
        // afterwards.
        Dialog before = ShadowDialog.getLatestDialog();
        ChemicalSteps.tapRow(detail.getWindow().getDecorView(), "wic-400100.pdf");
        await("the error dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Die Betriebsanweisung konnte nicht geladen werden."));
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The file the download would have written, under the card's own name.
        assertFalse(new File(detail.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "wic-400100.pdf").exists());
    }
}
