package com.fenratia.drouter.core.template;

import java.util.Map;

/**
 * 将路由分组信息加载到传入的map中
 */
public interface IRouteRoot {
    /**
     * Load routes to input
     *
     * @param groups group name
     */
    void loadInto(Map<String, Class<? extends IRouteGroup>> groups);
}
