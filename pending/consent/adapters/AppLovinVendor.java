/*
 * Applies a consent choice to the AppLovin SDK as a ConsentVendor named "App Lovin". It logs
 * through the inherited logError and returns false when the SDK class cannot be loaded or its call
 * throws.
 */
package consent.adapters;

import app.logging.AppLogger;

import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;

import vendors.ConsentVendor;

public final class AppLovinVendor extends ConsentVendor {
    public final Context context;
    public final String name;
    public final AppLogger consent;

    /**
     * The context is kept for the AppLovinPrivacySettings calls, which take it as an argument.
     */
    public AppLovinVendor(AppLogger logger, Context iContext) {
        this.name = "App Lovin";
        this.consent = logger;
        this.context = iContext;
    }

    @Override
    public final boolean applyConsent(boolean consent, boolean doNotSell) {
        try {
            // throws when the AppLovin SDK is not on the classpath
            Class.forName("com.applovin.sdk.AppLovinPrivacySettings");
        } catch (Exception e) {
            this.logError(e);
            return false;
        }
        try {
            // Only one setting is written per call. Under doNotSell the flag is inverted, so
            // consent true stores do-not-sell false.
            if (doNotSell) {
                AppLovinPrivacySettings.setDoNotSell(!consent, this.context);
            } else {
                AppLovinPrivacySettings.setHasUserConsent(consent, this.context);
            }
            return true;
        } catch (Exception e) {
            this.logError(e);
            return false;
        }
    }

    @Override
    public final AppLogger getConsent() {
        return this.consent;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
