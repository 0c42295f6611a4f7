/*
 * Declares the operations a workflow form screen offers: type-specific setup, field validation
 * before submit, PDF detection and preview, user selection through UserFieldAdapter, and tracking
 * of the active UploadPresenter. Uri resolution is asynchronous and returns a Flowable.
 */
package ak.presenter

import ak.im.module.BaseField
import ak.im.module.BaseWorkflow
import ak.im.module.TransmissionBean
import ak.im.ui.adapter.UserFieldAdapter

import android.net.Uri

import io.reactivex.Flowable

interface WorkflowView {
    /**
     * Non-null, unlike obtainBaseWorkflow elsewhere, so implementations must always have a
     * workflow ready.
     */
    fun getCurrentWorkflow():BaseWorkflow

    fun initializeViewByType(type:String)

    fun checkIsInputSmt():Boolean

    /**
     * showToast lets the same check run silently or with user feedback.
     */
    fun checkBaseFieldsBeforeSubmit(showToast:Boolean):Boolean

    fun handlePickedAreaData(data:String)

    fun removeSignatureAreaForUser(jid:String)

    fun checkIsPDFFile(path:String):Boolean

    /**
     * Resolving the uri is asynchronous, so the path arrives through the returned Flowable.
     */
    fun transferUriToPath(uri: Uri):Flowable<String>

    fun startPreviewPDFWithKingGrid(obtainTransPortBean:TransmissionBean)

    fun submitWorkflow(_id:String)

    fun updateCurrentUploadPresenter(uploadPresenter: UploadPresenter)

    /**
     * Returns whatever was last passed to updateCurrentUploadPresenter, or null if none was set.
     */
    fun currentUploadPresenter():UploadPresenter?

    fun getUserFieldAdapterByBaseField(baseField: BaseField):UserFieldAdapter?
    fun prepareForSelectUsers(adapter: UserFieldAdapter,baseField: BaseField)

    /**
     * data is nullable, so implementations must accept a cancelled or empty selection.
     */
    fun handleSelectedUsers(data:ArrayList<String>?)
}
