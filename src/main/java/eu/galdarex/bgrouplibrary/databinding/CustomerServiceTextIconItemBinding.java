/*
 * Binds a customer-service row made of a RelativeLayout root, an icon wrapper layout, an
 * AppCompatImageView icon and a TextViewFont title. bind checks icon, iconWrapper and title in
 * that order and constructs the binding only after all three are found. Each binding holds only
 * final view references and no data.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class CustomerServiceTextIconItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up on its own rather than through iconWrapper, so the check passes wherever the icon
   * sits among the root's descendants.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RelativeLayout iconWrapper;

  @NonNull
  public final TextViewFont title;

  private CustomerServiceTextIconItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull RelativeLayout iconWrapper,
      @NonNull TextViewFont title) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconWrapper = iconWrapper;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerServiceTextIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerServiceTextIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields parent-specific layout params; the view is attached
    // only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.customer_service_text_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerServiceTextIconItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // If icon is found but iconWrapper is not, id stays R.id.iconWrapper and the message names
      // it; title is then never searched.
      id = R.id.iconWrapper;
      RelativeLayout iconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (iconWrapper == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewFont title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the row's root to be a RelativeLayout.
      return new CustomerServiceTextIconItemBinding((RelativeLayout) rootView, icon, iconWrapper,
          title);
    }
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved, which would
    // replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
