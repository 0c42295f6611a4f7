package ak.im.ui.view.intfer

import ak.im.module.EnterpriseInfo
import app.im.ui.activity.IBaseActivity

/**
 * The part of a screen where the user chooses the enterprise (its server) by id or address, as
 * ChooseEnterprisePresenterImpl drives it.
 */
interface IChooseEnterpriseView {

    val iBase: IBaseActivity

    fun initView()

    fun showTrialServer()

    fun hideServerInfoView()

    /**
     * Shows the field where the user types the enterprise id or the server address.
     */
    fun displaySelectView()

    fun showQueryDialog()

    fun dismissQueryDialog()

    fun queryEnterpriseSuccess(info: EnterpriseInfo)

    fun queryEnterpriseFail(message: String)

    fun hint(message: String)
}
