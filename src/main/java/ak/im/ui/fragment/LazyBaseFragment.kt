/*
 * Defers a page's layout until the page is visible. onCreateView inflates the frame and points the
 * stub at the page's layout, inflating at once if the page is already visible. Otherwise
 * setUserVisibleHint(true) inflates it later. stub is cleared after inflation and in
 * onDestroyView, so each view is inflated at most once.
 */
package ak.im.ui.fragment

import app.im.LayoutRes
import app.im.ResourceIds
import app.im.ui.activity.HasBaseActivity
import app.im.ui.activity.IBaseActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment

/**
 * A page whose layout is inflated only when it is first shown: until then it holds the empty
 * stub of a plain frame.
 */
abstract class LazyBaseFragment : Fragment() {

    @JvmField
    protected val TAG: String = javaClass.simpleName

    private var stub: ViewStub? = null

    abstract fun getViewStubLayoutResource(): Int

    open fun onCreateViewAfterViewStubInflated(view: View?) {
    }

    open fun getIBaseActivity(): IBaseActivity = (activity as HasBaseActivity).iBaseActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(LayoutRes.fragment_base, container, false)
        stub = root.findViewById(ResourceIds.fragment_stub)
        stub?.layoutResource = getViewStubLayoutResource()
        // The page is already visible when its view is created.
        if (userVisibleHint) {
            inflateStub()
        }
        return root
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // A hint that arrives before onCreateView or after onDestroyView finds no stub, and
            // inflateStub returns without doing anything.
            inflateStub()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Keeps a later visibility hint from inflating into a destroyed view.
        stub = null
    }

    private fun inflateStub() {
        val s = stub ?: return
        // Cleared before inflating, so a second call for this view does nothing.
        stub = null
        onCreateViewAfterViewStubInflated(s.inflate())
    }
}
