/*
 * Turns each incoming Firebase data message into a notification and copies its username and
 * section-mode settings into AppState. The update flag picks how photo data is refreshed: on
 * Android 12 and later it travels as an "is_update" extra to SplashActivity, which runs the
 * queries when opened, while older versions start UpdateDataService right away. The notification
 * opens either a link from the "moreapp" field or SplashActivity.
 */
package id.quadanix.btsjungkookwallpaper.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import config.AppState
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.presentation.main.SplashActivity
import java.util.Random

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // String templates turn a missing key into the text "null", so an absent flag compares
        // false with "yes".
        val isUpdate = "${data["update"]}" == "yes"
        // An absent username keeps the stored one; is_section_mode has no such fallback, so a
        // message without it turns section mode off.
        val username = data["username"] ?: AppState.username
        val isSectionMode = "${data["is_section_mode"]}" == "yes"
        val isSectionModeChanged = AppState.isSectionMode != isSectionMode
        AppState.username = username
        AppState.isSectionMode = isSectionMode
        val title = "${data["title"]}"
        val content = "${data["body"]}"
        val moreApp = "${data["moreapp"]}"
        var intent: Intent
        // A moreapp value longer than two characters is parsed as a URI and opened with
        // ACTION_VIEW instead of the app.
        if (moreApp.length > 2) {
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(moreApp)
        } else {
            intent = Intent(this, SplashActivity::class.java)
            if (isUpdate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intent.putExtra("is_update", isUpdate)
            }
        }
        if (isUpdate) {
            // Below S the refresh runs in the service; from O onward it must start as a foreground
            // service, which UpdateDataService honours by calling startForeground in onCreate.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                val serviceIntent = Intent(this, UpdateDataService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent)
                } else {
                    startService(serviceIntent)
                }
            }
        }
        // From S a mutability flag is mandatory; with request code 0 and FLAG_UPDATE_CURRENT, a
        // newer message's extras replace those of an earlier pending intent for the same target.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val channelId = getString(R.string.app_notification_channel_id)
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        notificationBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                resources,
                R.drawable.logo
            )
        )
        notificationBuilder.setSmallIcon(R.drawable.ic_bts_logo)
        notificationBuilder.setContentTitle(title)
        val style = NotificationCompat.BigTextStyle()
        style.bigText(
            content
        )
        notificationBuilder.setStyle(style)
        notificationBuilder.setContentText(content)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setContentIntent(pendingIntent)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel.
            val notificationChannel = NotificationChannel(
                channelId,
                getString(R.string.app_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // A random id in 0..59999 usually keeps notifications from replacing each other, though
        // two messages can draw the same id.
        notificationManager.notify(Random().nextInt(60000), notificationBuilder.build())
    }
}
