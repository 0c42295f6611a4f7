/*
 * Click handler that closes VideoConferenceActivity by finishing it.
 */
package app.im.ui.activity

import android.view.View

internal class VideoConferenceCloseClickListener(private val activity: VideoConferenceActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
