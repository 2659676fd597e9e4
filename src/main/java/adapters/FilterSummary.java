package adapters;

/**
 * What a search advisor row shows for one filter (category or facet path): its text and whether
 * the row is visible, enabled, fixed (a selection is set) or still loading.
 */
public final class FilterSummary {
    public final String text;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final boolean isFixed;
    public final boolean isLoading;

    public FilterSummary(String text, boolean isVisible, boolean isEnabled, boolean isFixed, boolean isLoading) {
        this.text = text;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.isFixed = isFixed;
        this.isLoading = isLoading;
    }
}
