package com.usercentrics.sdk.services.tcf.interfaces;

/**
 * Stand-in for the consent SDK's (not served by any registry) TCFSpecialFeature: only the ordering key the
 * app's comparator reads.
 */
public final class TCFSpecialFeature {
    public final int c;

    public TCFSpecialFeature(int c) {
        this.c = c;
    }
}
