/*
 * Builds two switch lookup tables for the subscription status enums, indexed by ordinal. ACTIVE,
 * PAUSED and INCOMPLETE map to case numbers 1 to 3, as do TOOLOW, INVALIDCOSTCENTER and TERMS. Any
 * constant not listed keeps 0, which matches no case. Catching NoSuchFieldError lets class
 * initialisation finish when a named constant is absent from the enum at run time.
 */
package app.cart2;

import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionErrorStatus;
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionStatus;

public abstract class SubscriptionSwitchMaps {
    public static final int[] $SwitchMap$eu$bgroup$bgrouplibrary$data$subscription$SubscriptionStatus;
    public static final int[] $SwitchMap$eu$bgroup$bgrouplibrary$data$subscription$SubscriptionErrorStatus;

    static {
        // The table is sized by values().length, so every ordinal has a slot even for constants
        // that get no case number.
        int[] statusMap = new int[SubscriptionStatus.values().length];
        try {
            statusMap[SubscriptionStatus.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[SubscriptionStatus.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[SubscriptionStatus.INCOMPLETE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$eu$bgroup$bgrouplibrary$data$subscription$SubscriptionStatus = statusMap;
        // The error status table is filled independently, so a missing constant in one enum does
        // not affect the other table.
        int[] errorStatusMap = new int[SubscriptionErrorStatus.values().length];
        try {
            errorStatusMap[SubscriptionErrorStatus.TOOLOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorStatusMap[SubscriptionErrorStatus.INVALIDCOSTCENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorStatusMap[SubscriptionErrorStatus.TERMS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$eu$bgroup$bgrouplibrary$data$subscription$SubscriptionErrorStatus = errorStatusMap;
    }
}
