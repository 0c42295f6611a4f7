// Stands in for the CloudWalk face-liveness SDK's callback when its screens are done.
package cn.cloudwalk.libproject.util;

public interface FinishCallBackI {
    void CallBack();
}
