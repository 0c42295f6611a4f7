/*
 * Reloads the mall page, token header included, whenever the user pulls to refresh.
 */
package ak.im.ui.fragment

import com.baoyz.widget.PullRefreshLayout

class PullRefreshListener( private val webFragment: MallFragment) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        //开始刷新页面
        webFragment.loadWebPage() //加载网络地址
    }
}
