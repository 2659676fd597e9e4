/*
 * Turns a Firebase RemoteMessage that carries a notification payload into a shown system
 * notification. The notification has a title, a body, the default sound and auto-cancel. build
 * makes sure the channel exists and then asks openTask for the tap action. Subclasses override
 * openTask to choose the screen, while the base opens MainActivity.
 */
package eu.galdarex.bgrouplibrary.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.RemoteMessage

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.berner.activities.MainActivity
import eu.galdarex.bgrouplibrary.extensions.android.getColorWithId

abstract class NotificationHandler {
    fun build(context: Context, remoteMessage: RemoteMessage) {
        // Data-only messages have no notification part and produce nothing; build also stops if
        // the package has no launch intent.
        val remoteNotification = remoteMessage.notification ?: return
        val packageName = context.packageName
        val intent: Intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val channelId = context.resources.getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(remoteNotification.title)
            .setContentText(remoteNotification.body)
            .setAutoCancel(true)
            .setChannelId(channelId)
            .setSound(defaultSoundUri)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        createChannel(context, channelId, notificationManager)

        notificationBuilder.setContentIntent(openTask(context))


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setColor(context.getColorWithId(R.color.colorAccent))
        }
        val notification = notificationBuilder.build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // Because the id is fixed at 0, each new notification replaces the one shown before it,
        // whichever handler posted it.
        notificationManager!!.notify( /*ID of notification*/0, notification)
    }

    private fun createChannel(
        context: Context,
        channelId: String,
        notificationManager: NotificationManager?
    ) {
        // Channels exist only from API 26 (O); older versions ignore the builder's channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                channelId,
                context.resources.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            mChannel.enableLights(true)
            mChannel.lightColor = context.getColorWithId(R.color.colorAccent)
            mChannel.enableVibration(true)
            notificationManager?.createNotificationChannel(mChannel)
        }
    }

    /**
     * Subclasses replace only this tap action and keep the rest of build's behaviour.
     */
    open fun openTask(context: Context): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

    }
}
