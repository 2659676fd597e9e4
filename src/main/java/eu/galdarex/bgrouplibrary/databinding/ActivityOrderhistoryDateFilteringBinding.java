/*
 * Binds the activity_orderhistory_date_filtering layout, whose root is a RelativeLayout. It holds
 * typed references to nine required child views: an app bar, a toolbar, a title, two separator
 * views, two date pickers and two edit texts. inflate creates the hierarchy and hands the root to
 * bind. bind searches every id in a fixed order and either builds the object or throws, naming the
 * first id it could not find.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.BgroupEditText;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePicker;

public final class ActivityOrderhistoryDateFilteringBinding implements ViewBinding {
  /**
   * The RelativeLayout root, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextViewFont dateUntilSeperator;

  @NonNull
  public final BgroupDatePicker firstDatePicker;

  @NonNull
  public final BgroupEditText firstDateValue;

  /**
   * Declared as plain View, so bind accepts any view type under this id, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View orderDateSeperator;

  @NonNull
  public final TextViewFont orderDateTitle;

  @NonNull
  public final BgroupDatePicker secondDatePicker;

  @NonNull
  public final BgroupEditText secondDateValue;

  @NonNull
  public final AdvancedToolbar toolbar;

  /**
   * Arguments are positional. The two BgroupDatePicker parameters, and likewise the two
   * BgroupEditText parameters, share a type, so exchanging first and second would still compile
   * but swap the fields.
   */
  private ActivityOrderhistoryDateFilteringBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextViewFont dateUntilSeperator,
      @NonNull BgroupDatePicker firstDatePicker, @NonNull BgroupEditText firstDateValue,
      @NonNull View orderDateSeperator, @NonNull TextViewFont orderDateTitle,
      @NonNull BgroupDatePicker secondDatePicker, @NonNull BgroupEditText secondDateValue,
      @NonNull AdvancedToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.dateUntilSeperator = dateUntilSeperator;
    this.firstDatePicker = firstDatePicker;
    this.firstDateValue = firstDateValue;
    this.orderDateSeperator = orderDateSeperator;
    this.orderDateTitle = orderDateTitle;
    this.secondDatePicker = secondDatePicker;
    this.secondDateValue = secondDateValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderhistoryDateFilteringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderhistoryDateFilteringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is handled by addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_orderhistory_date_filtering, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderhistoryDateFilteringBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first. For example, with every view present except secondDatePicker, the
    // block exits with id equal to R.id.secondDatePicker, and no later view is searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.dateUntilSeperator;
      TextViewFont dateUntilSeperator = ViewBindings.findChildViewById(rootView, id);
      if (dateUntilSeperator == null) {
        break missingId;
      }

      id = R.id.firstDatePicker;
      BgroupDatePicker firstDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (firstDatePicker == null) {
        break missingId;
      }

      id = R.id.firstDateValue;
      BgroupEditText firstDateValue = ViewBindings.findChildViewById(rootView, id);
      if (firstDateValue == null) {
        break missingId;
      }

      id = R.id.orderDateSeperator;
      View orderDateSeperator = ViewBindings.findChildViewById(rootView, id);
      if (orderDateSeperator == null) {
        break missingId;
      }

      id = R.id.orderDateTitle;
      TextViewFont orderDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderDateTitle == null) {
        break missingId;
      }

      id = R.id.secondDatePicker;
      BgroupDatePicker secondDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (secondDatePicker == null) {
        break missingId;
      }

      id = R.id.secondDateValue;
      BgroupEditText secondDateValue = ViewBindings.findChildViewById(rootView, id);
      if (secondDateValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast fails.
      return new ActivityOrderhistoryDateFilteringBinding((RelativeLayout) rootView, appBarLayout,
          dateUntilSeperator, firstDatePicker, firstDateValue, orderDateSeperator, orderDateTitle,
          secondDatePicker, secondDateValue, toolbar);
    }
    // Converts the failing integer id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
