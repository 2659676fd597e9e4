package app.product.related;

import adapters.FilterSummary;
import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion;

/**
 * The panel above the search results: the query and its number of hits, the current filter state
 * and the action offered next, the advisor's question, and the hint on alternative names and trade
 * marks (blank hides the hits label).
 */
public final class AdvisorPanelState implements ProductSource {
    public final String name;
    public final long count;
    public final FilterSummary current;
    public final FilterSummary action;
    public final AdvisorQuestion details;
    public final String counter;

    public AdvisorPanelState(String query, long totalHits, FilterSummary filterSummary, FilterSummary filterText, AdvisorQuestion question, String altNamesTradeMarkHint) {
        this.name = query;
        this.count = totalHits;
        this.current = filterSummary;
        this.action = filterText;
        this.details = question;
        this.counter = altNamesTradeMarkHint;
    }
}
