package eu.galdarex.bgrouplibrary.activities.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.berner.activities.MainActivity;

/** A product video: the player screen the product page's carousel opens for a video it can't hand to another app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaVideoTest extends AppTest {

    @Test
    public void aProductVideoOpensInThePlayerWithItsUrlOnTheShop() {
        MainActivity main = AppDriver.startMain();
        MediaVideoActivity video = (MediaVideoActivity) AppDriver.start(new Intent(main, MediaVideoActivity.class)
                .putExtra("MEDIA_URL", "/medias/100100-video.mp4"));
        AppDriver.show("product-video", video, video.getWindow().getDecorView());
        StyledPlayerView playerView = video.findViewById(eu.galdarex.bgrouplibrary.R.id.videoView);
        assertSame(video.player, playerView.getPlayer());
        // A shop-relative media URL is played from the shop's host.
        assertEquals(backend.baseUrl() + "/medias/100100-video.mp4",
                video.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(true, video.player.getPlayWhenReady());
    }
}
