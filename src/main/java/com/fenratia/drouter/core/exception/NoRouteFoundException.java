/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package com.fenratia.drouter.core.exception;

/**
 * 路由未找到时抛出 NoRouteFoundException 异常
 */
public class NoRouteFoundException extends RuntimeException {
    public NoRouteFoundException(String s) {
        super(s);
    }
}
