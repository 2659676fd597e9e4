/*
 * Holds direct references to the widgets and nested sub-bindings of a checkout form rooted in a
 * LinearLayout, so callers reach each widget through a field instead of looking it up by ID. Every
 * field is final and is assigned once in the constructor, and getRoot returns the LinearLayout
 * passed first.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.EditTextFont;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class CheckoutFormBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SimpleProgressButton contextButton;
    public final SimpleProgressButton scanButton;
    public final AppCompatCheckBox saveCheckBox;
    /**
     * commentView and saveView are typed only as View, so a caller must cast them to use anything
     * beyond the View API.
     */
    public final View commentView;
    public final View saveView;
    public final EditTextFont gpsTrackerInput;
    public final EditTextFont wifiTrackerInput;
    public final EditTextFont textTrackerInput;
    public final EditTextFont synsetInput;
    public final AppCompatAutoCompleteTextView resetAutoComplete;
    public final TextViewFont secondsLabel;
    public final EditTextFont productCommentInput;
    /**
     * refreshPasswordBinding, loadingBinding and tabContainerBinding are themselves ViewBindings,
     * each wrapping its own root view. Their contents are reached through those objects, not
     * through fields of this class.
     */
    public final ProductPageBinding refreshPasswordBinding;
    public final LoadingBinding loadingBinding;
    public final TextViewFont textLabel;
    public final TabContainerBinding tabContainerBinding;
    public final RecyclerView recyclerView;
    public final ScrollView scrollView;
    public final TextViewLocalizable saveLabel;
    public final TextViewLocalizable leadTimeLabel;
    public final TextViewFont logoutLabel;

    /**
     * Arguments are matched by position, and several share a type, such as the four EditTextFont
     * inputs and the two SimpleProgressButtons. Swapping two of them still compiles but binds the
     * wrong widget. Parameter names do not follow the field names: for example, btn_save is stored
     * in saveCheckBox and btnSave in saveLabel.
     */
    public CheckoutFormBinding(LinearLayout builder, SimpleProgressButton rl_context, SimpleProgressButton ret_scan, AppCompatCheckBox btn_save, View comment1, View mtv_save, EditTextFont rl_gps_tracker, EditTextFont rl_wifi_tracker, EditTextFont rl_text_tracker, EditTextFont synsetLayout, AppCompatAutoCompleteTextView resetFull, TextViewFont tvSecondsLabel, EditTextFont prodComment, ProductPageBinding refreshPassword, LoadingBinding context__textinput_error_contentDescription, TextViewFont text1, TabContainerBinding newElementState, RecyclerView dateTimePickerFragment_textView_week_number, ScrollView imageView, TextViewLocalizable btnSave, TextViewLocalizable leadTime, TextViewFont logout) {
        this.rootView = builder;
        this.contextButton = rl_context;
        this.scanButton = ret_scan;
        this.saveCheckBox = btn_save;
        this.commentView = comment1;
        this.saveView = mtv_save;
        this.gpsTrackerInput = rl_gps_tracker;
        this.wifiTrackerInput = rl_wifi_tracker;
        this.textTrackerInput = rl_text_tracker;
        this.synsetInput = synsetLayout;
        this.resetAutoComplete = resetFull;
        this.secondsLabel = tvSecondsLabel;
        this.productCommentInput = prodComment;
        this.refreshPasswordBinding = refreshPassword;
        this.loadingBinding = context__textinput_error_contentDescription;
        this.textLabel = text1;
        this.tabContainerBinding = newElementState;
        this.recyclerView = dateTimePickerFragment_textView_week_number;
        this.scrollView = imageView;
        this.saveLabel = btnSave;
        this.leadTimeLabel = leadTime;
        this.logoutLabel = logout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
