package ak.im.modules.dlp

/**
 * Sends the files once their protection settings are chosen.
 */
fun interface DLPSendCallback {
    fun sendFile()
}
