package org.fenratia.huijian.hd.basemodule.callback;

import android.content.Context;

/**
 * Answer of a router service's request: a result code with its objects, or an error.
 */
public interface RouterCallBack {

    void onRouterCallBackResult(Context context, int code, Object... object);

    void onRouterCallBackError(RouterError error);
}
