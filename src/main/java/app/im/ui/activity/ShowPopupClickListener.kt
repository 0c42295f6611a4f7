/*
 * Shows the directory popup below the bottom layout with the directory animation. The popup must
 * exist before any click, since it is force-unwrapped.
 */
package app.im.ui.activity

import android.view.View
import android.widget.RelativeLayout
import app.im.AnimationRes
import app.im.ResourceIds

class ShowPopupClickListener(var owner: ImageGridViewActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        owner.dirPopupWindow!!.animationStyle = AnimationRes.anim_popup_dir
        owner.dirPopupWindow!!.showAsDropDown(owner.findViewById<RelativeLayout>(ResourceIds.bottomLayout), 0, 0)
    }


}
