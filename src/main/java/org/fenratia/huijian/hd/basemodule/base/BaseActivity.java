package org.fenratia.huijian.hd.basemodule.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the base module's screens (BaseCommonActivity).
 */
public class BaseActivity extends AppCompatActivity {
}
