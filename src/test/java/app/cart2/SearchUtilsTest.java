/*
 * Two Robolectric tests call SearchUtils through its Kotlin object INSTANCE with hand-built
 * inputs. The first parses a document list from JSON with Gson and looks codes up in it. The
 * second builds a product and a risk assessment through their constructors and checks text
 * matching, which the assertions show ignores case.
 */
package app.cart2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvitro.mobile.lib.commerce.data.chemical.Assignee;
import com.calvitro.mobile.lib.commerce.data.chemical.Product;
import com.calvitro.mobile.lib.commerce.data.chemical.RiskAssessmentData;
import com.calvitro.mobile.lib.commerce.data.product.data.SingleDocumentData;
import com.google.gson.Gson;

import eu.galdarex.bgrouplibrary.data.chemical.CmSdsDocumentList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * Search rules of the chemical database (SearchUtils): finding a safety document by its code in a
 * document list as the server sends it, and matching products and risk assessments to a search text.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchUtilsTest {

    @Test
    public void documentIsFoundByCodeAndFirstDuplicateWins() {
        // The JSON key is cmTpsDocumentList, and SDS-2 appears twice so that the lookup's order
        // can be seen.
        CmSdsDocumentList list = new Gson().fromJson("{\"cmTpsDocumentList\":["
                + "{\"code\":\"SDS-1\",\"title\":\"Cleaner DE\"},"
                + "{\"code\":\"SDS-2\",\"title\":\"Primer DE\"},"
                + "{\"code\":\"SDS-2\",\"title\":\"Primer EN\"}]}", CmSdsDocumentList.class);

        SingleDocumentData found = SearchUtils.INSTANCE.findDocumentByCode(list, "SDS-2");
        // The title "Primer DE" shows that the earlier of the two SDS-2 entries is the one
        // returned.
        assertEquals("Primer DE", found.getTitle());
        assertNull(SearchUtils.INSTANCE.findDocumentByCode(list, "SDS-3"));
        // A blank code matches no entry and gives null.
        assertNull(SearchUtils.INSTANCE.findDocumentByCode(list, " "));
    }

    @Test
    public void productAndAssessmentMatchTheSearchText() {
        Product product = new Product("0123-456", "0123 456", "Brake Cleaner", null, null, null, null, null);
        // "123-4" occurs only inside the first code field "0123-456", so a partial code matches.
        assertTrue(SearchUtils.INSTANCE.isProductMatching(product, "123-4"));
        // Lower-case "brake" matches "Brake Cleaner", so the name is compared without regard to
        // case.
        assertTrue(SearchUtils.INSTANCE.isProductMatching(product, "brake"));
        assertFalse(SearchUtils.INSTANCE.isProductMatching(product, "primer"));

        Assignee workshop = new Assignee(false, true, false, "Workshop North", "pk1", "dept-07");
        // The assignee list starts with a null; the match below still succeeds, so a null assignee
        // neither throws nor stops the search.
        RiskAssessmentData assessment = new RiskAssessmentData("ra1", "pk", "Painting", null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                Arrays.asList(null, workshop), Collections.singletonList(product), null, null, null);
        assertTrue(SearchUtils.INSTANCE.isAssignedTo(assessment, "north"));
        // "DEPT-07" matches the assignee's last field "dept-07", so that field is searched as well
        // as the name, again ignoring case.
        assertTrue(SearchUtils.INSTANCE.isAssignedTo(assessment, "DEPT-07"));
        assertFalse(SearchUtils.INSTANCE.isAssignedTo(assessment, "south"));
        // An empty search text matches no assignee rather than every one.
        assertFalse(SearchUtils.INSTANCE.isAssignedTo(assessment, ""));
    }
}
