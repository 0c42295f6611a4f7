package ak.im.ui.view.contract;

import ak.im.module.AsimMiYunClassifyItem;
import app.im.ui.activity.IBaseActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * A screen of the user's cloud folders.
 */
public interface MiYunClassifyView {
    IBaseActivity getIBase();

    void refreshListView(ArrayList<AsimMiYunClassifyItem> items);

    /** Shows the tip under a new folder's name, or hides it. */
    void refreshNameCheckTips(boolean show, String tip);

    /** The cloud's capacity: bytes used (key) of the total (value). */
    void refreshCapacity(Map.Entry<Long, Long> capacity);
}
