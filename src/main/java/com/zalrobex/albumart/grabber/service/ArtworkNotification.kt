/*
 * Shows and updates the foreground notification for the artwork download. showDownloadNotification
 * resets the counters, builds collapsed and expanded custom views with a cancel button that sends
 * ACTION_CANCEL_DOWNLOAD to ArtworkService, and starts the service in the foreground.
 * onProgressUpdate then counts each result, works out a percentage, edits both views and reposts
 * the notification. showCompleteNotification leaves the foreground and posts a dismissable summary
 * of successes out of total. The calls need that order: progress updates made before the start
 * call find no views or notification and post nothing, and all posts share NOTIFICATION_ID, so
 * each replaces the previous one.
 */
package com.zalrobex.albumart.grabber.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.zalrobex.albumart.R
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule
import com.zalrobex.albumart.di.scope.ServiceScope
import com.zalrobex.albumart.grabber.activity.AlbumArtViewImpl
import javax.inject.Inject
import javax.inject.Named

@ServiceScope
class ArtworkNotification @Inject constructor(@Named(AlbumArtApplicationModule.APP_CONTEXT) private val context: Context,
                                              private val notificationManager: NotificationManager) {

  /**
   * The success and fail labels are read once in init and shown as the per-album result in the
   * expanded view.
   */
  private val success: String
  private val fail: String
  /**
   * Built once in showDownloadNotification; updateDownloadNotification edits the views and then
   * reposts this same object.
   */
  private var notification: Notification? = null
  private var remoteView: RemoteViews? = null
  private var expandedRemoteView: RemoteViews? = null
  /**
   * counter is the number of results received and successCounter is how many succeeded; both are
   * zeroed at each start.
   */
  private var counter = 0
  private var successCounter = 0

  init {
    success = context.getString(R.string.success)
    fail = context.getString(R.string.fail)
  }

  fun <T> showDownloadNotification(service: T) where T : Service {
    counter = 0
    successCounter = 0
    // Request code 1 keeps this service intent apart from the activity intent (code 2), and
    // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with the new extras.
    val cancelIntent = PendingIntent.getService(context, REQUEST_CODE_SERVICE,
        Intent(context, ArtworkService::class.java).setAction(ArtworkService.ACTION_CANCEL_DOWNLOAD),
        PendingIntent.FLAG_UPDATE_CURRENT)
    remoteView = buildDownloadRemoteView(cancelIntent)
    expandedRemoteView = buildExpandedDownloadRemoteView(cancelIntent)
    notification = notificationBuilder(remoteView, expandedRemoteView, false).build()
    // The non-null assertion holds because the notification was assigned on the line before.
    service.startForeground(NOTIFICATION_ID, notification!!)
  }

  fun <T> showCompleteNotification(service: T) where T : Service {
    // Passing true removes the ongoing notification, so the summary posted next under the same ID
    // can be dismissed.
    service.stopForeground(true)
    // Only the collapsed view is replaced; the completion notification is built with no expanded
    // view.
    remoteView = buildCompletedRemoteView(successCounter, counter)
    remoteView?.also { rv ->
      notificationManager.notify(NOTIFICATION_ID, notificationBuilder(rv, null, true).build())
    }
  }

  /**
   * The percentage is this result's position over the stream total, for example 3 results out of
   * 12 gives 0.25 * 100 = 25.
   */
  fun onProgressUpdate(result: DownloadResult) {
    counter++
    if (result.success) successCounter++
    val progress = ((counter.toFloat() / result.totalCount.toFloat()) * 100.0f).toInt()
    updateDownloadNotification(progress, result.albumName, result.success)
  }

  /**
   * autoCancel false gives an ongoing notification that can't be swiped away; true gives one that
   * clears when tapped.
   */
  private fun notificationBuilder(remoteViews: RemoteViews?,
                                  expandedRemoteViews: RemoteViews?,
                                  autoCancel: Boolean): NotificationCompat.Builder {

    // Runs on every build on Android O and later; creating a channel with an existing ID doesn't
    // add a second channel.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createChannel()
    }

    // Tapping the notification body opens AlbumArtViewImpl.
    val activityIntent = PendingIntent.getActivity(context, REQUEST_CODE_ACTIVITY,
        Intent(context, AlbumArtViewImpl::class.java), PendingIntent.FLAG_UPDATE_CURRENT)

    val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, CHANNEL_ID)
    builder.setContentIntent(activityIntent)
    builder.setSmallIcon(R.drawable.ic_notification_small)
    builder.color = ContextCompat.getColor(context, R.color.colorAccent)
    builder.setCustomContentView(remoteViews)
    expandedRemoteViews?.also { erv -> builder.setCustomBigContentView(erv) }
    // The decorated style, which adds the system header around custom views, is applied only from
    // Android N upward.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
      builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
    }

    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
    builder.priority = NotificationCompat.PRIORITY_DEFAULT
    builder.setAutoCancel(autoCancel)
    builder.setOngoing(!autoCancel)
    return builder
  }

  /**
   * The collapsed view starts at 0% with its cancel icon wired to the cancel intent.
   */
  private fun buildDownloadRemoteView(pendingIntent: PendingIntent): RemoteViews {

    val remoteView = RemoteViews(context.packageName, R.layout.notification_downloading_view)
    remoteView.setOnClickPendingIntent(R.id.remoteViewCancelImageView, pendingIntent)
    remoteView.setTextViewText(R.id.remoteViewPercentageTextView, "0%")
    return remoteView
  }

  private fun buildExpandedDownloadRemoteView(pendingIntent: PendingIntent): RemoteViews {

    val remoteView = RemoteViews(context.packageName, R.layout.notification_downloading_view_expanded)
    remoteView.setOnClickPendingIntent(R.id.remoteViewExpandedCancelImageView, pendingIntent)
    remoteView.setTextViewText(R.id.remoteViewExpandedPercentageTextView, "0%")
    return remoteView
  }

  /**
   * Fills in the success and total counts as plain numbers.
   */
  private fun buildCompletedRemoteView(successCount: Int, totalCount: Int): RemoteViews {

    val remoteView = RemoteViews(context.packageName, R.layout.notification_completed_view)
    remoteView.setTextViewText(R.id.remoteViewSuccessCount, successCount.toString())
    remoteView.setTextViewText(R.id.remoteViewTotalCount, totalCount.toString())
    return remoteView
  }

  /**
   * Both progress bars use a maximum of 100, so progress is a percentage; the expanded view also
   * shows the current album name and whether it succeeded.
   */
  private fun updateDownloadNotification(progress: Int, album: String, success: Boolean) {

    remoteView?.also { rv ->
      rv.setTextViewText(R.id.remoteViewPercentageTextView, "$progress%")
      rv.setProgressBar(R.id.remoteViewProgressBar, 100, progress, false)
    }

    expandedRemoteView?.also { ev ->
      ev.setTextViewText(R.id.remoteViewExpandedPercentageTextView, "$progress%")
      ev.setTextViewText(R.id.remoteViewExpandedAlbumTextView, album)
      ev.setTextViewText(R.id.remoteViewExpandedAlbumResultTextView, if (success) this.success else fail)
      ev.setProgressBar(R.id.remoteViewExpandedProgressBar, 100, progress, false)
    }

    notification?.also { n ->
      notificationManager.notify(NOTIFICATION_ID, n)
    }
  }

  /**
   * Low importance keeps the frequent progress updates silent.
   */
  @RequiresApi(Build.VERSION_CODES.O)
  private fun createChannel() {

    val channel: NotificationChannel = NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
    notificationManager.createNotificationChannel(channel)
  }

  companion object {
    const val CHANNEL_ID: String = "com.zalrobex.albumart.notification_channel_id"
    /**
     * Shared by the foreground notification and the completion notification, so the summary takes
     * the download notification's place.
     */
    const val NOTIFICATION_ID: Int = 5
    const val REQUEST_CODE_SERVICE: Int = 1
    const val REQUEST_CODE_ACTIVITY: Int = 2
  }
}
