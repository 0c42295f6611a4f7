package ak.im.modules.redpacket;

import app.im.StringRes;
import app.im.ui.activity.SwipeBackActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A red packet: who sent it and in which group.
 */
public class RedPackageDetailActivity extends SwipeBackActivity {

    public static void start(Activity activity, String groupName, RedPacketMessageBody body) {
        Intent intent = new Intent(activity, RedPackageDetailActivity.class);
        intent.putExtra("group_name", groupName);
        intent.putExtra("walletid", body.getWalletid());
        intent.putExtra("creater", body.getCreater());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getString(StringRes.red_packet_from_x, getIntent().getStringExtra("creater")));
        setContentView(text);
    }
}
