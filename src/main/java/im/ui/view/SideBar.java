/*
 * A vertical strip that draws 27 labels, A to Z and then '#', in equal-height cells, and maps a
 * touch's y position to one of them. onTouchEvent reports a label to the listener and the optional
 * letter view only when the finger enters a different cell. Lifting or cancelling the touch hides
 * the letter view and resets the choice, so touching the same letter again is reported anew.
 */
package im.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter bar beside an alphabetical list: touching or sliding over a letter tells the listener
 * which letter is under the finger.
 */
public class SideBar extends View {

    public interface LetterTouchListener {
        void onTouchingLetterChanged(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LetterTouchListener listener;
    /**
     * Index of the cell last reported, or -1 between touches.
     */
    private int chosen = -1;
    private TextView letterView;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetterTouchListener(LetterTouchListener l) {
        this.listener = l;
    }

    /**
     * Both setters fill the same single listener slot, so the later call wins.
     */
    public void setOnTouchingLetterChangedListener(LetterTouchListener l) {
        this.listener = l;
    }

    /** The view that shows the letter under the finger while the bar is touched. */
    public void setTextView(TextView view) {
        this.letterView = view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Each baseline sits a quarter cell above the bottom of its cell: on a 540 px bar,
            // cells are 20 px tall and 'A' is drawn at y 15.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (letterView != null) {
                letterView.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        // Scales y to a cell index: at y 270 on a 540 px bar, 270 / 540 * 27 = 13.5, which
        // truncates to 13, 'N'. Indices outside 0 to 26, from a finger dragged far enough past
        // either end, are ignored by the check below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (index >= 0 && index < LETTERS.length && index != chosen) {
            chosen = index;
            if (letterView != null) {
                letterView.setText(LETTERS[index]);
                letterView.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        // Returning true for every event keeps the bar receiving the move events of the gesture.
        return true;
    }
}
