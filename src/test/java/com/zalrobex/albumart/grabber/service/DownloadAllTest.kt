/*
 * Drives ArtworkService end to end under Robolectric. The albums list's FAB queues the start
 * intent, and the test builds the service and calls startCommand on it. The tests then read the
 * foreground and completed notifications through the NotificationManager shadow, count the
 * requests logged by standIns.web and check which albums have art files on disk. Cases cover a
 * full run, cancelling through the notification's PendingIntent, a second start, denied storage
 * permissions, the percentage arithmetic, and how a stored matching value maps to a policy.
 */
package com.zalrobex.albumart.grabber.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import com.zalrobex.albumart.AppTest
import com.zalrobex.albumart.R
import com.zalrobex.albumart.grabber.net.matching.High
import com.zalrobex.albumart.grabber.net.matching.Low
import com.zalrobex.albumart.grabber.net.matching.Medium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.StandIns.Companion.idleUntil
import java.io.File

class DownloadAllTest : AppTest() {

    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * RemoteViews hold no real views, so apply inflates them into a throwaway FrameLayout and the
     * text is read from the view with the given id.
     */
    private fun RemoteViews.text(id: Int): String =
            apply(app, FrameLayout(app)).findViewById<TextView>(id).text.toString()

    /**
     * The completed notification reuses NOTIFICATION_ID, so it is told apart from the progress one
     * by lacking FLAG_ONGOING_EVENT; while a run is ongoing this returns null.
     */
    private fun completed(): Notification? = notifications.getNotification(ArtworkNotification.NOTIFICATION_ID)
            ?.takeIf { it.flags and Notification.FLAG_ONGOING_EVENT == 0 }

    /**
     * An album with no recorded art path counts as having no art, and so does a path whose file
     * does not exist.
     */
    private fun hasArt(index: Int) = artPath(standIns.albumIds[index])?.let { File(it).exists() } ?: false

    /** Presses the FAB of the albums list and creates the service it starts, as Android would. */
    private fun startFromFab(): ServiceController<ArtworkService> {
        val activity = launch().get()
        activity.rows()
        activity.findViewById<View>(R.id.albumArtFAB).performClick()
        // Robolectric records startService calls instead of running them, so the intent is taken
        // from the shadow's queue and the service is built and started by hand with start id 1.
        val intent = shadowOf(app).nextStartedService
        assertEquals(ArtworkService.ACTION_DOWNLOAD_MISSING_ALBUM_ART, intent.action)
        return Robolectric.buildService(ArtworkService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun fabDownloadsTheMissingArtworkInTheForegroundThenShowsTheCounts() {
        val service = startFromFab()
        val downloading = shadowOf(service.get()).lastForegroundNotification
        assertNotNull(downloading)
        // Right after the start no result has been reported yet, so the collapsed view shows 0%.
        assertEquals("0%", downloading.contentView.text(R.id.remoteViewPercentageTextView))

        // isStoppedBySelf turns true once the service calls stopSelf after its run.
        assertTrue(idleUntil(20000) { shadowOf(service.get()).isStoppedBySelf })
        val done = completed()!!
        assertEquals("2", done.contentView.text(R.id.remoteViewSuccessCount))
        // Three of the seven albums have art from the start, so four lack it; two of those four
        // succeed, which leaves five with art.
        assertEquals("4", done.contentView.text(R.id.remoteViewTotalCount))
        // The Wall and Discovery are found; Computer World (only a German release) and Unknown Tapes are not
        assertEquals(listOf(true, false, true, true, true, true, false), (0..6).map { hasArt(it) })
        assertTrue(shadowOf(service.get()).isForegroundStopped)
    }

    @Test
    fun theNotificationsCancelStopsTheRunAndShowsTheCompletedNotification() {
        val service = startFromFab()
        val shown = shadowOf(service.get()).lastForegroundNotification
        // Waits until the expanded view names an album, so at least one result has been reported
        // before the cancel is sent.
        assertTrue(idleUntil { shown.bigContentView.text(R.id.remoteViewExpandedAlbumTextView).isNotEmpty() })
        // FLAG_NO_CREATE returns the PendingIntent the notification already registered with this
        // request code and action, or null if none exists, which would fail at send().
        val cancel = PendingIntent.getService(app, ArtworkNotification.REQUEST_CODE_SERVICE,
                Intent(app, ArtworkService::class.java).setAction(ArtworkService.ACTION_CANCEL_DOWNLOAD),
                PendingIntent.FLAG_NO_CREATE)
        cancel.send()
        // Sending only queues the cancel intent; it is delivered here to the same service instance
        // as start id 2.
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        // After the cancel, the completed notification shows a total of 1, where a full run shows
        // 4.
        assertEquals("1", completed()!!.contentView.text(R.id.remoteViewTotalCount))
        // The condition never holds, so this just runs five seconds of looper and real time for
        // any work still in flight to show up before counting.
        idleUntil(5000) { false }
        assertTrue((0..6).count { hasArt(it) } < 5)
        // A full run makes 4 album.getinfo calls, so fewer than 5 art files and fewer than 4 calls
        // show the run stopped early.
        assertTrue(standIns.web.requests.count { it.contains("album.getinfo") } < 4)
    }

    @Test
    fun aSecondStartWhileRunningIsIgnored() {
        val service = startFromFab()
        service.startCommand(0, 2)
        assertTrue(idleUntil(20000) { completed() != null })
        // Exactly 4 calls is what one full run makes, so the second startCommand must not have
        // started another run.
        assertEquals(4, standIns.web.requests.count { it.contains("album.getinfo") })
    }

    @Test
    fun nothingStartsWithoutTheStoragePermissions() {
        val intent = Intent(app, ArtworkService::class.java).setAction(ArtworkService.ACTION_DOWNLOAD_MISSING_ALBUM_ART)
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Both storage permissions are denied before the service exists, so this start must not
        // begin a run.
        val service = Robolectric.buildService(ArtworkService::class.java, intent).create().startCommand(0, 1)
        // After 1.5 seconds of idling there must be neither a foreground notification nor any web
        // request.
        idleUntil(1500) { false }
        assertNull(shadowOf(service.get()).lastForegroundNotification)
        assertTrue(standIns.web.requests.isEmpty())
    }

    @Test
    fun progressCountsEachResultAsAShareOfTheTotal() {
        val service = startFromFab()
        val notification = service.get().albumArtNotification
        val shown = shadowOf(service.get()).lastForegroundNotification
        // With a total of 3, the first result gives 1/3, shown as 33%, and the second gives 2/3,
        // shown as 66%. The percentage is truncated, not rounded, and a failure moves progress
        // just like a success.
        notification.onProgressUpdate(DownloadResult("A", true, 3))
        assertEquals("33%", shown.contentView.text(R.id.remoteViewPercentageTextView))
        notification.onProgressUpdate(DownloadResult("B", false, 3))
        assertEquals("66%", shown.bigContentView.text(R.id.remoteViewExpandedPercentageTextView))
        assertEquals("B", shown.bigContentView.text(R.id.remoteViewExpandedAlbumTextView))
        assertEquals("Fail", shown.bigContentView.text(R.id.remoteViewExpandedAlbumResultTextView))
    }

    @Test
    fun theStoredMatchingValueChoosesThePolicy() {
        // The values 1, 2 and 3 select Low, Medium and High, and 7, outside that range, also gives
        // High.
        assertTrue(ArtworkManager.createPolicy(1) is Low)
        assertTrue(ArtworkManager.createPolicy(2) is Medium)
        assertTrue(ArtworkManager.createPolicy(3) is High)
        assertTrue(ArtworkManager.createPolicy(7) is High)
    }
}
