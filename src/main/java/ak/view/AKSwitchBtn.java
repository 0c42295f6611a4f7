/*
 * Draws an on/off switch itself: a pill-shaped track, blue when checked and grey when not, with a
 * white thumb at the right or left end. The listener is kept in a field as well as in the
 * superclass, so setCheckedImmediatelyNoEvent can detach it, change the state, and attach it
 * again. The size defaults to 50 by 30 dp when the layout leaves it free.
 */
package ak.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap toggles it and tells the
 * OnCheckedChangeListener; setCheckedImmediatelyNoEvent changes it without telling.
 */
public class AKSwitchBtn extends CompoundButton {
    private static final int ON_COLOR = Color.parseColor("#3c98ff");
    private static final int OFF_COLOR = Color.parseColor("#e5e5e5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * A copy of the listener given to the superclass; it is needed to restore it after a silent
     * change.
     */
    private OnCheckedChangeListener listener;

    public AKSwitchBtn(Context context) {
        this(context, null);
    }

    public AKSwitchBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Removing the default button drawable and background leaves onDraw as the only thing
        // drawn.
        setButtonDrawable(null);
        setBackground(null);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * Sets the state (for showing a stored value) without calling the listener.
     */
    public void setCheckedImmediatelyNoEvent(boolean checked) {
        // The listener is removed first, so setChecked does not fire it, and is then put back; the
        // stored copy must be current for this to work.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses 50 dp by 30 dp unless the measure spec is exact or smaller (at-most).
        int w = resolveSize(ViewUtils.dp2px(50, getContext()), widthMeasureSpec);
        int h = resolveSize(ViewUtils.dp2px(30, getContext()), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The track's end radius is half the height, which makes its ends fully round.
        float radius = h / 2;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        paint.setColor(isChecked() ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        // Example: a content height of 30 px gives radius 15 and gap 2, so the thumb has radius 13
        // and sits 2 px inside the track.
        float gap = h / 15;
        // When checked, the thumb's center is one radius in from the right end; otherwise one
        // radius in from the left.
        float cx = isChecked() ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), radius - gap, paint);
    }
}
