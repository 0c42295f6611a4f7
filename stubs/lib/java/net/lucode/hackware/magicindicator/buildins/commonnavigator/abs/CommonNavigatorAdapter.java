// Stand-in for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware.magicindicator, not served by Maven Central).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies the tab titles of a navigator and the indicator drawn under them. */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
