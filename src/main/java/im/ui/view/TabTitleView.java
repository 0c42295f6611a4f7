/*
 * A centred text title for a pager navigator, which calls onSelected and onDeselected as pages
 * change. Each call switches between two colour and size pairs held by the setters, with sizes in
 * raw pixels.
 */
package im.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title of a navigator: the selected one in selectedColor and selectedTextSize (px), the
 * others in normalColor and normalTextSize.
 */
public class TabTitleView extends TextView implements IPagerTitleView {
    /**
     * All four values are 0 until set, so a title selected before its setters run gets colour 0,
     * which is fully transparent, and text size 0.
     */
    private int normalColor;
    private int selectedColor;
    private int normalTextSize;
    private int selectedTextSize;

    public TabTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        // COMPLEX_UNIT_PX takes the value as raw pixels, so callers must convert from sp or dp
        // themselves before calling the size setters.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalTextSize(int px) {
        this.normalTextSize = px;
    }

    public void setSelectedTextSize(int px) {
        this.selectedTextSize = px;
    }
}
