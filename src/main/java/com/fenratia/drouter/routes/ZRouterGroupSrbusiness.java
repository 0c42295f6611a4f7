/*
 * Fills the router's path table with the six business services of group "srbusiness". Each entry
 * is a RouteMeta built at run time from its class's @Route and keyed by that path. ZRouter calls
 * loadInto for this group only once, when a path of the group is first asked for.
 */
package com.fenratia.drouter.routes;

import com.fenratia.drouter.annotation.modle.RouteMeta;
import com.fenratia.drouter.core.template.IRouteGroup;

import org.fenratia.huijian.business.initialize.service.SRInitializebusinessServiceImpl;
import org.fenratia.huijian.business.serverconfigure.service.SRServerConfigureBusinessServiceImpl;
import org.fenratia.huijian.business.srliving.service.SRLivingBusinessServiceImpl;
import org.fenratia.huijian.business.srlogin.service.SRLoginBusinessServiceImpl;
import org.fenratia.huijian.business.srvideo.device.service.SRDeviceBinessServiceImpl;
import org.fenratia.huijian.business.srvideo.video.service.SRVideoBusinessServiceImpl;

import java.util.Map;

/**
 * Routes of group "srbusiness": the business services, each under the path of its @Route.
 */
public class ZRouterGroupSrbusiness implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // RouteMeta.build reads @Route from the class, so a class without the annotation makes
        // build throw a NullPointerException.
        put(atlas, RouteMeta.build(SRServerConfigureBusinessServiceImpl.class));
        put(atlas, RouteMeta.build(SRLoginBusinessServiceImpl.class));
        put(atlas, RouteMeta.build(SRLivingBusinessServiceImpl.class));
        put(atlas, RouteMeta.build(SRInitializebusinessServiceImpl.class));
        put(atlas, RouteMeta.build(SRDeviceBinessServiceImpl.class));
        put(atlas, RouteMeta.build(SRVideoBusinessServiceImpl.class));
    }

    private static void put(Map<String, RouteMeta> atlas, RouteMeta meta) {
        // Two classes with the same path leave only the later one in the map.
        atlas.put(meta.getPath(), meta);
    }
}
