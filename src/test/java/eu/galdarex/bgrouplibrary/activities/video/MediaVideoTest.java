/*
 * Opens product 100110's detail page through ProductDetailTest's helper and waits until its
 * ViewPager has more than one page. It jumps to the last page and clicks the child that is in
 * view. It then takes the started activity as MediaVideoActivity and checks three things: the
 * player is bound to the view, the media URI sits on the backend's base URL, and playback is set
 * to start.
 */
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

/** A product video: the product page's carousel shows it, and a tap opens the player screen when no other app takes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaVideoTest extends AppTest {

    @Test
    public void aProductVideoOpensInThePlayerWithItsUrlOnTheShop() {
        MainActivity main = AppDriver.startMain();
        eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity detail = eu.galdarex.bgrouplibrary.activities.ProductDetailTest.open(main, "100110");
        // The instanceof check also rules out null. More than one child means both the picture and
        // the video are present.
        AppDriver.await("the carousel's picture and video", () -> detail.findViewById(eu.galdarex.bgrouplibrary.R.id.view_pager) instanceof androidx.viewpager.widget.ViewPager
                && ((androidx.viewpager.widget.ViewPager) detail.findViewById(eu.galdarex.bgrouplibrary.R.id.view_pager)).getChildCount() > 1);
        // The video follows the product's picture: swiped to, it is the page shown.
        androidx.viewpager.widget.ViewPager pager = detail.findViewById(eu.galdarex.bgrouplibrary.R.id.view_pager);
        // Jumps to the last adapter index without animation, so the position is set at once. With
        // two pages, that is index 1.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        AppDriver.idle();
        AppDriver.show("product-video-page", detail, detail.getWindow().getDecorView());
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the page in view has its left edge at the pager's scroll offset. For example,
            // with 1080-px pages, page 1 has left 1080 and scrollX is 1080 after the jump.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        // The click's started activity must be the player screen; the cast fails otherwise.
        MediaVideoActivity video = (MediaVideoActivity) AppDriver.next(detail);
        AppDriver.show("product-video", video, video.getWindow().getDecorView());
        StyledPlayerView playerView = video.findViewById(eu.galdarex.bgrouplibrary.R.id.videoView);
        // assertSame proves the view shows this activity's own player instance.
        assertSame(video.player, playerView.getPlayer());
        // A shop-relative media URL is played from the shop's host.
        assertEquals(backend.baseUrl() + "/medias/100110-video.mp4",
                video.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // The video is expected to start without a further tap.
        assertEquals(true, video.player.getPlayWhenReady());
    }
}
