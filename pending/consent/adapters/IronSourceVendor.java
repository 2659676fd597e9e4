/*
 * Applies a consent choice to the IronSource SDK as a ConsentVendor named "Iron Source". It logs
 * and returns false if the SDK class is missing or a call throws.
 */
package consent.adapters;

import app.logging.AppLogger;

import com.ironsource.mediationsdk.IronSource;

import vendors.ConsentVendor;

public final class IronSourceVendor extends ConsentVendor {
   public final String name;
   public final AppLogger consent;

   public IronSourceVendor(final AppLogger consent) {
      this.name = "Iron Source";
      this.consent = consent;
   }

   @Override
   public final boolean applyConsent(boolean consent, boolean doNotSell) {
      try {
         // throws when the IronSource SDK is not on the classpath
         Class.forName("com.ironsource.mediationsdk.IronSource");
         // Do-not-sell is sent as string metadata holding the inverted choice, so consent true
         // sends "false". Otherwise consent goes through setConsent unchanged.
         if (doNotSell) {
            IronSource.setMetaData("do_not_sell", String.valueOf(!consent));
         } else {
            IronSource.setConsent(consent);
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
