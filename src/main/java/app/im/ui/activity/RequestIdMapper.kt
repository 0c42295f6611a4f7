/*
 * RxJava mapping function that ignores the incoming Server and switches to the Flowable from
 * getRequestIdBeforeSign for the request id given at construction.
 */
package app.im.ui.activity

import ak.im.module.RequestSignUpResult
import ak.im.module.Server
import ak.im.sdk.manager.AppConfigManager

import io.reactivex.Flowable
import io.reactivex.functions.Function

class RequestIdMapper<in T, out R>(private val requestId: String) : Function<Server, Flowable<RequestSignUpResult>> {

    override fun apply(t: Server): Flowable<RequestSignUpResult> {
        return AppConfigManager.getInstance().getRequestIdBeforeSign(requestId)
    }

}
