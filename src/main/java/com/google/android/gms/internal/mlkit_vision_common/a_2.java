package com.google.android.gms.internal.mlkit_vision_common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shared static helpers of the app (not ML Kit): row inflation, message concatenation and the
 * enum-name mappings of the "extra.mode" extras and the stored consent UI variant.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * Inflates a row layout with the inflater of the parent's context.
     */
    public static View h(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /**
     * The prefix followed by the number, e.g. ("Illegal number of digits: ", 0).
     */
    public static String n(int value, String prefix) {
        return prefix + value;
    }

    /**
     * Name of the consent UI variant at the given 1-based position (SECOND_LAYER = 1 ... POPUP_BOTTOM = 5).
     */
    public static String w(int variant) {
        switch (variant) {
            case 1:
                return "SECOND_LAYER";
            case 2:
                return "FULL";
            case 3:
                return "SHEET";
            case 4:
                return "POPUP_CENTER";
            case 5:
                return "POPUP_BOTTOM";
            default:
                return null;
        }
    }

    /**
     * 1-based position of an address screen mode: ADD = 1, EDIT = 2.
     */
    public static int x(String mode) {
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
    public static int y(String mode) {
        if ("HISTORY".equals(mode)) {
            return 1;
        }
        if ("APPROVAL".equals(mode)) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant OrderListMode." + mode);
    }
}
