package com.fenratia.srpaas.video.adapter;

import android.view.View;

/**
 * The video tiles of one gallery page, handed to MyGridView.setGridAdapter.
 */
public abstract class RenderPagerAdapter {

    public abstract int getCount();

    public abstract View getView(int position);
}
