/*
 * Runs SyncChemicalDatabaseTask against an in-memory Room database and reads the rows back with
 * raw SQL. A first sync with a small tree comes before the real one, so the final list also proves
 * that the second sync removed the earlier entries. storedEntries renders each row as one string
 * in insertion order, so the whole table is compared with a single list equality.
 */
package eu.galdarex.bgrouplibrary.database.task;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.room.Room;

import com.calvitro.mobile.lib.commerce.data.chemical.OrganisationTree;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import eu.galdarex.bgrouplibrary.database.Database;

/**
 * The chemical database's organisation tree (as Gson reads the shop's answer) flattened into
 * organisation entries by SyncChemicalDatabaseTask, as ChemicalRepository runs it, through the
 * first commit's ChemicalDao_Impl.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncChemicalDatabaseTaskTest {

    /**
     * A fresh database is created for each test, so no rows carry over between tests.
     */
    private Database database;

    @Before
    public void openDatabase() {
        // Main-thread queries are allowed because storedEntries reads synchronously on the test
        // thread.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void closeDatabase() {
        // Closes the in-memory database after each test.
        database.close();
    }

    private List<String> storedEntries() {
        List<String> rows = new ArrayList<>();
        // ORDER BY rowid returns insertion order, which the depth-first expectation depends on.
        // The try-with-resources block closes the cursor.
        try (Cursor c = database.query("SELECT level, tuid, parent, uid, name, role, category, count FROM chemical_organization_entries ORDER BY rowid", null)) {
            while (c.moveToNext()) {
                // Format: "level tuid parent>uid name role category count". An empty role leaves
                // two spaces, as in "0 u1 root>lab Lab  DEPARTMENT 4".
                rows.add(c.getInt(0) + " " + c.getString(1) + " " + c.getString(2) + ">" + c.getString(3) + " "
                        + c.getString(4) + " " + c.getString(5) + " " + c.getString(6) + " " + c.getInt(7));
            }
        }
        return rows;
    }

    /**
     * Depth first: a node's users, its departments, each department's subtree, then its
     * subsidiaries (stored as departments) and their subtrees; the root itself is not stored, and a
     * new sync replaces the old entries.
     */
    @Test
    public void organisationTreeIsStoredLevelByLevel() throws Exception {
        // This first tree's user x must not appear after the second sync.
        new SyncChemicalDatabaseTask(SyncChemicalDatabaseTask.Type.ORGANIZATION, database, "u1", null)
                .execute(new Gson().fromJson("{\"uid\":\"old\",\"users\":[{\"uid\":\"x\",\"name\":\"X\"}]}", OrganisationTree.class))
                .get(10, TimeUnit.SECONDS);

        OrganisationTree tree = new Gson().fromJson("{\"uid\":\"root\",\"name\":\"Schmidt GmbH\","
                + "\"users\":[{\"uid\":\"anna\",\"name\":\"Anna\",\"userRole\":\"admin\",\"nrOfProductsAtActualNodeAndBelow\":3}],"
                + "\"departments\":[{\"uid\":\"lab\",\"name\":\"Lab\",\"nrOfProductsAtActualNodeAndBelow\":4,"
                + "\"users\":[{\"uid\":\"ben\",\"name\":\"Ben\"}]}],"
                + "\"subsidiaries\":[{\"uid\":\"sub\",\"name\":\"Sub\",\"departments\":[{\"uid\":\"shop\",\"name\":\"Shop\"}]}]}",
                OrganisationTree.class);
        // get waits up to 10 seconds for the task, so the rows are written before they are read; a
        // timeout fails the test.
        new SyncChemicalDatabaseTask(SyncChemicalDatabaseTask.Type.ORGANIZATION, database, "u1", null)
                .execute(tree).get(10, TimeUnit.SECONDS);

        // The root is not stored; its direct children get level 0 and parent root. anna keeps its
        // role and count 3. lab is followed by its child ben at level 1, then sub as a DEPARTMENT
        // with its child shop. Missing counts read 0, and u1 comes from the constructor.
        assertEquals(Arrays.asList(
                "0 u1 root>anna Anna admin USER 3",
                "0 u1 root>lab Lab  DEPARTMENT 4",
                "1 u1 lab>ben Ben  USER 0",
                "0 u1 root>sub Sub  DEPARTMENT 0",
                "1 u1 sub>shop Shop  DEPARTMENT 0"), storedEntries());
    }
}
