package com.fenratia.drouter.routes;

import com.fenratia.drouter.core.template.IRouteGroup;
import com.fenratia.drouter.core.template.IRouteRoot;

import java.util.Map;

/**
 * 路由分组表 of the meeting module (what the route processor would generate): one group.
 */
public class ZRouterRoot implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> groups) {
        groups.put("srbusiness", ZRouterGroupSrbusiness.class);
    }
}
