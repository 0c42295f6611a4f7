package im.ui.view;

import ak.im.module.AKTopic;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The input bar of a chat screen with its panels: the emoji panel, the hold-to-talk panel and the
 * "more" panel are the children tagged "face", "voice" and "more". It also offers the topics that
 * match what is being typed: the child tagged "topic" shows the first match, and a tap on it hands
 * the topic (as the view's tag) to the topic click listener.
 */
public class FaceRelativeLayout extends RelativeLayout {

    private Activity activity;

    private Disposable topicDisposable;

    private View topicChip;

    public FaceRelativeLayout(Context context) {
        super(context);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The bar's add-more button shows the "more" panel, or hides it when shown.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View addMore = findViewById(app.im.ResourceIds.chat_add_more_btn);
        if (addMore != null) {
            addMore.setOnClickListener(v -> {
                View panel = findViewWithTag("more");
                if (panel != null && !hideAddMoreView()) {
                    panel.setVisibility(VISIBLE);
                }
            });
        }
    }

    public void setActivityContext(Activity activity) {
        this.activity = activity;
    }

    /**
     * Hides the panel; true when it was shown.
     */
    private boolean hidePanel(String tag) {
        View panel = findViewWithTag(tag);
        if (panel != null && panel.getVisibility() == VISIBLE) {
            panel.setVisibility(GONE);
            return true;
        }
        return false;
    }

    public boolean hideFaceView() {
        return hidePanel("face");
    }

    public boolean hideVoiceView() {
        return hidePanel("voice");
    }

    public boolean hideAddMoreView() {
        return hidePanel("more");
    }

    public void displayVoiceView() {
        View panel = findViewWithTag("voice");
        if (panel != null) {
            panel.setVisibility(VISIBLE);
        }
    }

    public boolean isVoiceViewVisible() {
        View panel = findViewWithTag("voice");
        return panel != null && panel.getVisibility() == VISIBLE;
    }

    /**
     * The child tagged "topic", kept once found since its tag is later replaced by the topic.
     */
    private View findTopicView() {
        if (topicChip == null) {
            topicChip = findViewWithTag("topic");
        }
        return topicChip;
    }

    public void setTopicClickListener(View.OnClickListener listener) {
        View topicView = findTopicView();
        if (topicView != null) {
            topicView.setOnClickListener(listener);
        }
    }

    public void addTopicObserver(Observable<List<AKTopic>> topics) {
        if (topicDisposable != null) {
            topicDisposable.dispose();
        }
        topicDisposable = topics.subscribe(list -> {
            View topicView = findTopicView();
            if (!(topicView instanceof TextView)) {
                return;
            }
            if (list == null || list.isEmpty()) {
                topicView.setVisibility(GONE);
            } else {
                topicView.setTag(list.get(0));
                ((TextView) topicView).setText(list.get(0).topic);
                topicView.setVisibility(VISIBLE);
            }
        }, Throwable::printStackTrace);
    }

    public void destroy() {
        if (topicDisposable != null) {
            topicDisposable.dispose();
        }
        activity = null;
    }
}
