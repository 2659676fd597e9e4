package listeners;

/**
 * A screen that runs a product search for a query (the search screen).
 */
public interface SearchEventListener {
    void executeSearch(String query);
}
