package com.fenratia.drouter.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.fenratia.drouter.annotation.modle.RouteMeta;
import com.fenratia.drouter.core.template.IRouteGroup;
import com.fenratia.drouter.core.template.IService;
import com.fenratia.drouter.routes.ZRouterRoot;

import java.util.HashMap;
import java.util.Map;

/**
 * In-process router of the meeting module: maps a path to the class marked with that @Route and
 * hands out one instance of it, initialised with the application context (IService.init).
 * The groups are loaded from ZRouterRoot on the first request of each group.
 */
public class ZRouter {
    private static final String TAG = "ZRouter";
    private static volatile ZRouter instance;
    private static Context appContext;

    private final Map<String, Class<? extends IRouteGroup>> groupsIndex = new HashMap<>();
    private final Map<String, RouteMeta> routes = new HashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();

    private ZRouter() {
        new ZRouterRoot().loadInto(groupsIndex);
    }

    public static ZRouter getInstance() {
        if (instance == null) {
            synchronized (ZRouter.class) {
                if (instance == null) {
                    instance = new ZRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context that the services are initialised with; services made for
     * another application are made anew.
     */
    public static void init(Application application) {
        if (appContext != application && instance != null) {
            synchronized (instance) {
                instance.services.clear();
            }
        }
        appContext = application;
        getInstance();
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /**
     * The instance behind the postcard's path (made and initialised on first use), or null when
     * no route has the path.
     */
    synchronized Object navigation(Context context, Postcard postcard) {
        RouteMeta meta = find(postcard.getPath(), postcard.getGroup());
        if (meta == null) {
            Log.w(TAG, "no route for " + postcard.getPath());
            return null;
        }
        postcard.setRouteMeta(meta);
        Object service = services.get(meta.getDestination());
        if (service == null) {
            try {
                service = meta.getDestination().newInstance();
            } catch (Exception e) {
                Log.e(TAG, "can't make " + meta.getDestination(), e);
                return null;
            }
            if (service instanceof IService) {
                Context base = appContext != null ? appContext
                        : context != null ? context.getApplicationContext() : null;
                ((IService) service).init(base);
            }
            services.put(meta.getDestination(), service);
        }
        return service;
    }

    private RouteMeta find(String path, String group) {
        RouteMeta meta = routes.get(path);
        if (meta == null && group != null) {
            Class<? extends IRouteGroup> groupClass = groupsIndex.remove(group);
            if (groupClass != null) {
                try {
                    groupClass.newInstance().loadInto(routes);
                } catch (Exception e) {
                    Log.e(TAG, "can't load group " + group, e);
                }
                meta = routes.get(path);
            }
        }
        return meta;
    }
}
