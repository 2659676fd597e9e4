/*
 * Binds the views of the activity_main_sidemenu layout, whose root is a LinearLayout, to typed
 * fields. inflate loads the layout and passes its root to bind. bind looks up each required child
 * by id, wraps the two included views in their own binding classes, and builds the instance only
 * if every lookup succeeds. ActivityMainBinding and ActivityMasterBinding call this bind on their
 * included side-menu view, so an id missing here also surfaces through their bind.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class ActivityMainSidemenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; bind takes both from one cast of the root.
   */
  @NonNull
  public final LinearLayout activityMainSidemenu;

  /**
   * Typed bindings for the two included sub-layouts, created by their own bind methods from the
   * views found under ccLoginStatusWrapper and loginSidemenuWrapper.
   */
  @NonNull
  public final LayoutSidemenuCcloginStatusBinding ccLoginStatusWrapper;

  @NonNull
  public final LayoutLoginSidemenuBinding loginSidemenuWrapper;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout sidemenuHeader;

  @NonNull
  public final LinearLayout sidemenuHeaderContainer;

  @NonNull
  public final TextView sidemenuHeaderCustomerNumber;

  @NonNull
  public final ImageView sidemenuHeaderEdit;

  @NonNull
  public final TextViewFont sidemenuHeaderTitle;

  private ActivityMainSidemenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMainSidemenu,
      @NonNull LayoutSidemenuCcloginStatusBinding ccLoginStatusWrapper,
      @NonNull LayoutLoginSidemenuBinding loginSidemenuWrapper,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout sidemenuHeader,
      @NonNull LinearLayout sidemenuHeaderContainer,
      @NonNull TextView sidemenuHeaderCustomerNumber, @NonNull ImageView sidemenuHeaderEdit,
      @NonNull TextViewFont sidemenuHeaderTitle) {
    this.rootView = rootView;
    this.activityMainSidemenu = activityMainSidemenu;
    this.ccLoginStatusWrapper = ccLoginStatusWrapper;
    this.loginSidemenuWrapper = loginSidemenuWrapper;
    this.recyclerView = recyclerView;
    this.sidemenuHeader = sidemenuHeader;
    this.sidemenuHeaderContainer = sidemenuHeaderContainer;
    this.sidemenuHeaderCustomerNumber = sidemenuHeaderCustomerNumber;
    this.sidemenuHeaderEdit = sidemenuHeaderEdit;
    this.sidemenuHeaderTitle = sidemenuHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSidemenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSidemenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's root rather than the
    // parent, and bind receives the view it expects. An attachToParent of true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main_sidemenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSidemenuBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id naming the failed lookup and reaches the throw after it.
    // The lookups run in the order written, so if both sidemenu_header and recycler_view are
    // absent, the message names recycler_view.
    missingId: {
      // The root is cast without a lookup, so a root of another type raises ClassCastException
      // before any child is checked.
      LinearLayout activityMainSidemenu = (LinearLayout) rootView;

      id = R.id.ccLoginStatusWrapper;
      View ccLoginStatusWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ccLoginStatusWrapper == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so any exception it raises ends binding
      // before the later children are checked.
      LayoutSidemenuCcloginStatusBinding binding_ccLoginStatusWrapper = LayoutSidemenuCcloginStatusBinding.bind(ccLoginStatusWrapper);

      id = R.id.loginSidemenuWrapper;
      View loginSidemenuWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loginSidemenuWrapper == null) {
        break missingId;
      }
      LayoutLoginSidemenuBinding binding_loginSidemenuWrapper = LayoutLoginSidemenuBinding.bind(loginSidemenuWrapper);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sidemenu_header;
      LinearLayout sidemenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuHeader == null) {
        break missingId;
      }

      id = R.id.sidemenu_header_container;
      LinearLayout sidemenuHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuHeaderContainer == null) {
        break missingId;
      }

      id = R.id.sidemenu_header_customer_number;
      TextView sidemenuHeaderCustomerNumber = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuHeaderCustomerNumber == null) {
        break missingId;
      }

      id = R.id.sidemenu_header_edit;
      ImageView sidemenuHeaderEdit = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuHeaderEdit == null) {
        break missingId;
      }

      id = R.id.sidemenu_header_title;
      TextViewFont sidemenuHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuHeaderTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object as activityMainSidemenu.
      return new ActivityMainSidemenuBinding((LinearLayout) rootView, activityMainSidemenu,
          binding_ccLoginStatusWrapper, binding_loginSidemenuWrapper, recyclerView, sidemenuHeader,
          sidemenuHeaderContainer, sidemenuHeaderCustomerNumber, sidemenuHeaderEdit,
          sidemenuHeaderTitle);
    }
    // Converts the stored id to its resource name for the message. id is always assigned by the
    // time control gets here, because each break follows an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
