package ak.presenter

import android.text.SpannableString

/**
 * Finds an enterprise (its server) by what the user typed and makes it the one the app logs in to.
 */
interface IChooseEnterprisePresenter {

    /**
     * Makes the enterprise found last the current one.
     */
    fun chooseEnterprise()

    fun chooseEnterpriseAgain()

    fun getTrailServerSpannableString(): SpannableString

    fun init()

    /**
     * Takes the server from its JSON (as Server.loads reads it) instead of asking the discovery.
     */
    fun loadServer(serverData: String)

    fun queryEnterprise(id: String)
}
