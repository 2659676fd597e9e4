package eu.galdarex.bgrouplibrary.data.search.facetdata;

import com.calvitro.mobile.lib.commerce.data.product.Product;

import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion;
import eu.galdarex.bgrouplibrary.data.search.pagedata.Pagination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a product search: the products, the paging, the facets with their values and the
 * advisor questions the search engine offers for the query.
 */
public class ProductSearchPage implements Serializable {
    private String freeTextSearch;
    private List<Product> products;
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

    /** A hint that the query matched an alternative or trade-mark name; null when none. */
    public String getAltNamesTradeMarkHint() {
        return altNamesTradeMarkHint;
    }

    /** True when the search engine found exactly the product asked for, to be opened at once. */
    public boolean isShowProductDetailPageDirectly() {
        return showProductDetailPageDirectly;
    }
}
