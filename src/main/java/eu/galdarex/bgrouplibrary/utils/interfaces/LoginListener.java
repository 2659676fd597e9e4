/*
 * A pair of callbacks for reacting to a login and to a logout.
 */
package eu.galdarex.bgrouplibrary.utils.interfaces;

public interface LoginListener
{
    void onLogin();
    void onLogout();
}
