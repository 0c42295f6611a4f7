/*
 * Shows a grid of chat image URIs passed in the launching intent. When an image is tapped, it
 * posts an ImageClickEvent with that position on the default EventBus and closes. While the screen
 * is open, an ImageListEvent on the main thread can replace the displayed list. register always
 * subscribes to events, and registers a chat-image broadcast receiver only while MessageDbManager
 * reports an active unstable chat ID. unregister undoes exactly what register did, as tracked by
 * receiverRegistered.
 */
package app.im.ui.activity;

import ak.event.ImageClickEvent;
import ak.event.ImageListEvent;
import app.im.AppConstants;
import app.im.ResourceIds;
import app.im.LayoutRes;
import ak.im.sdk.manager.MessageDbManager;
import im.ui.view.ChatImageGridAdapter;
import app.im.utils.EventHelper;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ChatImageGridViewActivity extends SwipeBackActivity {

    /**
     * 返回按钮
     */
    private TextView titleView;

    /**
     * image grid view
     */
    private GridView gridView;

    /**
     *  image grid adapter
     */
    private ChatImageGridAdapter adapter;

    /**
     * 展示图片器  uri
     */
    private List<String> imageUris = new ArrayList<>();

    private BroadcastReceiver receiver = new ChatImageReceiver(this);

    /**
     * True only between a registerReceiver call in register and the matching unregister, so
     * unregisterReceiver runs only for a registered receiver.
     */
    private boolean receiverRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_chatimagegridview);
        this.titleView = findViewById(ResourceIds.tv_title_back);
        this.gridView = findViewById(ResourceIds.image_grid_view_chatimage);
        this.titleView.setOnClickListener(v -> finish());
        initGrid();
        // Called once from onCreate and paired with unregister in onDestroy.
        register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    public void onEventMainThread(ImageListEvent event) {
        // A null list is ignored and the current images stay; otherwise the adapter gets the new
        // list and the grid redraws.
        if (event.getmListDatas() != null) {
            this.imageUris = event.getmListDatas();
            adapter.setmDatas(imageUris);
            adapter.notifyDataSetChanged();
        }

    }

    public void register() {
        EventHelper.register(this);
        // The receiver is registered only while there is an active unstable chat ID. unregister
        // releases it only if it was registered here.
        if (null == MessageDbManager.getIntance().getmActiveUnstableChatID()) {
            return;
        }
        final IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.chatImageAction);
        this.registerReceiver(receiver, filter);
        receiverRegistered = true;
    }

    public void unregister() {
        EventHelper.unregister(this);
        if (!receiverRegistered) {
            return;
        }
        this.unregisterReceiver(receiver);
        receiverRegistered = false;
    }

    private void initGrid() {
        // getStringArrayListExtra gives null when the launching intent has no such extra.
        this.imageUris = this.getIntent().getStringArrayListExtra("imageuri");
        this.adapter = new ChatImageGridAdapter(this.context, this.imageUris, LayoutRes.grid_chat_image);
        this.gridView.setAdapter(adapter);
        // The tapped cell is dimmed to half opacity, its position is posted on the default
        // EventBus, and then the screen closes.
        this.gridView.setOnItemClickListener((parent, view, positon, id) -> {
            view.setAlpha(0.5f);
            EventBus.getDefault().post(new ImageClickEvent(positon));
            ChatImageGridViewActivity.this.finish();
        });
    }

}
