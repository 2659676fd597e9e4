/*
 * Enum of three version parts with a companion object and a lazily created default.
 */
package app.version;

import kotlin.LazyKt;

import com.usercentrics.sdk.models.api.ApiSettingsVersion$Companion;

public enum Version {
    MAJOR,
    MINOR,
    PATCH;

    public static final ApiSettingsVersion$Companion Companion = new ApiSettingsVersion$Companion();
    /**
     * Kotlin's PUBLICATION mode may run the initializer more than once under contention, but only
     * the first value is kept.
     */
    public static final Object defaultVersion = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, ApiSettingsVersionDescriptor.INSTANCE);
}
