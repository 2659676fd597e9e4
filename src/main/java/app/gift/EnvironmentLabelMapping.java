/*
 * Builds a table once, at class load, that maps EnvironmentLabel ordinals to case numbers 1 to 4
 * for CLIMATE, ECO, RESIDENT and USER, for switch statements over that enum.
 */
package app.gift;

import eu.galdarex.bgrouplibrary.data.product.data.EnvironmentLabel;

public abstract class EnvironmentLabelMapping {
    // Ordinal lookup table for switches over EnvironmentLabel.
    public static final int[] $SwitchMap$eu$bgroup$bgrouplibrary$data$product$data$EnvironmentLabel;

    static {
        // The table is sized by the enum at run time, so every ordinal has a slot, and labels not
        // listed keep 0. Each store is in its own try, so a constant missing at run time leaves
        // its slot at 0 instead of failing class initialisation.
        int[] labels = new int[EnvironmentLabel.values().length];
        try {
            labels[EnvironmentLabel.CLIMATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            labels[EnvironmentLabel.ECO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            labels[EnvironmentLabel.RESIDENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            labels[EnvironmentLabel.USER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$eu$bgroup$bgrouplibrary$data$product$data$EnvironmentLabel = labels;
    }
}
