/*
 * Exposes one shared ServicesIdStrategy companion instance, built with a null argument.
 */
package consent;

import com.usercentrics.sdk.models.settings.ServicesIdStrategy$Companion;

public abstract class ServicesIdStrategyHolder {
  public static final ServicesIdStrategy$Companion Companion = new ServicesIdStrategy$Companion(null);
}
