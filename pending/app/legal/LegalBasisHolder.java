/*
 * Pairs a ConfigFetcher fixed at construction with a legal-basis localization that starts null and
 * may be set later.
 */
package app.legal;

import app.network.ConfigFetcher;

import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization;

public final class LegalBasisHolder {
    public LegalBasisLocalization legalBasis;
    public final ConfigFetcher source;

    public LegalBasisHolder(ConfigFetcher baseConfig) {
        this.source = baseConfig;
    }
}
