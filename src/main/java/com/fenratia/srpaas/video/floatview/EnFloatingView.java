/*
 * Builds a draggable annotation menu from one inflated layout and routes every button tap through
 * a single onClick switch to a FloatViewListener. Two saved indexes keep the pressed look of
 * colours and line types in step with the last choice. Opening or closing the tool strip also
 * tells LabelEvent and the listener. Every change of panel visibility ends in remeasure, which
 * hands the new menu size and the strip's visibility to FloatingMagnetView so it can place the
 * menu. The listener is optional: without one, only the draw button still acts.
 */
package com.fenratia.srpaas.video.floatview;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.LabelEvent;

/**
 * The annotation menu floating over a shared screen inside the meeting screen (sharing one's own
 * pictures, or watching another's share): draw, pick a pen, colour and line, undo, clear, and for
 * one's own share stop sharing. Dragged around by FloatingMagnetView.
 */
public class EnFloatingView extends FloatingMagnetView implements View.OnClickListener {
    /**
     * Fixed at construction; decides whether the stop button is shown, and is passed to every
     * setShareStatus call.
     */
    private final boolean isWatch;
    /**
     * Null until setClicklistener is called, and null again after clear. Every call through it
     * sits behind a null check or behind the early return in onClick.
     */
    private FloatViewListener clickListener;
    private View menuView;
    /**
     * The tool strip and its two sub-panels. The sub-panels are opened only by the strip's colour
     * and line buttons, and they are hidden whenever the strip is.
     */
    private LinearLayout label_util_layout, color_layout, line_layout;
    private RadioButton anno_open_id, anno_id, anno_color_id, anno_repeal_id, anno_clean_id, label_draw_btn,
            anno_line_type_id, btn_stop_share;
    private ImageButton red_color_id, yellow_color_id, blue_color_id, green_color_id, black_color_id, white_color_id;
    private ImageButton line_id, line_al_id, no_line_id, rect_id;
    private Switch alpha_color_id;
    /**
     * Palette index 1 to 6, in the order red, blue, green, yellow, black, white, as used by
     * setCurrentSelectColor and chooseColor; it starts at red.
     */
    private int currentSelectColor = 1;
    /**
     * Line type 0 to 3: 0 is the no_line button, 1 the arrow, 2 the straight line, 3 the
     * rectangle. This is the value passed to onChooese(int).
     */
    private int currentSelectLine = 0;

    /**
     * @param isWatch true over another's share: there is no stop button
     * @param point   size of the screen the menu moves in
     */
    public EnFloatingView(Context context, boolean isWatch, Point point) {
        super(context);
        this.isWatch = isWatch;
        // Inflated without attaching and then added, so the menu is a single child whose size
        // remeasure reads from menuView.
        menuView = LayoutInflater.from(context).inflate(R.layout.sr_float_share_menu, this, false);
        addView(menuView);
        View menu = menuView.findViewById(R.id.tag_float_menu);
        label_util_layout = menu.findViewById(R.id.label_util_layout);
        color_layout = menu.findViewById(R.id.color_layout);
        line_layout = menu.findViewById(R.id.line_layout);
        anno_open_id = menu.findViewById(R.id.anno_open_id);
        anno_id = menu.findViewById(R.id.anno_id);
        anno_color_id = menu.findViewById(R.id.anno_color_id);
        anno_repeal_id = menu.findViewById(R.id.anno_repeal_id);
        anno_clean_id = menu.findViewById(R.id.anno_clean_id);
        anno_line_type_id = menu.findViewById(R.id.anno_line_type_id);
        label_draw_btn = menu.findViewById(R.id.label_draw_btn);
        btn_stop_share = menu.findViewById(R.id.stop_share_id);
        red_color_id = menu.findViewById(R.id.red_color_id);
        yellow_color_id = menu.findViewById(R.id.yellow_color_id);
        blue_color_id = menu.findViewById(R.id.blue_color_id);
        green_color_id = menu.findViewById(R.id.green_color_id);
        black_color_id = menu.findViewById(R.id.black_color_id);
        white_color_id = menu.findViewById(R.id.white_color_id);
        alpha_color_id = menu.findViewById(R.id.alpha_color_id);
        no_line_id = menu.findViewById(R.id.no_line_id);
        line_id = menu.findViewById(R.id.line_id);
        line_al_id = menu.findViewById(R.id.line_al_id);
        rect_id = menu.findViewById(R.id.rect_id);
        // One shared listener serves all eighteen buttons; onClick tells them apart by id.
        for (View v : new View[]{anno_open_id, anno_id, anno_color_id, anno_repeal_id, anno_clean_id,
                anno_line_type_id, label_draw_btn, btn_stop_share, red_color_id, yellow_color_id, blue_color_id,
                green_color_id, black_color_id, white_color_id, no_line_id, line_id, line_al_id, rect_id}) {
            v.setOnClickListener(this);
        }
        alpha_color_id.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 7 switches to the translucent marker, 8 back to the pen, as ShareMenuFloatView
                if (clickListener != null) {
                    // The first argument here is a colour resource id, while the palette buttons
                    // pass a colour value. The second argument shares the parameter that carries
                    // palette indexes 1 to 6, so a listener tells this toggle apart by its value
                    // of 7 or 8.
                    clickListener.onChooese(R.color.sr_transparents, isChecked ? 7 : 8);
                }
            }
        });
        // Starts closed: the stop button appears only over one's own share, the strip and both
        // panels are hidden, and the draw button shows the open text.
        btn_stop_share.setVisibility(isWatch ? View.GONE : View.VISIBLE);
        label_util_layout.setVisibility(View.GONE);
        color_layout.setVisibility(View.GONE);
        line_layout.setVisibility(View.GONE);
        label_draw_btn.setText(getResources().getString(R.string.sr_open_tag));
        // Paints red and the no-line button as chosen before the first tap; this must follow the
        // findViewById calls above.
        setCurrentSelectColor(currentSelectColor);
        setCurrentSelectLine(currentSelectLine);
        // Runs last because remeasure reads the strip's visibility and the size of the inflated
        // menu.
        updateScreenChange(point);
    }

    /**
     * This class sends setPanType only 1 or 3. It sends onChooese(int, int) a colour plus a
     * palette index 1 to 6 or the marker code 7 or 8, and onChooese(int) a line type 0 to 3.
     */
    public interface FloatViewListener {
        void setPanType(int type);

        void undo();

        void redo(boolean isReset);

        void onChooese(int color, int alpha);

        void onChooese(int lineType);

        /**
         * Receives true when the tool strip opens and false when it closes, including when
         * setEnabledBtn, clearTouch or clear closes it.
         */
        void onLabelTouch(boolean isTouch);

        void stopScreenShare();
    }

    public void setClicklistener(FloatViewListener clicklistener) {
        this.clickListener = clicklistener;
    }

    /**
     * Share state 1 (sharing) enables annotation; waiting (2), paused (3) or none close and
     * disable it.
     */
    public void setEnabledBtn(int status) {
        // Any status other than exactly 1 disables. The strip is hidden first, so the listener
        // hears onLabelTouch(false) before the buttons go inert.
        boolean enable = status == 1;
        if (!enable) {
            hideLabelLayout();
        }
        label_draw_btn.setEnabled(enable);
        // Only the draw button and the six tool buttons are disabled. The palette and line buttons
        // stay enabled but sit in panels that hideLabelLayout has just closed, and the stop button
        // stays usable.
        for (View v : new View[]{anno_open_id, anno_id, anno_color_id, anno_repeal_id, anno_clean_id, anno_line_type_id}) {
            v.setEnabled(enable);
        }
    }

    /**
     * New screen size: the menu is measured again and put back at its place.
     */
    public void updateScreenChange(Point point) {
        // The new point is handed over first. remeasure then repeats setShareStatus with a null
        // point and passes isClean true to setMeasure.
        setShareStatus(isWatch, label_util_layout.getVisibility(), point);
        remeasure(true);
    }

    public void showLabelLayout() {
        // This guard keeps LabelEvent and the listener from hearing a second open. It tests only
        // VISIBLE, which together with GONE are the only two values this class sets.
        if (label_util_layout.getVisibility() == View.VISIBLE) {
            return;
        }
        label_util_layout.setVisibility(View.VISIBLE);
        LabelEvent.getInstance().showLabel();
        label_draw_btn.setText(getResources().getString(R.string.sr_pack_up_label));
        // Marks the line-type tool as current without opening its panel.
        select(anno_line_type_id);
        remeasure(false);
        if (clickListener != null) {
            clickListener.onLabelTouch(true);
        }
    }

    private void hideLabelLayout() {
        // Already closed means no stopLabel and no onLabelTouch(false), so repeated disable or
        // clear calls stay quiet.
        if (label_util_layout.getVisibility() == View.GONE) {
            return;
        }
        label_util_layout.setVisibility(View.GONE);
        // Both sub-panels close with the strip, so reopening it starts with neither open.
        line_layout.setVisibility(View.GONE);
        color_layout.setVisibility(View.GONE);
        LabelEvent.getInstance().stopLabel();
        label_draw_btn.setText(getResources().getString(R.string.sr_open_tag));
        remeasure(false);
        if (clickListener != null) {
            clickListener.onLabelTouch(false);
        }
    }

    /**
     * Redraws the line buttons after a drag, the chosen one pressed.
     */
    public void onResetClick() {
        // Unlike setCurrentSelectLine, this gives the unchosen buttons the shape_*_unfocus
        // drawables instead of the normal selectors. currentSelectLine itself is left unchanged,
        // and a value of 0 highlights no_line_id.
        line_id.setBackgroundResource(currentSelectLine == 2 ? R.drawable.line_press_selector : R.drawable.shape_line_unfocus);
        line_al_id.setBackgroundResource(currentSelectLine == 1 ? R.drawable.line_arrow_press_selector : R.drawable.shape_arrow_unfocus);
        rect_id.setBackgroundResource(currentSelectLine == 3 ? R.drawable.rect_press_selector : R.drawable.shape_rectangle_unfocus);
        no_line_id.setBackgroundResource(currentSelectLine == 0 ? R.drawable.no_line_press_selector : R.drawable.shape_curve_unfocus);
    }

    /**
     * Ends annotation when the menu is taken away.
     */
    public void clearTouch() {
        hideLabelLayout();
    }

    /**
     * Forgets the listener and the chosen pen, colour and line.
     */
    public void clear() {
        // Must come before the listener is nulled, so the listener still receives
        // onLabelTouch(false).
        clearTouch();
        clickListener = null;
        // The indexes reset without a repaint. The buttons show red and no-line again the next
        // time the colour or line panel opens, because those branches repaint from these fields.
        currentSelectColor = 1;
        currentSelectLine = 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The stop and draw buttons are handled before the null check, so they run without a
        // listener; stop then does nothing. Every other button is ignored, with no highlight
        // change, until a listener is set.
        if (id == R.id.stop_share_id) {
            if (clickListener != null) {
                clickListener.stopScreenShare();
            }
        } else if (id == R.id.label_draw_btn) {
            if (label_util_layout.getVisibility() != View.VISIBLE) {
                showLabelLayout();
            } else {
                hideLabelLayout();
            }
        } else if (clickListener == null) {
            return;
        } else if (id == R.id.anno_open_id) {
            select(anno_open_id);
            clickListener.setPanType(1);
        } else if (id == R.id.anno_id) {
            select(anno_id);
            clickListener.setPanType(3);
        } else if (id == R.id.anno_color_id) {
            select(anno_color_id);
            // Opening colours closes lines, and the repaint shows any reset made by clear.
            togglePanel(color_layout, line_layout);
            setCurrentSelectColor(currentSelectColor);
        } else if (id == R.id.anno_line_type_id) {
            select(anno_line_type_id);
            togglePanel(line_layout, color_layout);
            setCurrentSelectLine(currentSelectLine);
        } else if (id == R.id.anno_repeal_id) {
            select(anno_repeal_id);
            clickListener.undo();
        } else if (id == R.id.anno_clean_id) {
            select(anno_clean_id);
            // Clearing closes both panels but keeps the strip open, then remeasures because the
            // menu has shrunk.
            line_layout.setVisibility(View.GONE);
            color_layout.setVisibility(View.GONE);
            remeasure(false);
            clickListener.redo(false);
        } else if (id == R.id.red_color_id) {
            // Example: tapping blue calls chooseColor(2, Color.BLUE), which paints only the blue
            // button pressed and sends onChooese(Color.BLUE, 2).
            chooseColor(1, Configure.Label.RedColor);
        } else if (id == R.id.blue_color_id) {
            chooseColor(2, Configure.Label.BlueColor);
        } else if (id == R.id.green_color_id) {
            chooseColor(3, Configure.Label.GreenColor);
        } else if (id == R.id.yellow_color_id) {
            chooseColor(4, Configure.Label.YellowColor);
        } else if (id == R.id.black_color_id) {
            chooseColor(5, Configure.Label.BlackColor);
        } else if (id == R.id.white_color_id) {
            chooseColor(6, Configure.Label.WhiteColor);
        } else if (id == R.id.no_line_id) {
            chooseLine(0);
        } else if (id == R.id.line_al_id) {
            chooseLine(1);
        } else if (id == R.id.line_id) {
            chooseLine(2);
        } else if (id == R.id.rect_id) {
            chooseLine(3);
        }
    }

    private void chooseColor(int index, int color) {
        setCurrentSelectColor(index);
        // clickListener is non-null here only because onClick returned earlier when it was null; a
        // caller without that check would throw a NullPointerException.
        clickListener.onChooese(color, index);
    }

    private void chooseLine(int lineType) {
        setCurrentSelectLine(lineType);
        clickListener.onChooese(lineType);
    }

    /** Opens one panel and closes the other; a second tap closes it. */
    private void togglePanel(View open, View other) {
        // Example: with colours open, tapping the line button sets colours to GONE and lines to
        // VISIBLE; tapping it again sets lines to GONE. The other panel is hidden first, so both
        // are never open together.
        other.setVisibility(View.GONE);
        open.setVisibility(open.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        remeasure(false);
    }

    private void select(RadioButton selected) {
        // Covers only the six tool buttons; the draw and stop buttons keep their own backgrounds.
        for (RadioButton b : new RadioButton[]{anno_open_id, anno_id, anno_color_id, anno_repeal_id, anno_clean_id, anno_line_type_id}) {
            b.setBackgroundResource(b == selected ? R.drawable.tag_bg_press_selector : R.drawable.share_bg_normal1);
        }
    }

    private void setCurrentSelectColor(int index) {
        currentSelectColor = index;
        red_color_id.setBackgroundResource(index == 1 ? R.drawable.color_red_press : R.drawable.color_red_normal);
        blue_color_id.setBackgroundResource(index == 2 ? R.drawable.color_blue_press : R.drawable.color_blue_normal);
        green_color_id.setBackgroundResource(index == 3 ? R.drawable.color_green_press : R.drawable.color_green_normal);
        yellow_color_id.setBackgroundResource(index == 4 ? R.drawable.color_yellow_press : R.drawable.color_yellow_normal);
        black_color_id.setBackgroundResource(index == 5 ? R.drawable.color_black_press : R.drawable.color_black_normal);
        white_color_id.setBackgroundResource(index == 6 ? R.drawable.color_wihte_press : R.drawable.color_wihte_normal);
    }

    private void setCurrentSelectLine(int lineType) {
        currentSelectLine = lineType;
        line_id.setBackgroundResource(lineType == 2 ? R.drawable.line_press_selector : R.drawable.line_normal_selector);
        line_al_id.setBackgroundResource(lineType == 1 ? R.drawable.line_arrow_press_selector : R.drawable.line_arrow_normal_selector);
        rect_id.setBackgroundResource(lineType == 3 ? R.drawable.rect_press_selector : R.drawable.rect_normal_selector);
        no_line_id.setBackgroundResource(lineType == 0 ? R.drawable.no_line_press_selector : R.drawable.no_line_normal_selector);
    }

    /** The menu changed size: FloatingMagnetView places it from its new measure. */
    private void remeasure(boolean isClean) {
        // UNSPECIFIED lets the menu report its full wrap size, so the measure grows and shrinks as
        // panels open and close.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Within this class, only updateScreenChange hands a real point; here the point is null
        // and only the strip's visibility is current.
        setShareStatus(isWatch, label_util_layout.getVisibility(), null);
        // isClean is true only on the path from updateScreenChange; panel toggles pass false.
        setMeasure(menuView.getMeasuredWidth(), menuView.getMeasuredHeight(), isClean);
    }
}
