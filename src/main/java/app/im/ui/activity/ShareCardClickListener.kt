/*
 * Click listener that has the presenter, if set, share the card.
 */
package app.im.ui.activity

import android.view.View

class ShareCardClickListener(var activity: MoreUserInfoActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.userInfoPresenter?.shareCard2Friends()
    }
}
