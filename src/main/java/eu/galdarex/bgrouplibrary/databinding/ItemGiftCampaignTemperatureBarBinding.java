/*
 * Binds the item_gift_campaign_temperature_bar layout, a RelativeLayout root holding a ProgressBar
 * and two text views named start and end. inflate creates the tree and optionally attaches it to a
 * parent. bind then resolves end, progressBar and start in that order and returns the holder only
 * if all three exist.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ItemGiftCampaignTemperatureBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView end;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView start;

  private ItemGiftCampaignTemperatureBarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView end, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView start) {
    this.rootView = rootView;
    this.end = end;
    this.progressBar = progressBar;
    this.start = start;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCampaignTemperatureBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCampaignTemperatureBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the layout root so that bind can cast it. The root is added to parent
    // below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_campaign_temperature_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCampaignTemperatureBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.end;
      AppCompatTextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The assignment casts the found view to ProgressBar, so a different widget under this ID
      // throws ClassCastException instead of a missing-view error.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.start;
      AppCompatTextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      return new ItemGiftCampaignTemperatureBarBinding((RelativeLayout) rootView, end, progressBar,
          start);
    }
    // The message uses the ID that failed, for example R.id.start's resource name when end and
    // progressBar are present but start is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
