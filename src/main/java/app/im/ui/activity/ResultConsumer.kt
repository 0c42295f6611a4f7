/*
 * Closes the progress dialog, then reports success on result code "0" and otherwise shows the
 * result value as a toast.
 */
package app.im.ui.activity

import com.sxca.mybsdk.vo.Result

import io.reactivex.functions.Consumer

class ResultConsumer<T>(private val owner: ActivityDelegate) : Consumer<T> {
    override fun accept(t: T) {
        owner.activity.iBaseActivity.dismissPGDialog()
        // A value that is not a Result throws ClassCastException here.
        t as Result
        if ("0"==t.resultCode){
            owner.activity.onResultSuccess(false)
        } else {
            owner.activity.iBaseActivity.showToast(t.resultValue)
        }
    }

}
