package com.usercentrics.sdk.services.tcf.interfaces;

/**
 * Stand-in for the consent SDK's (not served by any registry) TCFStack: only the ordering key the
 * app's comparator reads.
 */
public final class TCFStack {
    public final int b;

    public TCFStack(int b) {
        this.b = b;
    }
}
