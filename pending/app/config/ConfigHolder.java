/*
 * Holds a context, theme data and options together with two lazily computed values, each built by
 * a ConfigInitializer that is given this holder and an index of 0 or 1. A shared Companion is
 * created once when the class loads.
 */
package app.config;

import app.theme.ThemeData;

import android.content.Context;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class ConfigHolder {
    public final Context context;
    public final ThemeData themeData;
    public final ConfigOptions options;
    public final Lazy lazyPrimary;
    public final Lazy lazySecondary;

    public static final ConfigCompanion Companion;

    static {
        ConfigCompanion companion = new ConfigCompanion();
        Companion = companion;
    }

    public ConfigHolder(Context context, ThemeData themeData, ConfigOptions options) {
        super();
        this.context = context;
        this.themeData = themeData;
        this.options = options;
        // The initializer gets this holder but runs only when the Lazy's value is first read, by
        // which time the constructor has set all three fields.
        this.lazyPrimary = LazyKt.lazy(new ConfigInitializer(this, 0));
        this.lazySecondary = LazyKt.lazy(new ConfigInitializer(this, 1));
    }
}
