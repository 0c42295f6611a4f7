package com.fenratia.drouter.core.template;

/**
 * module中单独的module初始化接口
 */
public interface IModule {
}
