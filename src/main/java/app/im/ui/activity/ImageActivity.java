/*
 * Shows one full-screen image: Glide loads the string from the image_uri extra into the single
 * ImageView, and tapping that image closes the screen.
 */
package app.im.ui.activity;

import app.im.LayoutRes;
import app.im.ResourceIds;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 看大图（头像）：extra image_uri，点一下关闭。
 */
public class ImageActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.image_activity);
        ImageView imageView = findViewById(ResourceIds.image);
        Glide.with(this).load(getIntent().getStringExtra("image_uri")).into(imageView);
        imageView.setOnClickListener(v -> finish());
    }
}
