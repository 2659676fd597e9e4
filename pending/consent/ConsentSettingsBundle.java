/*
 * Bundles a customization source, a QuickArticleAddController stored as theme and a TaggedHolder
 * stored as consentMethod in public final fields; the ConsentData constructor argument is not
 * kept.
 */
package consent;

import app.binding.TaggedHolder;
import app.customization.CustomizationSource;
import eu.galdarex.bgrouplibrary.tools.QuickArticleAddController;

public final class ConsentSettingsBundle {
  public final CustomizationSource settings;
  public final QuickArticleAddController theme;
  public final TaggedHolder consentMethod;

  public ConsentSettingsBundle(CustomizationSource settings, QuickArticleAddController theme, ConsentData consentData, TaggedHolder consentMethod) {
    this.settings = settings;
    this.theme = theme;
    this.consentMethod = consentMethod;
  }
}
