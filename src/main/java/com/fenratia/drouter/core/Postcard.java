package com.fenratia.drouter.core;

import android.content.Context;

import com.fenratia.drouter.annotation.modle.RouteMeta;

/**
 * 一次路由请求: the path asked for; filled with its route when ZRouter finds it.
 */
public class Postcard extends RouteMeta {
    private RouteMeta routeMeta;

    public Postcard(String path) {
        super(path, groupOf(path), null);
    }

    void setRouteMeta(RouteMeta routeMeta) {
        this.routeMeta = routeMeta;
    }

    @Override
    public Class<?> getDestination() {
        return routeMeta == null ? null : routeMeta.getDestination();
    }

    /**
     * The service behind this path, or null when no route has it.
     */
    public Object navigation(Context context) {
        return ZRouter.getInstance().navigation(context, this);
    }
}
