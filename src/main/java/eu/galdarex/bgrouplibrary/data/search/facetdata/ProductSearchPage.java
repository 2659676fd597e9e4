package eu.galdarex.bgrouplibrary.data.search.facetdata;

import com.calvitro.mobile.lib.commerce.data.product.Product;

import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion;
import eu.galdarex.bgrouplibrary.data.search.pagedata.Pagination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Bean Hybris OCC ProductSearchPage mapping: one page of search results with its facets, plus the
 * search engine's advice questions, the text searched for and whether the one hit is to be shown
 * directly.
 */
public class ProductSearchPage implements Serializable {

    private String freeTextSearch;

    private List<Product> products = new ArrayList<>();

    private Pagination pagination;

    private List<Facet> facets = new ArrayList<>();

    private List<FacetGroup> facetGroups = new ArrayList<>();

    private List<AdvisorQuestion> advisorQuestions;

    private String altNamesTradeMarkHint;

    private boolean showProductDetailPageDirectly;

    public String getFreeTextSearch() {
        return freeTextSearch;
    }

    public List<Product> getProducts() {
        return products;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public List<Facet> getFacets() {
        return facets;
    }

    public List<FacetGroup> getFacetGroups() {
        return facetGroups;
    }

    public List<AdvisorQuestion> getAdvisorQuestions() {
        return advisorQuestions;
    }

    /**
     * A hint that the result was found under another name or trademark; null when there is none.
     */
    public String getAltNamesTradeMarkHint() {
        return altNamesTradeMarkHint;
    }

    public boolean isShowProductDetailPageDirectly() {
        return showProductDetailPageDirectly;
    }
}
