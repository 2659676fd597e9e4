/*
 * A TitleContentProgress subclass that builds its title row from a layout. The row holds a
 * localized TextProgress with padding taken from attributes, an icon that is tinted when an
 * attribute is set, and a click handler. Each title click flips pending and starts the matching
 * animated icon. It then calls showContent and notifies scrollEvent when pending becomes true, and
 * calls showEmpty otherwise.
 */
package eu.galdarex.bgrouplibrary.views


import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import eu.galdarex.bgrouplibrary.R
import scroll.ScrollEvent
import app.util2.AppUtils

class BernerTitleContentProgress(context: Context, attributes: AttributeSet?):
    TitleContentProgress(context, attributes) {

    var scrollEvent: ScrollEvent? = null
        set(value) {
            field = value
        }

    override fun createTitle(context: Context, attributes: AttributeSet?): View {
        val titleView = AppUtils.getLayoutInflater(this).inflate(R.layout.view_title_progress, null, false)

        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.TitleContentProgress)
        // Index 1 of the TitleContentProgress styleable holds the title key, which is null when
        // unset.
        val title: String? = typedArray.getString(1)

        val typedArray2 = context.obtainStyledAttributes(attributes, R.styleable.BernerTitleContentProgress)
        // Padding in pixels, used for all four sides. It defaults to 0.
        val titlePadding = typedArray2.getDimension(1, DEFAULT_TITLE_PADDING.toFloat())

        // The first array is recycled as soon as the title is read. The second stays open until
        // the icon tint is read below.
        typedArray.recycle()

        super.title = titleView.findViewById<TextProgress>(R.id.tcp_title_text).apply {
            setTextByKey(title)
        }
        super.title!!.id = View.generateViewId()

        super.title!!.setPadding(titlePadding.toInt(), titlePadding.toInt(), titlePadding.toInt(), titlePadding.toInt())

        imageView = titleView.findViewById(R.id.tcp_iconImage)
        // The icon is tinted only when index 0 is present; otherwise the drawable keeps its own
        // colors.
        if(typedArray2.hasValue(0)) {
            val iconColor = typedArray2.getColor(0, ContextCompat.getColor(context, R.color.bgroup_blue))
            imageView!!.imageTintList = ColorStateList.valueOf(iconColor)
            imageView!!.imageTintMode = PorterDuff.Mode.SRC_IN
        }
        typedArray2.recycle()

        // Both drawables are cast to AnimatedVectorDrawable, so the cast fails if either resource
        // is a different kind of drawable.
        firstIcon = resources.getDrawable(R.drawable.tcp_icon_open_to_close, null) as AnimatedVectorDrawable
        secondIcon = resources.getDrawable(R.drawable.tcp_icon_close_to_open, null) as AnimatedVectorDrawable

        // A title click opens or closes the content, turning the icon, and reports an opening.
        titleView.setOnClickListener {
            // Starts false, so the first click sets pending to true and shows the content.
            pending = !pending
            val icon = if (pending) firstIcon else secondIcon
            imageView.setImageDrawable(icon)
            icon.start()
            if (pending) {
                showContent()
                // Notified only when the content opens, never when it closes.
                scrollEvent?.onScroll()
            } else {
                showEmpty()
            }
        }

        return titleView
    }

    companion object {
        const val DEFAULT_TITLE_PADDING = 0
    }

    /**
     * Assigned in createTitle. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var imageView: AppCompatImageView
    private lateinit var firstIcon: AnimatedVectorDrawable
    lateinit var secondIcon: AnimatedVectorDrawable

    var pending = false
}
