/*
 * A WebView that forwards every NestedScrollingChild call to a NestedScrollingChildHelper built
 * around it, so an enclosing nested-scrolling parent can share its scrolls and flings. It also
 * sends the headers collected by addHttpHeader with each page that loadUrl opens. The headers stay
 * in one map for the view's whole life, so a header added after a load applies only to later
 * loads.
 */
package im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView inside a pull-to-refresh layout: it takes part in nested scrolling, and every page it
 * loads carries the HTTP headers added with addHttpHeader (such as the access token).
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {
    /**
     * Keyed by header name, so adding the same name twice keeps the last value; while the map is
     * empty, loadUrl sends no extra headers.
     */
    private final Map<String, String> httpHeaders = new HashMap<>();
    private final NestedScrollingChildHelper childHelper;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created before the call below because the overridden setNestedScrollingEnabled forwards
        // to this helper and would otherwise reach a null field.
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    public void addHttpHeader(String name, String value) {
        httpHeaders.put(name, value);
    }

    @Override
    public void loadUrl(String url) {
        // A javascript: URL runs script in the current page rather than fetching anything, so it
        // takes the one-argument load without headers; loads made before any header is added take
        // the same path.
        if (httpHeaders.isEmpty() || url.startsWith("javascript:")) {
            super.loadUrl(url);
        } else {
            super.loadUrl(url, httpHeaders);
        }
    }

    /**
     * From here on each method hands its call unchanged to the helper, which tracks the current
     * nested-scrolling parent; the dispatch methods reach a parent only after startNestedScroll
     * has found one.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
