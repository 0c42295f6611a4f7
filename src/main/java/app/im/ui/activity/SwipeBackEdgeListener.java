/*
 * When a swipe-back gesture touches the edge, converts the holder's activity to translucent so the
 * screen beneath shows during the swipe; other callbacks do nothing.
 */
package app.im.ui.activity;

import im.ui.view.SwipeBackLayout;
import im.ui.view.CapacityFormatter;

class SwipeBackEdgeListener implements SwipeBackLayout.EdgeListener {

    final ActivityHolder holder;

    SwipeBackEdgeListener(ActivityHolder holder) { this.holder = holder; }

    @Override
    public void onEdgeTouch(int edgeFlag) {
        CapacityFormatter.convertActivityToTranslucent(holder.activity);
    }

    @Override
    public void onScrollOverThreshold() {

    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent) {

    }
}
