package consent;

/**
 * A consent list entry; SortingComparator orders these by sortKey.
 */
public final class CategoryItem {
    public final String sortKey;

    public CategoryItem(String sortKey) {
        this.sortKey = sortKey;
    }
}
