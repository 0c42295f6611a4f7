/*
 * Shows an in-app store web page inside a pull-to-refresh layout.
 */
package ak.im.ui.fragment

import android.view.View
import android.widget.TextView
import com.baoyz.widget.PullRefreshLayout
import app.im.LayoutRes
import app.im.ResourceIds
import ak.im.sdk.manager.AppConfigManager
import im.ui.view.NestedScrollWebView

/**
 * After the view stub inflates, the refresh listener is wired and the page loads. A pull reloads
 * the page through PullRefreshListener. When the page finishes, PageFinishedWebViewClient stops
 * the spinner.
 */
class MallFragment : BaseFragment2() {
    var mEmptyView: TextView? = null
    var mPullRefresh: PullRefreshLayout? = null

    /**
     * 加载网络链接
     */
    fun loadWebPage() {
        // Requires the fragment's view to exist; it is only called after inflation.
        val webView = this.view!!.findViewById<NestedScrollWebView>(ResourceIds.nested_webView)
        // The access-token header is added before loadUrl so that the request carries it. Each
        // refresh calls this again and sets a new client.
        webView.addHttpHeader("X-Access-Token", AppConfigManager.getInstance().accessToken)

        view!!.findViewById<NestedScrollWebView>(ResourceIds.nested_webView).loadUrl(AppConfigManager.getInstance().getYLTInteralStoreUrl())

        val webView1 = this.view!!.findViewById<NestedScrollWebView>(ResourceIds.nested_webView)
        webView1.setWebViewClient(PageFinishedWebViewClient(this))
    }

    override fun getViewStubLayoutResource(): Int {
        return LayoutRes.fragment_shopping_mall
    }

    override fun onCreateViewAfterViewStubInflated(rootView: View?) {
        mEmptyView = rootView?.findViewById(ResourceIds.mTVEmpty)
        mPullRefresh = rootView?.findViewById(ResourceIds.pullRefreshLayout)
        mPullRefresh?.setOnRefreshListener(PullRefreshListener(this))
        // Sets the refresh style to 4.
        mPullRefresh?.setRefreshStyle(4)
        loadWebPage()
    }
}
