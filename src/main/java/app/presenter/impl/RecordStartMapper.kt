/*
 * Starts the sound meter off the main thread. It makes sure the user audio directory exists and
 * generates a new voiceName on the record presenter. It then starts recording into the path plus
 * that name and returns the meter's start code.
 */
package app.presenter.impl

import app.im.utils.PathUtils
import io.reactivex.functions.Function
import java.io.File

class RecordStartMapper(private val presenter: RecordPermissionConsumer) : Function<String, Int> {
    override fun apply(s: String): Int {
        // With no user audio path, the stream fails with NullPointerException instead of emitting
        // a code.
        val path = PathUtils.getUserAudioPath() ?: throw NullPointerException()
        PathUtils.createDir(File(path))
        // voiceName is set before the meter starts, so RecordEndObserver later looks for the same
        // file.
        presenter.presenter.voiceName = PathUtils.genCaptureAudioName()
        val filePath = path + presenter.presenter.voiceName
        return presenter.presenter.soundMeter.start(filePath)
    }
}
