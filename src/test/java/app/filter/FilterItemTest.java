package app.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eu.galdarex.bgrouplibrary.data.db.chemical.HierarchicalOrganizationEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Rows of the chemical organisation filter (FilterItem) when the filter list is rebuilt: a row
 * made again from another tree node but showing the same fields keeps its content (the entry is
 * not compared), a changed count or selection means rebinding, and untitled rows share one id.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterItemTest {

    @Test
    public void rebuiltRowIsComparedByItsShownFields() {
        HierarchicalOrganizationEntry before = new HierarchicalOrganizationEntry(null, null, null);
        HierarchicalOrganizationEntry after = new HierarchicalOrganizationEntry(null, null, null);
        FilterItem shown = new FilterItem(before, 1, "Workshop North", "dept-07", 12, Arrays.asList("u1", "u2"), false, true);

        assertTrue(shown.areContentsTheSame(new FilterItem(after, 1, "Workshop North", "dept-07", 12, Arrays.asList("u1", "u2"), false, true)));
        assertFalse(shown.areContentsTheSame(new FilterItem(before, 1, "Workshop North", "dept-07", 13, Arrays.asList("u1", "u2"), false, true)));
        assertFalse(shown.areContentsTheSame(new FilterItem(before, 1, "Workshop North", "dept-07", 12, Arrays.asList("u1", "u2"), true, true)));

        FilterItem untitled = new FilterItem(before, 2, null, null, 0, null, false, false);
        assertTrue(untitled.areItemsTheSame(new FilterItem(after, 3, null, "x", 5, null, true, false)));
        assertFalse(untitled.areItemsTheSame(shown));
    }
}
