/*
 * Holds two ConfigFetcher instances fixed at construction, plus a NewSettingsData callback that
 * can be set later.
 */
package app.pairs;

import app.consent9.NewSettingsData;

import app.network.ConfigFetcher;

public final class ConsentPair {

    public final ConfigFetcher first;
    public final ConfigFetcher second;
    public NewSettingsData callback;

    public ConsentPair(ConfigFetcher first, ConfigFetcher second) {
        this.first = first;
        this.second = second;
    }

}
