package im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The message list of a chat: a RecyclerView that tells its listener when it is dragged down
 * while its first row is already at the top (to load older messages).
 */
public class PullDownList extends RecyclerView {

    public interface OnPullDownListener {
        void onPullDown();
    }

    /** Told where a drag ended: upward with the last visible row, downward with the first. */
    public interface OnDragListener {
        void upDrag(int t, int position);

        void downDrag(int t, int position);
    }

    private OnPullDownListener listener;

    private OnDragListener dragListener;

    private float downY;

    public PullDownList(Context context) {
        super(context);
    }

    public PullDownList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPDListen(OnPullDownListener listener) {
        this.listener = listener;
    }

    public void setOnPDListen(OnDragListener listener) {
        this.dragListener = listener;
    }

    public int getFirstVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        return lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findFirstVisibleItemPosition() : NO_POSITION;
    }

    public int getLastVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        return lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findLastVisibleItemPosition() : NO_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && e.getY() > downY
                && !canScrollVertically(-1) && listener != null) {
            listener.onPullDown();
        }
        if (e.getAction() == MotionEvent.ACTION_UP && dragListener != null) {
            int t = (int) (e.getY() - downY);
            if (t < 0) {
                dragListener.upDrag(t, getLastVisiblePosition());
            } else if (t > 0) {
                dragListener.downDrag(t, getFirstVisiblePosition());
            }
        }
        return super.onTouchEvent(e);
    }
}
