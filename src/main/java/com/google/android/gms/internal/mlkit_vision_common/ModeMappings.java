package com.google.android.gms.internal.mlkit_vision_common;

/**
 * Enum-name mappings of the app (not ML Kit): the "extra.mode" extras.
 */
public final class ModeMappings {

    private ModeMappings() {
    }

    /**
     * 1-based position of an address screen mode: ADD = 1, EDIT = 2.
     */
    public static int addressModePosition(String mode) {
        if ("ADD".equals(mode)) {
            return 1;
        }
        if ("EDIT".equals(mode)) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant AddressMode." + mode);
    }

    /**
     * 1-based position of an order list mode: HISTORY = 1, APPROVAL = 2.
     */
    public static int orderListModePosition(String mode) {
        if ("HISTORY".equals(mode)) {
            return 1;
        }
        if ("APPROVAL".equals(mode)) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant OrderListMode." + mode);
    }
}
