/*
 * Binds the notification bar layout, a ConstraintLayout root holding a divider and a text view.
 * The inflate methods inflate the layout and hand the root to bind. bind finds the divider, then
 * the text, by id; both must exist before the binding is built. The first missing one ends bind
 * with a NullPointerException naming its id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class LayoutNotificationBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View notificationDivider;

  @NonNull
  public final AppCompatTextView notificationText;

  private LayoutNotificationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View notificationDivider, @NonNull AppCompatTextView notificationText) {
    this.rootView = rootView;
    this.notificationDivider = notificationDivider;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The divider is checked first, so if both views are missing, the message names only the
      // divider.
      id = R.id.notificationDivider;
      View notificationDivider = ViewBindings.findChildViewById(rootView, id);
      if (notificationDivider == null) {
        break missingId;
      }

      id = R.id.notificationText;
      AppCompatTextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a missing child is reported before a root of the
      // wrong type.
      return new LayoutNotificationBarBinding((ConstraintLayout) rootView, notificationDivider,
          notificationText);
    }
    // Reached only through a break; the resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
