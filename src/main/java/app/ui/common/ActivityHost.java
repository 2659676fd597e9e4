package app.ui.common;

/**
 * The mode the app runs in for the signed-in user, stored under "USER_MODE": a regular customer,
 * a cost-center login, or the TSS mode (net prices, prices hidden).
 */
public enum ActivityHost {
    REGULAR,
    CC_LOGIN,
    TSS_MODE
}
