package com.usercentrics.sdk.services.deviceStorage.models;

/**
 * Stand-in for the consent SDK's (not served by any registry) buffered consent entry: only the
 * timestamp the app's comparator orders by.
 */
public final class ConsentsBufferEntry {
    public final long a;

    public ConsentsBufferEntry(long a) {
        this.a = a;
    }
}
