/*
 * Base listener for player events with empty default bodies, so subclasses override only what they
 * need; state and error arrive as integers.
 */
package app.youtube.listener

import player.YouTubePlayer

abstract class YouTubePlayerListener {
    open fun onReady(youTubePlayer: YouTubePlayer) {}
    open fun onStateChange(youTubePlayer: YouTubePlayer, state: Int) {}
    open fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}
    open fun onError(youTubePlayer: YouTubePlayer, error: Int) {}
    open fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}
}
