/*
 * Renders one environmental label as an icon, an asterisk title and an optional localized
 * description. Whether the title and the description show depends on the company from
 * CompanyRepository. Title visibility is set once at construction. setLabel checks the company
 * again on every call and also needs showInfo. A label can be preset from XML through the el
 * attribute, which holds an enum ordinal.
 */
package eu.galdarex.bgrouplibrary.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.utils.StringUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.product.data.EnvironmentLabel
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class EnvironmentalLabelView : LinearLayout {

    private val icon: AppCompatImageView
    private val title: TextView
    private val description: TextView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val v = LayoutInflater.from(context).inflate(R.layout.widget_environmental_label, this, true)
        icon = v.findViewById(R.id.environmentalText)
        title = v.findViewById(R.id.environmentalTitle)
        // The title's visibility is set only here, from the company available at construction.
        AppUtils.setVisibleOrGone(title, AppUtils.showsEnvironmentalInfo(CompanyRepository.getInstance(context.applicationContext).company))
        description = v.findViewById(R.id.environmentalDescription)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.environmental_label_view, 0, 0)
        if (a.hasValue(R.styleable.environmental_label_view_el)) {
            // The integer is used as an index into EnvironmentLabel.values(), so XML values follow
            // the enum's declaration order. The CLIMATE fallback is not used, because hasValue is
            // checked first.
            val label = EnvironmentLabel.values()[a.getInteger(R.styleable.environmental_label_view_el, EnvironmentLabel.CLIMATE.ordinal)]
            // showInfo is false, so a label preset from XML shows no description.
            this.setLabel(label, false)
        }
        a.recycle()
    }

    fun setLabel(label: EnvironmentLabel, showInfo: Boolean) {
        // The branches differ only in localization key and drawable. The description reads " = "
        // plus the localized phrase, and is GONE unless showInfo is true and the company shows
        // environmental info.
        when (label) {
            EnvironmentLabel.CLIMATE -> {
                if (showInfo && context.applicationContext.let { AppUtils.showsEnvironmentalInfo(CompanyRepository.getInstance(it).company) }) {
                    description.text = " = " + LocalizationManager.localize("environment_info_climate_protect")
                    description.visibility = View.VISIBLE
                } else {
                    description.visibility = View.GONE
                }
                icon.setImageResource(R.drawable.ewl_climate)
            }
            EnvironmentLabel.ECO -> {
                if (showInfo && context.applicationContext.let { AppUtils.showsEnvironmentalInfo(CompanyRepository.getInstance(it).company) }) {
                    description.text = " = " + LocalizationManager.localize("environment_info_eco_protect")
                    description.visibility = View.VISIBLE
                } else {
                    description.visibility = View.GONE
                }
                icon.setImageResource(R.drawable.ewl_eco)
            }
            EnvironmentLabel.RESIDENT -> {
                if (showInfo && context.applicationContext.let { AppUtils.showsEnvironmentalInfo(CompanyRepository.getInstance(it).company) }) {
                    description.text = " = " + LocalizationManager.localize("environment_info_resident_protect")
                    description.visibility = View.VISIBLE
                } else {
                    description.visibility = View.GONE
                }
                icon.setImageResource(R.drawable.ewl_resident)
            }
            EnvironmentLabel.USER -> {
                if (showInfo && context.applicationContext.let { AppUtils.showsEnvironmentalInfo(CompanyRepository.getInstance(it).company) }) {
                    description.text = " = " + LocalizationManager.localize("environment_info_user_protect")
                    description.visibility = View.VISIBLE
                } else {
                    description.visibility = View.GONE
                }
                icon.setImageResource(R.drawable.ewl_user)
            }
        }
        // Makes the label visible even if EnvironmentalGroupView hid it just before, which is how
        // the group reveals the labels it uses.
        AppUtils.setVisibleOrGone(this, true)
    }

    fun setAsteriskCount(count: Int) {
        // The title becomes the asterisk marker built from count, and EnvironmentalGroupView
        // passes 2 for its secondary label.
        title.text = StringUtils.repeat("*", count)
    }
}
