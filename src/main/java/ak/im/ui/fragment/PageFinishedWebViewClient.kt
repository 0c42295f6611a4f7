/*
 * Stops the mall page's pull-to-refresh spinner once a page finishes loading.
 */
package ak.im.ui.fragment

import android.webkit.WebView
import android.webkit.WebViewClient

class PageFinishedWebViewClient( private val webFragment: MallFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webFragment.mPullRefresh?.setRefreshing(false)
    }
}
