package eu.galdarex.bgrouplibrary.utils.workplaceinstructioncard;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalListActivity;
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalSteps;
import eu.galdarex.bgrouplibrary.extensions.android.ContextExtensions;

/**
 * A chemical's work-place instruction card: tapping it in the chemical's detail downloads it from
 * the server, stores the file in the app's downloads folder and copies it, as a PDF, into the
 * device's documents (the media store), from Android 11 the copy that is then opened (closing the
 * media store's file descriptor needs java.io opened to Robolectric: the pom's --add-opens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkplaceInstructionCardDownloadTest extends AppTest {

    @Test
    public void instructionCardIsDownloadedAndStored() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChemicalListActivity list = ChemicalSteps.openList();
        Activity detail = ChemicalSteps.openDetail(list, "Bremsenreiniger 500 ml");
        ChemicalSteps.openInstructionCards(detail);
        try {
            await("the instruction card", () -> ChemicalSteps.row(detail.getWindow().getDecorView(), "wic-400100.pdf") != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ": " + ChemicalSteps.shown(detail), e);
        }
        ChemicalSteps.tapRow(detail.getWindow().getDecorView(), "wic-400100.pdf");
        List<ShadowContentResolver.InsertStatement> copies = shadowOf(detail.getContentResolver()).getInsertStatements();
        await("the copy into the documents", () -> !copies.isEmpty());
        File file = new File(detail.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "wic-400100.pdf");
        assertEquals("Betriebsanweisung Bremsenreiniger\nBremsenreiniger 500 ml\n",
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        ContentValues copy = copies.get(0).getContentValues();
        assertEquals(MediaStore.Files.getContentUri("external"), copies.get(0).getUri());
        assertEquals("wic-400100.pdf application/pdf " + Environment.DIRECTORY_DOCUMENTS,
                copy.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) + " " + copy.getAsString(MediaStore.MediaColumns.MIME_TYPE)
                        + " " + copy.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
    }

    /**
     * Below Android 11 the stored card itself is opened: the viewer gets a content URI it is allowed
     * to read, not the file's path (which Android 7 and later refuse to hand out).
     */
    @Test
    public void aStoredCardIsOpenedAsReadableContent() throws Exception {
        MainActivity main = AppDriver.startMain();
        File file = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "wic-400100.pdf");
        Files.write(file.toPath(), "Betriebsanweisung Bremsenreiniger\n".getBytes(StandardCharsets.UTF_8));
        ContextExtensions.openFile(main, file, "application/pdf");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content application/pdf", view.getData().getScheme() + " " + view.getType());
        assertTrue("read access granted", (view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The app's provider answers for it with the stored file's name and size.
        try (Cursor shared = main.getContentResolver().query(view.getData(), null, null, null, null)) {
            assertTrue("the provider knows the URI", shared.moveToFirst());
            assertEquals("wic-400100.pdf " + file.length(), shared.getString(shared.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    + " " + shared.getLong(shared.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    /**
     * From Android 11 (the test's SDK is 35) the card's copy in the documents is what opens: the
     * viewer gets the saved entry's content URI with read access, not a document picker.
     */
    @Test
    public void fromAndroid11TheSavedCardIsOpened() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChemicalListActivity list = ChemicalSteps.openList();
        Activity detail = ChemicalSteps.openDetail(list, "Bremsenreiniger 500 ml");
        ChemicalSteps.openInstructionCards(detail);
        await("the instruction card", () -> ChemicalSteps.row(detail.getWindow().getDecorView(), "wic-400100.pdf") != null);
        ChemicalSteps.tapRow(detail.getWindow().getDecorView(), "wic-400100.pdf");
        Intent[] started = new Intent[1];
        await("the card opened", () -> (started[0] = shadowOf(detail).getNextStartedActivity()) != null);
        Intent view = Intent.ACTION_CHOOSER.equals(started[0].getAction()) ? started[0].getParcelableExtra(Intent.EXTRA_INTENT) : started[0];
        // The entry inserted into the media store, updated once its content is written.
        Uri saved = shadowOf(detail.getContentResolver()).getUpdateStatements().get(0).getUri();
        assertEquals(Intent.ACTION_VIEW + " " + saved + " application/pdf", view.getAction() + " " + view.getData() + " " + view.getType());
        assertTrue("read access granted", (view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
