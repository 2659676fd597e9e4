/*
 * Argument 1 gives code 1003 "not logged in"; any other value gives 1001 "empty response".
 */
package eu.galdarex.bgrouplibrary.repository;

public final class DefaultRepositoryError extends RepositoryError {
    public DefaultRepositoryError(int i) {
        super(i == 1 ? 1003 : 1001, i == 1 ? "not logged in" : "empty response");
    }
}
