package org.conscrypt;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shared static helpers of the app (not Conscrypt): four-part string joins and new fragment
 * transactions.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * Starts a transaction on the first manager; the second is the same manager.
     */
    public static FragmentTransaction e(FragmentManager fragmentManager, FragmentManager owner) {
        return fragmentManager.beginTransaction();
    }

    public static String g(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
