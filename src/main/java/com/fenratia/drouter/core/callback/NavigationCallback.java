package com.fenratia.drouter.core.callback;

import com.fenratia.drouter.core.Postcard;

/**
 * 导航回调
 * 路由的回调是通过NavigationCallback及其子类进行的
 * 它的三个方法即路由调用的三个生命周期。
 */
public interface NavigationCallback {
    /**
     * 当你的Postcard没有找到对应的类时回调
     * @param postcard
     */
    void onLost(Postcard postcard);

    /**
     * 找到相应的路由信息时回调
     * @param postcard
     */
    void onFound(Postcard postcard);

    /**
     * 当前路由调用结束后
     * @param postcard
     */
    void onArrival(Postcard postcard);
}
