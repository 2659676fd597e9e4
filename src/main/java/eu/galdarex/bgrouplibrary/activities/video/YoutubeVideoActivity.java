package eu.galdarex.bgrouplibrary.activities.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import eu.galdarex.bgrouplibrary.activities.BaseActivity;

/**
 * Full-screen player for the YouTube video whose id comes in the "YOUTUBE_VIDEO_ID" extra: the
 * video's embed page in a web view. With no id the screen stays empty.
 */
public class YoutubeVideoActivity extends BaseActivity {

    public WebView webView;

    @Override
    public final int getContainerId() {
        return android.R.id.content;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        setContentView(webView);

        String videoId = getIntent().getExtras() != null
                ? getIntent().getExtras().getString("YOUTUBE_VIDEO_ID") : null;
        if (!TextUtils.isEmpty(videoId)) {
            webView.loadUrl("https://www.youtube.com/embed/" + videoId);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
