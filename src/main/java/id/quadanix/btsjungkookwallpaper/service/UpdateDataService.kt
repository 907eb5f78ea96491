/*
 * Refreshes photo data in a foreground IntentService, which MyFirebaseMessagingService starts
 * before Android 12. onCreate posts an ongoing notification and calls startForeground.
 * onHandleIntent then queries the local photo for every name in AppState.photoNames and hands each
 * result to ConsentAndUpdateHandler. All subscriptions share one CompositeDisposable that
 * onDestroy disposes; because an IntentService stops itself after onHandleIntent returns, work
 * still pending then is cancelled with it.
 */
package id.quadanix.btsjungkookwallpaper.service

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import config.AppState
import consumer.NoOpAction
import consumer.NoOpErrorConsumer
import app.wallpaper.consent.ConsentAndUpdateHandler
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.domain.repository.PhotoRepository
import id.quadanix.btsjungkookwallpaper.presentation.main.SplashActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.observers.LambdaObserver
import java.util.Random
import org.koin.android.ext.android.inject
import result.SuccessConsumer

class UpdateDataService : IntentService("UpdateDataService") {

    companion object {
        const val FOREGROUND_ID = 0
    }

    /**
     * Koin lazy; the repository is resolved on first access to value.
     */
    val photoRepositoryLazy = inject<PhotoRepository>()

    val disposables = CompositeDisposable()

    /**
     * Requests the photo for the current AppState.username with the flag true and keeps the
     * subscription so onDestroy can cancel it.
     */
    fun downloadPhoto(name: String) {
        val photos = photoRepositoryLazy.value.getPhoto(AppState.username, name, true)
        val disposable = LambdaObserver(NoOpErrorConsumer.instance, SuccessConsumer.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        photos.subscribe(disposable)
        disposables.add(disposable)
    }

    /**
     * The service is only started, never bound; binding throws.
     */
    override fun onBind(intent: Intent): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        // Tapping the ongoing notification opens SplashActivity; FLAG_IMMUTABLE is required from
        // S.
        val intent = Intent(this, SplashActivity::class.java)
        val pendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        val channelId = getString(R.string.update_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        notificationBuilder.setSmallIcon(R.drawable.logo)
        notificationBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                resources,
                R.drawable.logo
            )
        )
        notificationBuilder.setContentTitle(getString(R.string.app_name))
        notificationBuilder.setContentText(getString(R.string.update_photo))
        // Not auto-cancelled, so it stays while the service runs in the foreground.
        notificationBuilder.setAutoCancel(false)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setContentIntent(pendingIntent)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                channelId,
                getString(R.string.update_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // The system expects this call shortly after startForegroundService on O and later; the
        // notification id is random in 0..59999.
        startForeground(Random().nextInt(60000), notificationBuilder.build())
    }

    override fun onDestroy() {
        // Disposing here cancels any unfinished photo subscription, including those from
        // downloadPhoto.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Runs on the IntentService worker thread; without applySchedulers the queries start on that
     * thread, and each name is passed with this service to ConsentAndUpdateHandler.
     */
    override fun onHandleIntent(intent: Intent?) {
        for (photoName in AppState.photoNames) {
            // Lowercased as in SplashActivity, so both refresh paths query the same keys.
            val name = photoName.toLowerCase()
            val single = photoRepositoryLazy.value.getPhotoFromLocalSingle(name)
            val disposable = ConsumerSingleObserver(
                ConsentAndUpdateHandler(this, name),
                NoOpAction.instance
            )
            single.subscribe(disposable)
            disposables.add(disposable)
        }
    }
}
