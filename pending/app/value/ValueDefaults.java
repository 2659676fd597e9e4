/*
 * Holds one shared AppServiceFactory, built with the argument 9, as DEFAULT_SIZE.
 */
package app.value;

import app.settings.AppServiceFactory;

public abstract class ValueDefaults {
  public static final AppServiceFactory DEFAULT_SIZE = new AppServiceFactory(9);
}
