/*
 * Callback contract that takes one DelayedItem together with a DelayQueue of DelayedItem.
 */
package app.im.utils;

import java.util.concurrent.DelayQueue;

public interface DelayCallback {
    void doCallback(DelayedItem item, DelayQueue<DelayedItem> delayedQueue);
}
