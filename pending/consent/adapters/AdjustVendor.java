/*
 * Passes consent settings to the Adjust SDK and reports success as a boolean instead of throwing.
 * Each method first loads an Adjust class by name, so a missing SDK becomes a caught exception.
 * That exception goes to the inherited logConsentFailure, and the method returns false.
 */
package consent.adapters;

import app.logging.AppLogger;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustThirdPartySharing;

public final class AdjustVendor extends android.support.v4.media.session.AppHelpers {
   public final AppLogger consent;

   public AdjustVendor(final AppLogger consent) {
      super();
      this.consent = consent;
   }

   /**
    * Only ever grants measurement consent; no path here sends false.
    */
   public final boolean enableMeasurementConsent() {
      try {
         // throws when the Adjust SDK is not on the classpath
         Class.forName("com.adjust.sdk.AdjustThirdPartySharing");
         Adjust.trackMeasurementConsent(true);
         return true;
      } catch (Exception e) {
         this.logConsentFailure(e);
         return false;
      }
   }

   public final boolean setPartnerSharing(String partnerName, boolean enabled) {
      Boolean isEnabled = true;

      try {
         Class.forName("com.adjust.sdk.AdjustThirdPartySharing");
         // Builds one sharing object per scope (install, events, sessions). Each is constructed
         // with true and given the partner name and the caller's enabled flag.
         AdjustThirdPartySharing sharing = new AdjustThirdPartySharing(isEnabled);
         String scope = "install";
         sharing.addPartnerSharingSetting(partnerName, scope, enabled);
         sharing = new AdjustThirdPartySharing(isEnabled);
         scope = "events";
         sharing.addPartnerSharingSetting(partnerName, scope, enabled);
         sharing = new AdjustThirdPartySharing(isEnabled);
         scope = "sessions";
         sharing.addPartnerSharingSetting(partnerName, scope, enabled);
         return true;
      } catch (Exception e) {
         this.logConsentFailure(e);
         return false;
      }
   }
}
