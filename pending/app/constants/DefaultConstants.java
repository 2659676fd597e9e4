/*
 * Abstract holder exposing one shared AppServiceFactory, built with 12 at class load.
 */
package app.constants;

import app.settings.AppServiceFactory;

public abstract class DefaultConstants {
    public static final AppServiceFactory defaultValue = new AppServiceFactory(12);
}
