/*
 * Starts the app the way a launcher does, resolving the launch intent from the package manager
 * instead of naming the activity. The test checks that the intent points at MainActivity, that the
 * list has an adapter, that the progress bar is hidden and that a dialog is shown on a first start
 * with nothing saved. It then prints the activity's class and toolbar title.
 */
package com.fenvodex.epgplayer

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The start, as the README's command runs it: the launcher intent from the manifest opens MainActivity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensMainScreenWithWelcomeOnce() {
        val context = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the !! would then fail the test.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        // setup runs create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertNotNull(activity.findViewById<RecyclerView>(R.id.channelListView).adapter)
        assertEquals(View.GONE, activity.progressBar.visibility)
        // A first start with no saved content shows a dialog.
        assertNotNull(ShadowDialog.getLatestDialog())
        println("started " + activity.javaClass.name + ", title: " + activity.findViewById<android.widget.TextView>(R.id.toolbar_title).text)
    }
}
