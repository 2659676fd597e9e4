/*
 * One class implements many unrelated callback interfaces, and kind picks the branch wherever a
 * method has more than one. It covers component creation, crypto lookup, text-result mapping,
 * completed tasks, settings parsed from JSON, card elevation and padding, and companion builders
 * for activity intents. Most methods ignore kind, and several do nothing or return fixed values.
 */
package app.settings

import eu.galdarex.bgrouplibrary.activities.NotFoundActivity
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailActivity
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType
import android.content.Context
import android.content.Intent
import androidx.cardview.widget.CardView
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzvj
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.io.Serializable
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import org.json.JSONException
import org.json.JSONObject
import u3.B_2
import u3.n_2
import kotlin.math.ceil

class AppServiceFactory(val kind: Int) : A4.l_2, I4.f_2, f5.a_2, L2.k_2, zzu, SuccessContinuation<Void, Boolean>,
    Q4.c_2, W4.d_2, a1.b_2, c3.p_2, g4.g_2 {
    /**
     * Ignores all four strings and fixes kind at 28, which falls into the else branch of every
     * kind switch.
     */
    constructor(acceptAll: String, denyAll: String, more: String, save: String) : this(28)
    constructor(source: A.Z_2?) : this(1)

    override fun h(container: t.S_2): Any {
        return when (kind) {
            // Kind 7 builds from the container's Context; every other kind builds from its C5.h_2
            // entry.
            7 -> C5.l_2(container.a(Context::class.java) as Context)
            else -> M5.h_2(container.a(C5.h_2::class.java) as C5.h_2)
        }
    }

    @Throws(IOException::class)
    override fun b(configuration: L2.j_2): L2.l_2 {
        val sdkInt = B_2.a
        // This branch is taken only when the value in sdkInt is at least 31; below that,
        // V3.e_2(13) handles the configuration.
        if (sdkInt >= 23 && sdkInt >= 31) {
            val trackType = n_2.h(configuration.c.e0)
            B_2.F(trackType)
            u3.a_2.A()
            return A.u0_2(trackType).b(configuration)
        }
        return V3.e_2(13).b(configuration)
    }

    override fun a() {}

    @Throws(NoSuchAlgorithmException::class)
    override fun c(alg: String, provider: Provider?): Any {
        return when (kind) {
            // A null provider falls back to the default provider lookup; kind 2 yields a
            // KeyFactory, and any other kind yields a Signature.
            2 -> if (provider != null) KeyFactory.getInstance(alg, provider) else KeyFactory.getInstance(alg)
            else -> if (provider != null) Signature.getInstance(alg, provider) else Signature.getInstance(alg)
        }
    }

    override fun d(): Any {
        return g4.o_2("IntegrityService")
    }

    override fun k(time: Long, value: String?) {
    }

    override fun e(type: Int, payload: Serializable?) {
    }

    override fun f(): String? {
        return null
    }

    /**
     * Same result as g, but with the shared default source c3.l_2.n and no options.
     */
    override fun j(): t3.M_2 {
        val base = c3.l_2.n
        return c3.o_2(base, null)
    }

    override fun g(source: c3.l_2, options: c3.i?): t3.M_2 {
        return c3.o_2(source, options)
    }

    override fun zza(input: Any?): Any {
        return when (kind) {
            14 -> {
                val text = input as zzvj
                // Kind 14 maps the recognized text into L5.c_2 with an empty last argument; the
                // later zzb and zza calls are made only for their effects.
                val result = L5.c_2(text.zzd(), text.zzc(), text.zze(), "")
                text.zzb()
                text.zza()
                result
            }
            else -> {
                // Other kinds unwrap a possibly null string and turn null into an empty string.
                val value = (input as L5.d_2).a as String?
                value ?: ""
            }
        }
    }

    override fun then(result: Void?): Task<Boolean> {
        // Ignores the incoming result and always gives an already completed task holding true.
        return Tasks.forResult(true)
    }

    @Throws(JSONException::class)
    override fun i(reader: C5.b_2, jsonObject: JSONObject): W4.c_2 {
        jsonObject.optInt("settings_version", 0)
        // Each optional key has a default: 3600 s cache, 10.0 uploads per minute, 1.2 backoff base
        // and a 60 s step.
        val durationInSeconds = jsonObject.optInt("cache_duration", 3600)
        val uploadRatePerMinute = jsonObject.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = jsonObject.optDouble("on_demand_backoff_base", 1.2)
        val stepDuration = jsonObject.optInt("on_demand_backoff_step_duration_seconds", 60)
        val sessionData = if (jsonObject.has("session"))
            Bc.a_2(jsonObject.getJSONObject("session").optInt("max_custom_exception_events", 8))
        else
            Bc.a_2(JSONObject().optInt("max_custom_exception_events", 8))

        // Unlike the other keys, features is required, so getJSONObject throws JSONException when
        // it is missing.
        val features = jsonObject.getJSONObject("features")
        val featureFlags = W4.b_2(
            features.optBoolean("collect_reports", true),
            features.optBoolean("collect_anrs", false),
            features.optBoolean("collect_build_ids", false)
        )
        // An explicit expires_at wins; otherwise the cache duration is converted to milliseconds
        // and added to now, e.g. 3600 → now + 3,600,000.
        val expiresAt =
            if (jsonObject.has("expires_at")) jsonObject.optLong("expires_at")
            else durationInSeconds * 1000L + System.currentTimeMillis()
        return W4.c_2(
            expiresAt,
            sessionData,
            featureFlags,
            uploadRatePerMinute,
            backoffBase,
            stepDuration
        )
    }

    /**
     * Copies the elevation and the card's padding flags into its drawable, then sets content
     * padding to match the drawable's shadow.
     */
    fun n(delegate: Qa.a0_2, elevation: Float) {
        val drawable = delegate.U as V.a_2
        val cardView = delegate.V as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The drawable is only reconfigured and redrawn when one of the three values actually
        // changed.
        if (elevation != drawable.e || drawable.f != useCompatPadding || drawable.g != preventCornerOverlap) {
            drawable.e = elevation
            drawable.f = useCompatPadding
            drawable.g = preventCornerOverlap
            drawable.b(null)
            drawable.invalidateSelf()
        }
        // Without compat padding, any previous shadow padding is cleared to zero.
        if (!cardView.useCompatPadding) {
            delegate.D(0, 0, 0, 0)
            return
        }
        val current = delegate.U as V.a_2
        val maxElevation = current.e
        val radius = current.a
        // Padding is rounded up, so a computed 2.3 px becomes 3 and the shadow is never clipped.
        val horizontalPadding = ceil(V.b_2.a(maxElevation, radius, cardView.preventCornerOverlap).toDouble()).toInt()
        val verticalPadding = ceil(V.b_2.b(maxElevation, radius, cardView.preventCornerOverlap).toDouble()).toInt()
        delegate.D(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    companion object {
        @JvmStatic
        fun createNotFoundIntent(context: Context, code: Int?, message: String?, subMessage: String?): Intent {
            return Intent(context, NotFoundActivity::class.java).apply {
                // Sets the title extra to null explicitly, so the extra is present but holds no
                // value.
                putExtra("extra.title", null as String?)
                putExtra("extra.error.code", code)
                putExtra("extra.message", message)
                putExtra("extra.sub.message", subMessage)
            }
        }

        /**
         * The type is stored as its enum name, so the receiving activity must look the constant up
         * by that string.
         */
        @JvmStatic
        fun createBookmarkIntent(context: Context, id: String, type: BookmarkType, requestEditTextFocus: Boolean = false, bookmarkCreator: String? = null) =
            Intent(context, BookmarkDetailActivity::class.java)
                .putExtra("extra.id", id)
                .putExtra("extra.type", type.name)
                .putExtra("extra.request.edit.text.focus", requestEditTextFocus)
                .putExtra("extra.bookmark.creator", bookmarkCreator)
    }

}
