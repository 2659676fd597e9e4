/*
 * Keeps process-wide static state: a lazily created flow built from FlowInitializer, a session
 * handler, a resource provider, a button binder and a console logger set to SettingsSource.NONE.
 * getDefaultState returns the stored provider, or a new one with all nine arguments null.
 */
package app.consent11;

import app.common.ButtonBinder;

import consent.ResourceProvider;

import kotlin.Lazy;

import usercentrics.logging.ConsoleLogger;

import session.SessionHandler;

import settings.SettingsSource;

import kotlin.LazyKt;

public abstract class SdkState {

    public static Lazy flow = LazyKt.lazy(FlowInitializer.INSTANCE);

    public static SessionHandler store;

    public static ResourceProvider defaultState;

    public static ButtonBinder cache;

    public static ConsoleLogger policy = new ConsoleLogger(SettingsSource.NONE);

    public static ResourceProvider getDefaultState() {

        ResourceProvider settingsStorage = defaultState;

        // The new provider is not saved into defaultState, so each call made while it is null
        // builds another one.
        if (settingsStorage == null) {

            settingsStorage = new ResourceProvider(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
            );
        }

        return settingsStorage;
    }
}
