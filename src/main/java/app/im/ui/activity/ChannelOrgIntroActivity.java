/*
 * Shows the organization name and description of the channel named in the launching intent, looked
 * up synchronously from ChannelManager during onCreate. Each value follows a localized label, and
 * the value part is colored gray. A non-empty description is also slightly smaller, gets a
 * first-line indent two label characters wide and uses wider line spacing. The more button in the
 * shared title bar is hidden.
 */
package app.im.ui.activity;

import app.event.BotSupportEvent;
import app.im.ColorRes;
import ak.im.module.AKChannel;
import app.im.ResourceIds;
import app.im.LayoutRes;
import app.im.StringRes;
import ak.im.sdk.manager.ChannelManager;
import ak.im.sdk.manager.AppConfigManager;
import app.im.utils.Logger;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class ChannelOrgIntroActivity extends SwipeBackActivity {

    /**
     * title view
     */
    TextView titleView;

    /**
     * show org name
     */
    TextView orgNameView;

    /**
     * show org intro
     */
    TextView orgIntroView;

    /**
     *  more button
     */
    ImageView moreView;

    private String TAG = "ChannelOrgIntroActivity";

    private void init() {
        titleView = findViewById(ResourceIds.tv_title_back);
        orgNameView = findViewById(ResourceIds.tv_channel_org_name);
        orgIntroView = findViewById(ResourceIds.tv_channel_org_intro);
        moreView = findViewById(ResourceIds.iv_other_op);
        titleView.setOnClickListener(v -> finish());
        titleView.setText(getString(StringRes.org_intro));
        // The same extra key that ChannelInfoActivity forwards when it opens this screen.
        final String channelName = getIntent().getStringExtra("12CFF710F2357181");
        // The result is dereferenced without a null check, so getChannelAnyway must return a
        // channel for this name.
        final AKChannel channel = ChannelManager.getSingleton().getChannelAnyway(channelName);
        String orgNameTitle = getString(StringRes.org_name) + ":  ";
        final String org = channel.org;
        // String concatenation turns a null org into the text "null" after the label.
        SpannableStringBuilder builder = new SpannableStringBuilder(orgNameTitle + org);
        ForegroundColorSpan orgNameTitleSpan = new ForegroundColorSpan(getResources().getColor(ColorRes.gray));

        // Colors only the text after the label. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at
        // the end also takes the color.
        builder.setSpan(orgNameTitleSpan, orgNameTitle.length(), builder.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        orgNameView.setText(builder);

        String orgIntroTitle = getString(StringRes.org_simple_intro) + ":\n";
        final String orgIntro = channel.orgDes;
        SpannableStringBuilder orgIntroBuilder = new SpannableStringBuilder(orgIntroTitle + orgIntro);

        // For a null or empty description the label is shown alone, and no color, size, indent or
        // spacing is applied.
        if (!TextUtils.isEmpty(orgIntro)) {
            orgIntroBuilder.setSpan(orgNameTitleSpan, orgIntroTitle.length(), orgIntroBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Renders the description at 95% of the view's text size.
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.95f);
            orgIntroBuilder.setSpan(sizeSpan, orgIntroTitle.length(), orgIntroBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            Paint paint = orgIntroView.getPaint();
            Rect bounds = new Rect();
            // Measures the label's first two characters; the label always ends with ":\n", so
            // indices 0 to 2 are in range. For example, bounds with left 2 and right 30 give a
            // 28-pixel indent.
            paint.getTextBounds(orgIntroTitle, 0, 2, bounds);
            // Line spacing applies to the whole view, label included, and is set only when a
            // description is present.
            orgIntroView.setLineSpacing(0, 1.37f);
            Logger.i(TAG, "get bounds info:" + bounds.toString() + ",w:" + bounds.width() + ",height:" + bounds.height());
            // The indent applies only to the first line of the description; wrapped lines start at
            // the margin.
            orgIntroBuilder.setSpan(new LeadingMarginSpan.Standard(bounds.right - bounds.left, 0), orgIntroTitle.length(), orgIntroBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        orgIntroView.setText(orgIntroBuilder);

        // This screen has no extra actions, so the shared title bar's more button is hidden.
        moreView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_channel_org_intro);
        init();
    }

    /**
     * Closes the screen once app config reports that channels are no longer supported.
     */
    public void onEventMainThread(BotSupportEvent event) {
        if (!AppConfigManager.isSupportChannel()) {
            Logger.w(TAG, "not support channel any more so finish activity");
            finish();
        }
    }
}
