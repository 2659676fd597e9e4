/*
 * Wraps a single untyped delegate behind many interfaces, and each method casts that delegate to
 * the type it needs. The constructor used therefore decides which methods work, and calling any
 * other method throws a ClassCastException. The methods cover ContentInfo building, camera zoom
 * limits, paging and scrolling views, time-offset load callbacks, failure cleanup of a session
 * chain, and message dispatch. The largest method turns a request object into an HTTP call on the
 * delegate client and copies status, body metadata and headers into a response wrapper.
 */
package app.consent7

import A.z_2
import C.K_2
import C.O_2
import C.r0_2
import C.s0_2
import gc.v_2
import gc.x_2
import eu.galdarex.bgrouplibrary.tools.ViewPagerHolder
import android.content.ClipData
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import t.Z_2
import t.d0_2
import t3.F_2
import t3.H_2
import u0.h_2
import v0.m_2
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService

open class WrapperAdapter : ma.b_2,
    d0_2<Void>,
    F.c_2, u0.c_2, F_2<H_2>, m_2, h_2, s0_2 {
  /**
   * Set once by a constructor; it stays null for the no-arg constructor, so every cast-based
   * method then fails.
   */
  @JvmField
  var delegate: Any? = null

  constructor(delegate: Any?) {
    this.delegate = delegate
  }

  /**
   * Values 23, 24 and 25 each look up one quirk, and that lookup may yield null; any other value
   * stores a new empty CopyOnWriteArrayList.
   */
  constructor(lightFacing: Int) {
    this.delegate = when (lightFacing) {
      23 -> w.a_2.a.f(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
      24 -> w.a_2.a.f(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
      25 -> w.a_2.a.f(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
      else -> CopyOnWriteArrayList<Any>()
    }
  }

  constructor(data: ClipData, flags: Int) {
    this.delegate = E3.a_2.m(data, flags)
  }

  constructor()

  override fun l(): K_2 {
    return delegate as K_2
  }

  /**
   * o, q and setExtras change the same ContentInfo.Builder, so they must be called before build to
   * take effect.
   */
  override fun build(): u0.f_2 {
    return u0.f_2(t.J_2((delegate as ContentInfo.Builder).build()))
  }

  override fun o(uri: Uri?) {
    E3.a_2.w(delegate as ContentInfo.Builder, uri)
  }

  override fun q(flags: Int) {
    E3.a_2.v(delegate as ContentInfo.Builder, flags)
  }

  override fun setExtras(extras: Bundle?) {
    E3.a_2.x(delegate as ContentInfo.Builder, extras)
  }

  /**
   * A missing or below-one value is clamped, e.g. 0.5 gives 1.0 and 8.0 stays 8.0.
   */
  override fun n(): Float {
    val videoSize = (delegate as u.i).a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
    if (videoSize == null) {
      return 1.0f
    }
    if (videoSize < 1.0f) {
      return 1.0f
    }
    return videoSize
  }

  override fun p(): Float {
    return 1.0f
  }

  override fun k(captureState: z_2?) {
    // No op
  }

  override fun h(finalCaptureState: TotalCaptureResult?) {
    // No op
  }

  override fun j(view: View): Boolean {
    // The target index comes from the view passed in, while the move is applied to the delegate's
    // pager, e.g. current item 3 moves to 2.
    val item = (view as ViewPager2).currentItem - 1
    val pager = (delegate as ViewPagerHolder).viewPager as ViewPager2
    // When the pager's n0 is false nothing moves, yet true is still returned.
    if (pager.n0) {
      pager.c(item, true)
    }
    return true
  }

  fun sendScheduledMessage() {
    // Holding the lock on `h` keeps the check of `g` and the send together relative to other code
    // synchronized on the same object.
    synchronized((delegate as w6.l_2).h) {
      val worker = delegate as w6.l_2
      if (worker.g) {
        worker.c.obtainMessage(2131429615).sendToTarget()
      }
    }
  }

  fun isSessionsEnabled(): Boolean? {
    val bundle = delegate as Bundle
    // Null means the key is absent, which keeps "not configured" apart from an explicit false.
    return if (bundle.containsKey("firebase_sessions_enabled")) {
      bundle.getBoolean("firebase_sessions_enabled")
    } else {
      null
    }
  }

  override fun v(source: H_2, loadStartTimeMs: Long, totalElapsedTimeMs: Long, lastSourceStarted: Boolean) {
    // No op
  }

  override fun s(source: H_2, loadStartTimeMs: Long, totalElapsedTimeMs: Long) {
    val timeSync = delegate as Z2.d_2
    // Reads `j` under the `i` lock so a concurrent update of the flag is seen consistently.
    val initialized = synchronized(u3.a_2.i) {
      u3.a_2.j
    }
    // When the flag is unset, the failure path matches r: log, then x(true).
    if (!initialized) {
      val error = IOException(ConcurrentModificationException())
      val helper = timeSync.U
      u3.a_2.u("Failed to resolve time offset.", error)
      helper.x(true)
    } else {
      timeSync.a()
    }
  }

  /**
   * Every load error takes the same path whatever numErrors is, and always returns t3.K_2.X.
   */
  override fun r(source: H_2, error: IOException, numErrors: Int): K2.e_2 {
    val helper = (delegate as Z2.d_2).U
    u3.a_2.u("Failed to resolve time offset.", error)
    helper.x(true)
    return t3.K_2.X
  }

  override fun onFailure(e: Throwable) {
    val session = delegate as Z_2
    // Runs each pending callback's b() once, then nulls the list under the lock so a repeated
    // failure cannot run them again.
    synchronized(session.a) {
      val pending = session.k
      if (pending != null) {
        for (callback in pending as List<O_2>) {
          callback.b()
        }
        session.k = null
      }
    }
    session.u.B()

    val registry = session.b
    // Walks the registry list only up to this session, e.g. [p1, p2, session, p3] cleans p1 and p2
    // but not p3; if the session is absent, every entry is cleaned.
    for (parent in registry.h() as ArrayList<Z_2>) {
      if (parent === session) {
        break
      }
      synchronized(parent.a) {
        val pending = parent.k
        if (pending != null) {
          for (callback in pending as List<O_2>) {
            callback.b()
          }
          parent.k = null
        }
      }
      parent.u.B()
    }

    // The session is dropped from the registry set last, under the registry's `V` lock.
    synchronized(registry.V) {
      (registry.Y as LinkedHashSet<Z_2>).remove(session)
    }
  }

  override fun B(): Float {
    return -(delegate as NestedScrollView).getVerticalScrollFactorCompat()
  }

  override fun z(pixels: Float): Boolean {
    // Zero is rejected without stopping a running scroll; other values truncate toward zero, so
    // 2.7 scrolls 2 and -0.5 scrolls 0 yet returns true.
    if (pixels == 0.0f) return false
    // Any running animation is aborted first so it does not fight the new scroll.
    D()
    (delegate as NestedScrollView).j(pixels.toInt())
    return true
  }

  override fun D() {
    (delegate as NestedScrollView).W.abortAnimation()
  }

  override fun C() {
    // no op
  }

  override fun onSuccess(result: Void?) {
    // No op
  }

  fun deliverRequest(request: u6.b_2, response: C5.m_2, parameter: m4.b_2) {
    // `d0` is set under the request's `X` lock before the response task is queued, so the task
    // runs asynchronously on the executor.
    synchronized(request.X) {
      request.d0 = true
    }
    request.a("post-response")
    (delegate as ExecutorService).execute(A3.h_2(request, response, parameter))
  }

  fun executeRequest(request: u6.b_2, additionalHeaders: Map<String, String>): Ic.b_2 {
    val requestBuilder = C.e_2(15)
    requestBuilder.g0(request.V)
    val headers = request.l0
    // Iterates a copy of the header map; each value is URL-encoded as UTF-8, and a value that
    // fails encoding is skipped after its stack trace is printed.
    val headerCopy = HashMap(headers)
    for (key in headerCopy.keys) {
      try {
        val value = URLEncoder.encode(headerCopy[key], "UTF-8")
        (requestBuilder.X as r0_2).a(key, value)
      } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
      }
    }
    // These values are added unencoded, and a null value throws at the `!!`.
    for (key in additionalHeaders.keys) {
      val value = additionalHeaders[key]
      (requestBuilder.X as r0_2).a(key, value!!)
    }

    when (request.U) {
      -1 -> {
        val postBody = request.c()
        // For -1 with a null body, no method is set on the builder at all.
        if (postBody != null) {
          // JSON only when the body parameters hold a JSON entry
          val bodyContentTypes = request.k0
          val postParamsContentType = if (bodyContentTypes != null && bodyContentTypes.containsKey("application/json")) {
            headers.remove("Content-Type")
            "application/json"
          } else {
            "application/x-www-form-urlencoded; charset=utf-8"
          }
          val mediaType = oc.f_2.u0(postParamsContentType)
          val length = postBody.size
          hc.b_2.c(postBody.size, 0, length)
          requestBuilder.P("POST", x_2(mediaType, length, postBody, 0))
        }
      }
      0 -> {
        requestBuilder.P("GET", null)
      }
      1 -> {
        // POST, PUT and PATCH require a body: buildBody returns null for a missing one and the
        // `!!` then throws.
        requestBuilder.P("POST", buildBody(request)!!)
      }
      2 -> {
        requestBuilder.P("PUT", buildBody(request)!!)
      }
      3 -> {
        requestBuilder.P("DELETE", hc.b_2.d)
      }
      4 -> {
        requestBuilder.P("HEAD", null)
      }
      5 -> {
        requestBuilder.P("OPTIONS", null)
      }
      6 -> {
        requestBuilder.P("TRACE", null)
      }
      7 -> {
        requestBuilder.P("PATCH", buildBody(request)!!)
      }
      else -> {
        throw IllegalStateException("Unknown method type.")
      }
    }

    val builtRequest = requestBuilder.l()
    val client = delegate as v_2
    val okHttpResponse = kc.h_2(client, builtRequest).f()

    val statusLine = okHttpResponse.Z
    statusLine.toString()

    // Maps the response protocol enum by its ordinal, and any ordinal above 3 throws.
    val protocolVersion: Gc.b_2 = when (okHttpResponse.U.ordinal) {
      0 -> {
        Gc.b_2("HTTP", 1, 0)
      }
      1 -> {
        Gc.b_2("HTTP", 1, 1)
      }
      2 -> {
        Gc.b_2("SPDY", 3, 1)
      }
      3 -> {
        Gc.b_2("HTTP", 2, 0)
      }
      else -> {
        throw IllegalAccessError("Unkwown protocol")
      }
    }

    val statusCode = okHttpResponse.W
    val statusReason = okHttpResponse.V
    val statusLineS = Ic.c_2(protocolVersion, statusCode, statusReason)

    val responseWrapper = Ic.b_2(statusLineS)
    val builder = Hc.a_2()
    builder.X = statusLine.e().Q()
    builder.U = statusLine.a()
    val contentEncoding = gc.A_2.a(okHttpResponse, "Content-Encoding")
    builder.W = if (contentEncoding != null) Ic.a_2("Content-Encoding", contentEncoding) else null
    // A Content-Type entry is only added when d() is non-null; otherwise `V` keeps its previous
    // value.
    if (statusLine.d() != null) {
      builder.V = Ic.a_2("Content-Type", statusLine.d().b)
    }
    responseWrapper.g_3 = builder

    // Convert the raw headers to custom headers
    val contentHeaders = okHttpResponse.Y

    // The array keeps each header's position, so a null name leaves a null slot, e.g. names [a,
    // null, c] give [h0, null, h2], and addAll still inserts that null.
    val headers1 = arrayOfNulls<Ic.a_2>(contentHeaders.size())
    val headerCount: Int = contentHeaders.size()
    for (i in 0 until headerCount) {
      val contentName = contentHeaders.e(i)
      val contentValue = contentHeaders.i(i)

      if (contentName != null) {
        headers1[i] = Ic.a_2(contentName, contentValue)
      }
    }
    val response = (responseWrapper.c as Ic.d_2).s
    // Cleared first so the wrapper's list holds only this response's headers.
    response.clear()
    Collections.addAll(response, *headers1)

    return responseWrapper
  }

  companion object {
    @JvmStatic
    fun buildBody(request: u6.b_2): x_2? {
      val postBody = request.c() ?: return null
      val bodyContentTypes = request.k0
      val contentType = if (bodyContentTypes != null && bodyContentTypes.containsKey("application/json")) {
        // Side effect: removes Content-Type from the request's own header map whenever the JSON
        // type is chosen.
        request.l0.remove("Content-Type")
        "application/json"
      } else {
        "application/x-www-form-urlencoded; charset=utf-8"
      }
      val mediaType = oc.f_2.u0(contentType)
      val length = postBody.size
      hc.b_2.c(postBody.size, 0, length)
      return x_2(mediaType, length, postBody, 0)
    }

    @JvmStatic
    fun createAccessibilityItem(reverseLayout: Boolean, verbKey: Int, title: Int, subheading: Int, descLabelKey: Int): WrapperAdapter {
      return WrapperAdapter(AccessibilityNodeInfo.CollectionItemInfo.obtain(verbKey, title, subheading, descLabelKey, false, reverseLayout))
    }
  }
}
