/*
 * Plays one video whose address comes from the MEDIA_URL intent extra. onCreate requires the
 * videoView child and creates an ExoPlayer attached to it. When the extra is present and
 * non-empty, it makes the URL absolute, builds a single MediaItem and prepares the player. The
 * lifecycle callbacks share that player field: onStart and onResume ask it to play, onPause pauses
 * it, and onDestroy stops and releases it.
 */
package eu.galdarex.bgrouplibrary.activities.video;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import eu.galdarex.bgrouplibrary.R;
import java.util.Collections;

import app.binding.TabContainerBinding;
import app.util2.AppUtils;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;

public class MediaVideoActivity extends BaseActivity {

    /**
     * Created in onCreate; every later lifecycle callback dereferences it, and after release in
     * onDestroy it must not be used.
     */
    public ExoPlayer player;

    @Override
    public final int getContainerId() {
        return R.id.video_container;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_video, null, false);
        FrameLayout root = (FrameLayout) view;
        StyledPlayerView playerView = ViewBindings.findChildViewById(view, R.id.videoView);
        // This is the only child the layout must provide; without it, onCreate throws naming the
        // id.
        if (playerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.videoView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        sessionHolder = new TabContainerBinding(root, playerView, 0);
        setContentView(root);

        this.player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(this.player);

        // With no extras or an empty MEDIA_URL, the player is still created and attached but given
        // no media, so the later play requests have nothing to play.
        if (getIntent().getExtras() != null
                && !TextUtils.isEmpty(getIntent().getExtras().getString("MEDIA_URL"))) {

            String mediaUrl = AppUtils.toAbsoluteUrl(getIntent().getExtras().getString("MEDIA_URL"));

            // Build the media item for the given URL.
            Uri uri;
            // toAbsoluteUrl can yield null, in which case the media item is built with a null Uri.
            if (mediaUrl == null) {
                uri = null;
            } else {
                uri = Uri.parse(mediaUrl);
            }
            MediaItem mediaItem = new MediaItem.Builder().setUri(uri).build();

            // Replace the player's playlist with this single item.
            this.player.setMediaItems(Collections.singletonList(mediaItem));
            // prepare starts loading; playback begins once playWhenReady is true, which onStart
            // sets.
            this.player.prepare();
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        this.player.setPlayWhenReady(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onStart and onResume both set true, so playback resumes whether the activity was only
        // paused or fully stopped.
        this.player.setPlayWhenReady(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // onPause passes false where onStart and onResume pass true; keep the calls paired.
        this.player.setPlayWhenReady(false);
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first, and the player is then stopped before release.
        super.onDestroy();
        // Stop playback and release the player with all its resources.
        this.player.stop();
        this.player.release();
    }

}
