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

    private OnPullDownListener listener;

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
        return super.onTouchEvent(e);
    }
}
