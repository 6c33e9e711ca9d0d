package stubs

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zalrobex.albumart.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The start: runs the real app in its host, Robolectric, as Android would (the application from
 * the manifest, the launcher activity from its intent filter) against the stand-ins, with storage
 * mounted and the storage permissions granted when the app asks. Prints the albums the list shows
 * and saves a screenshot to target/start-screenshot.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val standIns = StandIns(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        StandIns.grantRequestedPermissions(activity)

        val list = activity.findViewById<RecyclerView>(R.id.allAlbumsRecyclerView)
        StandIns.idleUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        StandIns.idleUntil(3000) { false }

        println("${(activity as AppCompatActivity).supportActionBar?.title}: ${list.adapter?.itemCount ?: 0} albums")
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            println("  ${row.findViewById<TextView>(R.id.rowHeaderTextView).text} - " +
                    "${row.findViewById<TextView>(R.id.rowSubHeaderTextView).text}")
        }

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/start-screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
        standIns.stop()
    }
}
