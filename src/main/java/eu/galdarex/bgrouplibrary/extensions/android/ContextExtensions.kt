/*
 * Extension helpers on Context for starting activities, handing files, URIs and phone numbers to
 * other apps, toggling the soft keyboard, showing snackbars, resolving colors and reading the
 * app's version. Most take a nullable receiver and turn a null Context into a no-op or a null
 * result. Activity starts go either straight through startActivity or through startWithAnimation,
 * which lets a BaseActivity use its own animated start.
 */
@file:JvmName("ContextExtensions")

package eu.galdarex.bgrouplibrary.extensions.android

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.activities.WebViewActivity
import eu.galdarex.bgrouplibrary.extensions.kotlin.httpsUrl
import eu.galdarex.bgrouplibrary.fragments.checkout.SummaryFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import app.ui.common.LocalizedStrings
import eu.galdarex.bgrouplibrary.utils.ViewUtils
import java.io.File

/**
 * Builds an explicit intent for A from the reified type and runs configIntent on it before
 * starting, so extras or flags set there reach the new activity.
 */
inline fun <reified A : Activity> Context.start(configIntent: Intent.() -> Unit = {}) {
    val intent = Intent(this, A::class.java)
    intent.apply(configIntent)
    startActivity(intent)
}

/**
 * @param intent The Intent to start
 */
fun Context.startWithAnimation(intent: Intent?) {
    // A null intent is ignored. A BaseActivity starts it through its own animated start, and any
    // other Context uses a plain start.
    if (intent != null) {
        if (this is BaseActivity) {
            this.startActivityAnimated(intent)
        } else {
            startActivity(intent)
        }
    }
}

fun Context.layoutInflater() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

fun Context?.inflate(layoutResId: Int?, root: ViewGroup?): View? = this?.let { context -> layoutResId?.let { View.inflate(context, it, root) } }

@ColorInt
@JvmOverloads
fun Context.getColorWithId(id: Int, theme: Resources.Theme? = null): Int {
    // From API 23 the theme-aware overload is used; below that the theme argument has no effect.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        resources.getColor(id, theme)
    } else {
        @Suppress("DEPRECATION")
        resources.getColor(id)
    }
}

fun Context?.openFile(file: File, contentType: String) {
    if (this != null) {
        // The authority packageName + ".fileprovider" must match a FileProvider declared in the
        // manifest, and getUriForFile throws if the file lies outside that provider's configured
        // paths.
        val target = Intent(Intent.ACTION_VIEW)
        // The file goes out as a content URI of the app's FileProvider, readable by the chosen app;
        // a file URI leaving the app throws on Android 7 and later.
        target.setDataAndType(FileProvider.getUriForFile(this, this.packageName + ".fileprovider", file), contentType)
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Wraps the view intent in a chooser with no title; if no app handles the content type,
        // the ActivityNotFoundException is only logged.
        val intent = Intent.createChooser(target, null)
        try {
            this.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }
    }
}

fun Context?.openFileForAndroid11OrHigher(uri: Uri, contentType: String) {
    if (this != null) {
        val fileIntent = Intent(Intent.ACTION_VIEW)
        fileIntent.setDataAndType(uri, contentType)
        fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        this.startActivity(Intent.createChooser(fileIntent, null))
    }
}

/**
 * True only when the context is a CheckoutActivity whose current fragment is a CartFragment; the
 * cast runs only after insideActivity confirmed the type, and a null context gives false.
 */
fun Context?.insideCartFragment() = this.insideActivity<CheckoutActivity>() && (this as CheckoutActivity).getCurrentFragment() is CartFragment

fun Context?.insideCheckoutSummaryFragment() = this.insideActivity<CheckoutActivity>() && (this as CheckoutActivity).getCurrentFragment() is SummaryFragment

@JvmOverloads
fun Context?.showKeyboard(view: View? = null) {
    if (this != null) {
        val manager = this.inputMethodManager()
        when (view) {
            // Without a view the keyboard is toggled for the window; with one, ViewUtils shows it
            // for that view.
            null -> manager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            else -> ViewUtils.showSoftKeyboard(this, view)
        }
    }
}

fun Context?.hideKeyboard(view: View?) {
    this?.inputMethodManager()?.let {
        val activity: Activity? = if (this is Activity) this else null
        // Prefers the given view's window token and falls back to the focused view when the
        // receiver is an Activity.
        it.hideSoftInputFromWindow(view?.windowToken
                ?: activity?.currentFocus?.windowToken, 0)
    }
}

fun Context?.inputMethodManager() = this?.let { it.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager }

private inline fun <reified A : Activity> Context?.insideActivity() = this != null && this is A

fun isApiEqualsGreater(targetApi: Int) = Build.VERSION.SDK_INT >= targetApi

fun Context?.showSnackBar(label: String?, length: Int) = this?.initSnackBar(label, length)?.let(Snackbar::show)

/**
 * Only an Activity receiver yields a Snackbar, anchored to its content view; other contexts give
 * null, a null label shows as empty text and a null length becomes 5,000 ms.
 */
fun Context?.initSnackBar(label: String?, length: Int?) = (this as? Activity)?.let { Snackbar.make(it.window.decorView.findViewById(android.R.id.content), label.orEmpty(), length ?: 5_000 /*5 sec*/) }

fun Context?.getLifecycleScopeOrNull(): LifecycleCoroutineScope? {
    return when (this) {
        is LifecycleOwner -> this.lifecycleScope
        else -> null
    }
}

fun Context?.openUriInExternalBrowser(uri: Uri?) {
    this?.let {
        uri?.let { cleanUri ->
            val intentBrowser = Intent(Intent.ACTION_VIEW, cleanUri)
            ContextCompat.startActivity(it, intentBrowser, null)
        }
    }
}

fun Context?.versionName(): String? = this?.packageManager?.getPackageInfo(this.packageName, 0)?.versionName

@Throws(PackageManager.NameNotFoundException::class)
fun Context?.versionCode(): Long {
    // Falls back to 1 when the context, package name or package info is missing; otherwise
    // PackageInfoCompat reads the long version code.
    return if ((this == null) || (this.packageName == null) || (this.packageManager?.getPackageInfo(this.packageName, 0) == null)) 1
    else PackageInfoCompat.getLongVersionCode(this.packageManager.getPackageInfo(this.packageName, 0))
}

fun getIntentForPhoneApp(phone: String): Intent {
    // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
    return Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
}

fun Context?.openPdfInsideWebView(url: String?, title: String?) {
    // Nothing happens unless context, url and title are all present; the viewer URL is the
    // localized pdf_viewer_url prefix followed by the https form of url.
    if ((this != null) && (url != null) && (title != null)) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra(WebViewActivity.URL_EXTRA, LocalizedStrings.localize("pdf_viewer_url") + url.httpsUrl())
        intent.putExtra(WebViewActivity.TITLE_EXTRA, title)
        this.startWithAnimation(intent)
    }
}
