package com.fenratia.drouter.core.template;

/**
 * 将传递来的数据转换为对象格式
 */
public interface IExtra {
    /**
     * 注入加载
     * @param targetInstance
     */
    void loadExtra(Object targetInstance);
}
