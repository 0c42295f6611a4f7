package app.im.ui.activity

import com.sxca.mybsdk.vo.Result
import io.reactivex.functions.Consumer

/**
 * The revocation's answer: done, the screen shows that no certificate is left; else the reason
 * (ResultConsumer).
 */
class RevokeCertSuccessConsumer(private val listener: RevokeCertClickListener) :
        Consumer<Result> by ResultConsumer<Result>(ActivityDelegate(listener.activity))
