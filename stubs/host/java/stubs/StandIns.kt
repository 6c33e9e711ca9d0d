package stubs

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import stubs.MediaStoreStandIn.Companion.seed
import java.io.File
import java.time.Duration

/**
 * The device and the network as the app finds them in its host, Robolectric: mounted storage,
 * the media store stand-in and the web stand-in. Permissions stay as the user leaves them.
 */
class StandIns(val app: Application, mediaLines: List<String> = resource("media.tsv")) {

    val media: MediaStoreStandIn = MediaStoreStandIn.install()
    val web = WebStandIn(resource("catalogue.tsv"))
    val albumIds: List<Long>

    init {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        albumIds = media.seed(app, mediaLines, File(app.getExternalFilesDir(null), "Music"))
    }

    fun stop() {
        web.stop()
        media.shutdown()
    }

    companion object {
        fun resource(name: String): List<String> =
                StandIns::class.java.getResourceAsStream("/stubs/$name")!!.bufferedReader().readLines()

        /** Answers the app's last permission request as a user who grants it. */
        fun grantRequestedPermissions(activity: Activity): Boolean {
            val request = shadowOf(activity).lastRequestedPermission ?: return false
            shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            return true
        }

        /** Runs the main looper's tasks, its clock moving as the real one does, until [done] holds or [millis] pass; returns [done]'s last answer. */
        fun idleUntil(millis: Long = 15000, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                if (done()) return true
                Thread.sleep(20)
            }
            return done()
        }
    }
}
