/*
 * Binds the activity_video layout, whose FrameLayout root contains an ExoPlayer StyledPlayerView.
 * bind needs only one lookup, for videoView, and reports it by name if it is absent. The root
 * itself doubles as the activityVideoContent field.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import eu.galdarex.bgrouplibrary.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView, cast in bind rather than looked up.
   */
  @NonNull
  public final FrameLayout activityVideoContent;

  @NonNull
  public final StyledPlayerView videoView;

  private ActivityVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityVideoContent, @NonNull StyledPlayerView videoView) {
    this.rootView = rootView;
    this.activityVideoContent = activityVideoContent;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Cast before the lookup, so a root that is not a FrameLayout throws ClassCastException even
      // when videoView exists.
      FrameLayout activityVideoContent = (FrameLayout) rootView;

      // The only id assigned, so a missing view always reports videoView in the error below.
      id = R.id.videoView;
      StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityVideoBinding((FrameLayout) rootView, activityVideoContent, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
