/*
 * Creates, on each call, an enum serializer over Version values with element names major, minor
 * and patch.
 */
package app.version

import serialization.EnumSerializers

object ApiSettingsVersionDescriptor : () -> Any {
    override fun invoke(): Any = EnumSerializers.createEnumSerializer("com.usercentrics.sdk.models.api.ApiSettingsVersion", Version.values(), arrayOf("major", "minor", "patch"), arrayOf<Array<Annotation>?>(null, null, null))
}
