/*
 * Draws a count badge over the radio button after the button's own drawing. setBadgeNumber stores
 * the count and invalidates only when it changes. onDraw then sizes a pill around the text near
 * the top right corner.
 */
package ak.im.ui.view.BadgeRadioButton;

import app.im.ColorRes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

/**
 * A tab's radio button with a red badge at its top right showing a count (99+ above 99); no badge
 * for 0 or less.
 */
public class BadgeRadioButton extends RadioButton {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeNumber;

    public BadgeRadioButton(Context context) {
        this(context, null);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(ContextCompat.getColor(context, ColorRes.badge_red));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Scaled density gives 10 sp, so the badge text follows the user's font size setting.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setBadgeNumber(int number) {
        if (badgeNumber != number) {
            badgeNumber = number;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeNumber <= 0) {
            return;
        }
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        float density = getResources().getDisplayMetrics().density;
        float radius = 8 * density;
        // At least a circle of radius 8 dp; wider text gets 4 dp of padding each side. At density
        // 2, if "99+" measures 30 px, halfWidth is max(16, 15 + 8) = 23 px.
        float halfWidth = Math.max(radius, textPaint.measureText(text) / 2 + 4 * density);
        // The pill sits 2 dp in from the right edge and 2 dp down from the top.
        float cx = getWidth() - halfWidth - 2 * density;
        float cy = radius + 2 * density;
        // The corner radius equals half the height, so the ends come out round.
        canvas.drawRoundRect(cx - halfWidth, cy - radius, cx + halfWidth, cy + radius, radius, radius, badgePaint);
        // ascent is negative, so subtracting the half sum of ascent and descent centres the glyphs
        // vertically on cy.
        canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
