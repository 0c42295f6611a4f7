/*
 * Replaces the base class's view creation with a single centred TextView built in code, which
 * starts FortuneDetailActivity when tapped.
 */
package ak.im.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.im.StringRes
import app.im.ui.activity.FortuneDetailActivity

/**
 * 财富: the wallet tab of the home screen; a tap opens my wallet (FortuneDetailActivity).
 */
class FortuneFragment : BaseFragment2() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val entry = TextView(inflater.context)
        entry.gravity = Gravity.CENTER
        entry.setText(StringRes.my_fortune)
        entry.setOnClickListener { startActivity(Intent(context, FortuneDetailActivity::class.java)) }
        return entry
    }
}
