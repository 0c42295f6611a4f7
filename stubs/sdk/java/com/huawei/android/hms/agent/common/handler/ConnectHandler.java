// Stands in for Huawei's HMS agent: the result of connecting to the HMS service.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
