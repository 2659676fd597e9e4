package player

/**
 * An embedded YouTube player, as the player listeners (app.youtube.listener) receive it with each
 * event. The embedded player library is not served; the app plays videos in its video activities.
 */
interface YouTubePlayer
