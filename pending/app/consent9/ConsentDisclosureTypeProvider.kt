/*
 * Returns, when invoked, the result of X_2.e given the ConsentDisclosureType class name, its
 * values, the names cookie, web and app, and three nulls.
 */
package app.consent9

import bc.X_2
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureType

object ConsentDisclosureTypeProvider : () -> Any {
    override fun invoke(): Any = X_2.e(
        "com.usercentrics.sdk.v2.settings.data.ConsentDisclosureType",
        ConsentDisclosureType.values(),
        arrayOf(
            "cookie",
            "web",
            "app"
        ),
        arrayOf(null, null, null)
    )
}
