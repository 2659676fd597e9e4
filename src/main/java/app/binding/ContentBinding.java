/*
 * Groups an already-found LinearLayout root with its frame, tab list and nested empty-state
 * binding. It does no lookups of its own, and getRoot returns the LinearLayout passed in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ContentBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final FrameLayout frame;

   /**
    * Held as a TabContainerBinding rather than as a single view, so its views are reached through
    * that binding.
    */
   @NonNull
   public final TabContainerBinding emptyState;

   @NonNull
   public final RecyclerView tabs;

   public ContentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame, @NonNull TabContainerBinding emptyState, @NonNull RecyclerView tabs) {
      this.rootView = rootView;
      this.frame = frame;
      this.emptyState = emptyState;
      this.tabs = tabs;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
