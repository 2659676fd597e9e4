package com.usercentrics.sdk.services.tcf.interfaces;

/**
 * Stand-in for the consent SDK's (not served by any registry) TCFPurpose: only the ordering key the
 * app's comparator reads.
 */
public final class TCFPurpose {
    public final int c;

    public TCFPurpose(int c) {
        this.c = c;
    }
}
