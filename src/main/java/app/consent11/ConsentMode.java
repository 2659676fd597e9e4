/*
 * The four consent modes: accept all, deny all, granular, or no interaction.
 */
package app.consent11;

public enum ConsentMode {
    ACCEPT_ALL,
    DENY_ALL,
    GRANULAR,
    NO_INTERACTION;
}
