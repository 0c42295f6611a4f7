package com.fenratia.drouter.annotation.modle;

import com.fenratia.drouter.annotation.Route;

/**
 * 路由信息: the path of a route, its group and the class it leads to.
 */
public class RouteMeta {
    private String path;
    private String group;
    private Class<?> destination;

    public RouteMeta() {
    }

    public RouteMeta(String path, String group, Class<?> destination) {
        this.path = path;
        this.group = group;
        this.destination = destination;
    }

    /**
     * Route of a class marked with @Route, under the path the annotation names.
     */
    public static RouteMeta build(Class<?> destination) {
        String path = destination.getAnnotation(Route.class).path();
        return new RouteMeta(path, groupOf(path), destination);
    }

    /**
     * The first segment of a path: "/srbusiness/srlogin/service" is in group "srbusiness".
     */
    public static String groupOf(String path) {
        if (path == null || !path.startsWith("/")) {
            return null;
        }
        int end = path.indexOf('/', 1);
        return end < 0 ? null : path.substring(1, end);
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }

    public Class<?> getDestination() {
        return destination;
    }
}
