/*
 * Shows a department in a label inside a frame, and hides the whole frame when no department is
 * set. The label background comes from a styled attribute and falls back to the primary color.
 * Every change of department goes through updateVisibility, which also rebuilds the text:
 * formatDepartment builds the department part and puts it into the localized
 * "department_selected_department" template. refreshText uses the current localization.
 * formatWithArgs renders for a given country and language, reading LocalizationManager's cache and
 * filling it on a miss.
 */
package eu.galdarex.bgrouplibrary.views;

import app.common.StringViewUtils;

import org.apache.commons.lang3.StringUtils;

import eu.galdarex.bgrouplibrary.views.localization.LocalizationAware;

import attrs.StyleableAttrs;


import app.ui.common.ApiClient;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import org.json.JSONObject;

/**
 * widget for displaying the selected department
 */
public class DepartmentView extends FrameLayout implements LocalizationAware {

    public final TextView departmentLabel;
    public Department department;

    public DepartmentView(Context context, AttributeSet set) {
        super(context, set);
        final View root = LayoutInflater.from(context).inflate(R.layout.department_view_layout, this, true);

        final TypedArray attributes = context.getTheme().obtainStyledAttributes(set, StyleableAttrs.DEPARTMENT_VIEW, 0, 0);

        departmentLabel = root.findViewById(R.id.department_text);
        // Index 1 of DEPARTMENT_VIEW is read before recycle, because a TypedArray must not be used
        // after it is recycled.
        Drawable labelBackground = attributes.getDrawable(1);
        attributes.recycle();
        if(labelBackground == null) {
            labelBackground = new ColorDrawable(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        departmentLabel.setBackground(labelBackground);

        // In the layout editor a sample department is shown, so the preview isn't empty.
        if(isInEditMode()) {
            setDepartment(new Department("uid", "Berlin", false));
        }
        // With no department, as in normal construction, the view starts GONE.
        updateVisibility();
    }

    public void setDepartment(final Department department) {
        this.department = department;
        updateVisibility();
    }

    public final void updateVisibility() {
        setVisibility(department != null ? VISIBLE : GONE);
        refreshText();
    }

    @Override
    public void setBackgroundColor(final int background) {
        departmentLabel.setBackgroundColor(background);
    }

    /**
     * Returns "" when there is no department. An own department yields the prefix and its uid in
     * parentheses, e.g. prefix "Own" and uid "12" give "Own (12)", while a null or blank prefix
     * gives " (12)". Any other department is built from its uid, " - " and its name.
     */
    public final String formatDepartment(String prefix) {
        if (this.department == null) {
            return "";
        }
        else {
            if (this.department.isOwnDepartment()) {
                if (!(StringUtils.isNotBlank(prefix))) {
                    prefix = "";
                }
                return prefix + " (" + this.department.getUid() + ")";
            }
            else {
                return StringViewUtils.concat3(this.department.getUid(), " - ", this.department.getName());
            }
        }
    }

    @Override
    public final void refreshText() {
        // The localized "settings_own_department" text is used only as the prefix for an own
        // department.
        Object[] args = new Object[]{formatDepartment(LocalizationManager.localize("settings_own_department").toString())};
        departmentLabel.setText(LocalizationManager.localizeWithArgs("department_selected_department", args).toString());
    }

    @Override
    public final void formatWithArgs(String countryCode, String languageCode) {
        Object[] args = new Object[]{formatDepartment(LocalizationManager.loadAndLocalize("settings_own_department", countryCode, languageCode).toString())};
        // localizations are cached per country and language
        String cacheKey = StringViewUtils.concat(countryCode, languageCode);
        // On a cache miss the data is loaded from storage, parsed and stored, so later calls for
        // the same pair skip the load.
        JSONObject localization = (JSONObject) LocalizationManager.instance.cache.get(cacheKey);
        if (localization == null) {
            localization = LocalizationManager.parseLocalization(countryCode, languageCode, (String) LocalizationManager.instance.storage.loadLocalizationData(ApiClient.instance, countryCode, languageCode).getData());
            LocalizationManager.instance.cache.put(cacheKey, localization);
        }
        departmentLabel.setText(LocalizationManager.formatJson(localization, "department_selected_department", args).toString());
    }
}
