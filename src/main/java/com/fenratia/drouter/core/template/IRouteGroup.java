package com.fenratia.drouter.core.template;

import com.fenratia.drouter.annotation.modle.RouteMeta;

import java.util.Map;

/**
 * 默认实现的结构
 * -----------------------------------------
 * |    routes.put(routePath, routeBean);  |
 * -----------------------------------------
 */
public interface IRouteGroup {
    /**
     * Load routes to input
     *
     * @param atlas input
     */
    void loadInto(Map<String, RouteMeta> atlas);
}
