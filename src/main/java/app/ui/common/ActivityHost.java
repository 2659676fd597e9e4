package app.ui.common;

/**
 * The mode the user works in, kept under "USER_MODE" in the preferences: the regular shop, a
 * customer-card login, or the field-service (TSS) mode. Toolbars are coloured by it.
 */
public enum ActivityHost {
    REGULAR,
    CC_LOGIN,
    TSS_MODE
}
