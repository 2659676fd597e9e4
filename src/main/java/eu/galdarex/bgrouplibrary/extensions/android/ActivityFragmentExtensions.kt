/*
 * Kotlin extension helpers for activities, fragments and menus, exposed to Java under one class
 * name. Most of them take a nullable receiver and do nothing when it is null. Navigation helpers
 * build intents and start them through BaseActivity's animated start methods. Fragment helpers
 * replace or remove fragments with slide animations. Menu helpers recolor item titles with the
 * accent color through one private span helper.
 */
@file:JvmName("ActivityFragmentExtensions")

package eu.galdarex.bgrouplibrary.extensions.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calvitro.mobile.lib.commerce.data.EmptyResponse
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.activities.rating.ProductRatingCreator
import app.ui.common.ApiClient
import app.ui.common.BaseResponseReceiver
import eu.galdarex.bgrouplibrary.utils.SaferResponseReceiver

fun Activity.startRatingCreator(productId: String, nameOfProduct: String) {
  Intent(this, ProductRatingCreator::class.java).run {
    putExtra("product_id", productId)
    putExtra("product_name", nameOfProduct)
    // The qualified this is needed because, inside run, this refers to the Intent.
    this@startRatingCreator.startActivity(this)
  }
}

/**
 * Uses the caller's intent if one is given, otherwise builds one that targets the reified activity
 * type T.
 */
inline fun <reified T : Activity> BaseActivity.startForResultWithAnim(requestCode: Int, intent: Intent? = null) {
  var answer = intent
  answer = answer ?: Intent(this, T::class.java)
  startActivityForResultAnimated(requestCode, answer!!)
}

/**
 * Returns false when the receiver is null or its application is not an ApiClient.
 */
fun Activity?.isBernerApp(): Boolean = if (this?.application is ApiClient)
    (this?.application as ApiClient).isBernerApp() else false

/**
 * Because this negates isBernerApp, a null activity counts as a Bti app.
 */
fun Activity?.isBtiApp() = !isBernerApp()

fun Activity?.finishNullSafe() = this?.finish()

/**
 * Returns null when the fragment is null, detached, or hosted by an activity that is not a
 * BaseActivity.
 */
fun Fragment?.master(): BaseActivity? {
  return if (this?.activity is BaseActivity)
    this?.activity as BaseActivity? else null
}

/**
 * A null receiver makes the left side false, so the && short-circuits before the !! runs.
 */
fun Fragment?.isAttached() = this?.activity != null && this!!.isAdded

fun BaseActivity?.replaceFragmentInside(fragment: Fragment,
                                          simpleClassName: String,
                                          containerId: Int) {
  // With a null receiver nothing is committed. The four animations cover enter, exit and the
  // pop-back pair. The fragment is tagged with simpleClassName.
  this?.supportFragmentManager?.beginTransaction()?.apply {
      setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
          R.anim.enter_from_left, R.anim.exit_to_right)}
    ?.replace(containerId, fragment, simpleClassName)?.commit()
}

fun BaseActivity?.openPhoneApp(phone: String?) {
  this?.apply {
    // Null or blank numbers are ignored.
    if (!phone.isNullOrBlank()) startWithAnimation(getIntentForPhoneApp(phone))
  }
}

fun BaseActivity?.openEmailApp(email: String? = null, subject: String? = null, text: String? = null) {
  this?.apply {
    val emailIntent = Intent(Intent.ACTION_SEND)

    emailIntent.type = "message/rfc822"
    // A null address is sent as an empty string rather than omitted.
    emailIntent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(email.orEmpty())
    )
    // Subject and body are attached only when they are non-blank.
    if (!subject.isNullOrBlank()) emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
    if (!text.isNullOrBlank()) emailIntent.putExtra(Intent.EXTRA_TEXT, text)
    // The chooser lets the user pick which mail app handles the intent.
    startWithAnimation(Intent.createChooser(emailIntent, ""))
  }
}

fun Fragment?.showLoginFragment(responseReceiver: BaseResponseReceiver?) {
  // Does nothing unless the context is a BaseActivity.
  if (this?.context is BaseActivity) (this?.context as BaseActivity).showLoginFragment(null, responseReceiver)
}

fun removeWithAnimation(fragment: Fragment?, activity: AppCompatActivity?) {
    // Returns early if either argument is null, so the following !! lines only smart-cast.
    if (arrayOf(fragment, activity).contains(null)) return
    fragment!!
    activity!!
    val removeAnim = AnimationUtils.loadAnimation(activity, R.anim.exit_to_right)
    // Replaces the duration from the animation resource with the system long animation time.
    val animationTime = activity.resources.getInteger(android.R.integer.config_longAnimTime)
    removeAnim.duration = animationTime.toLong()
    removeAnim.setAnimationListener(object : Animation.AnimationListener {

        override fun onAnimationStart(p0: Animation?) {}

        override fun onAnimationRepeat(p0: Animation?) {}

        // The fragment is removed only after the exit animation ends, so the slide plays out
        // before the fragment goes away.
        override fun onAnimationEnd(p0: Animation?) {
            activity.supportFragmentManager.beginTransaction().remove(
                    fragment
            ).commit()
        }
    })
    fragment.view?.startAnimation(removeAnim)
}

fun Menu?.setColorAccentAsTextColorToMenuItems(context: Context?) {
    this?.let {
        if(this.size()<=0) return
        // The index and the value are equal here, because the range starts at 0.
        for (i in (0 until this.size()).withIndex()) {
            with(this.getItem(i.index)) {
                spannableToMenuItem(this, SpannableString(this.title), context)
            }
        }
    }
}

fun MenuItem?.setTitleToMenuItem(title: String?, context: Context?) {
    this?.let {
        // A null title falls back to the item's current title.
        spannableToMenuItem(it, SpannableString(title?:it.title), context)
    }
}

private fun spannableToMenuItem(menuItem: MenuItem?, spannableString: SpannableString, context: Context?) {
    menuItem?.let {
        // Leaves the title unchanged when the text is blank or the context is null.
        if (spannableString.isBlank() || context == null) return
        with(spannableString) {
            // The span covers the whole string, from 0 to length.
            setSpan(ForegroundColorSpan(context.getColorWithId(R.color.colorAccent)), 0, length, 0)
            menuItem.title = this
        }
    }
}

fun MenuItem?.showHideMenuItem(show: Boolean = true) {
    this?.let { isVisible = show }
}

fun Fragment?.invalidateOptionsMenuOfActivity() {
    // Does nothing when the fragment is null or has no activity.
    this?.activity?.invalidateOptionsMenu()
}
