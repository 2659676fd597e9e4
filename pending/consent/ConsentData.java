/*
 * Wraps the services list passed to its constructor in a public field, with one shared
 * ConsentDataCompanion instance.
 */
package consent;

import app.chemical.LayerSection;
import app.consent9.ConsentOptions;
import app.pricing.PriceRequestData;

import java.util.List;

public final class ConsentData {
  public static final ConsentDataCompanion Companion = new ConsentDataCompanion();
  public final Object services;

  public ConsentData(ConsentOptions consentOptions, LayerSection layerSection, PriceRequestData priceRequestData, List services) {
    this.services = services;
  }
}
