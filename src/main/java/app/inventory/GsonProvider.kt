/*
 * Supplies a new Gson instance each time it is invoked.
 */
package app.inventory

import com.google.gson.Gson
import kotlin.jvm.internal.Lambda

internal object GsonProvider : Lambda<Gson>(0), () -> Gson {
    override fun invoke(): Gson = Gson()
}
