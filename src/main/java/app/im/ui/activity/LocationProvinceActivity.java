/*
 * Lets the user type a region, prefilled from the "location" extra, and returns it under the same
 * key. Leaving by the back title sets no result.
 */
package app.im.ui.activity;

import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

/**
 * Chooses my region: typed, then confirmed, it is returned as extra location. Extra location is
 * the current region.
 */
public class LocationProvinceActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.location_province_activity);
        getIBaseActivity().setBackText(StringRes.my_region);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        EditText input = findViewById(ResourceIds.location_input);
        input.setText(getIntent().getStringExtra("location"));
        findViewById(ResourceIds.location_cfm_btn).setOnClickListener(v -> {
            // The result is always RESULT_OK with the trimmed text, which may be empty.
            setResult(RESULT_OK, new Intent().putExtra("location", input.getText().toString().trim()));
            finish();
        });
    }
}
