/*
 * Contract for any component that can be told to refresh itself.
 */
package app.ui2;

public interface Refreshable {

  public void refresh();
}
