package com.fenratia.drouter.core.template;

/**
 * 拦截器标记接口
 */
public interface IInterceptor {
}
