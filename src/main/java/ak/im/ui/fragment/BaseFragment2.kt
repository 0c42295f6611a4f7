package ak.im.ui.fragment

import app.event.SecurityChangedEvent
import app.im.LayoutRes
import app.im.ResourceIds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment

/**
 * Base of the home screen's pages: the page's own layout is inflated into the stub of a plain
 * frame, then the page finds its views in onCreateViewAfterViewStubInflated. A page that builds
 * its views itself names no layout (0).
 */
abstract class BaseFragment2 : Fragment() {

    open fun getViewStubLayoutResource(): Int = 0

    open fun onCreateViewAfterViewStubInflated(view: View?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = getViewStubLayoutResource()
        if (layout == 0) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        val root = inflater.inflate(LayoutRes.fragment_base, container, false)
        val stub = root.findViewById<ViewStub>(ResourceIds.fragment_stub)
        stub.layoutResource = layout
        onCreateViewAfterViewStubInflated(stub.inflate())
        return root
    }

    /**
     * The security mode changed; pages that show it override this.
     */
    open fun handleSecurityChangedEvent(event: SecurityChangedEvent?) {
    }
}
