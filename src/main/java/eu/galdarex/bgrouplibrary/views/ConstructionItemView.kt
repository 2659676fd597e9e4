package eu.galdarex.bgrouplibrary.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable

/**
 * A tile of the construction-site selection: a cut-corner card with an icon, a title and a
 * subtitle, all given as attributes (icon resource, title and subtitle localization keys).
 */
class ConstructionItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** The card's views; the fragments cut the card's corners through root. */
    class Binding(
        @JvmField val root: CutCornerView,
        @JvmField val icon: AppCompatImageView,
        @JvmField val title: TextViewLocalizable,
        @JvmField val subtitle: TextViewLocalizable
    )

    private val binding: Binding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_construction_item, this, false) as CutCornerView
        addView(view)
        binding = Binding(
            view,
            view.findViewById(R.id.constructionItemIcon),
            view.findViewById(R.id.constructionItemTitle),
            view.findViewById(R.id.constructionItemSubtitle)
        )
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ConstructionItemView, 0, 0)
        try {
            val icon = a.getResourceId(R.styleable.ConstructionItemView_constructionIcon, 0)
            if (icon != 0) binding.icon.setImageResource(icon)
            a.getString(R.styleable.ConstructionItemView_constructionSubtitle)?.let { binding.subtitle.setTextByKey(it) }
            a.getString(R.styleable.ConstructionItemView_constructionTitle)?.let { binding.title.setTextByKey(it) }
        } finally {
            a.recycle()
        }
    }

    fun getBinding(): Binding = binding
}
