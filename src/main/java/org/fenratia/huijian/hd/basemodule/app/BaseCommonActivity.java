/*
 * Adds nothing to BaseActivity; onCreate only forwards to the superclass, giving activities a
 * common base type.
 */
package org.fenratia.huijian.hd.basemodule.app;

import android.os.Bundle;

import androidx.annotation.Nullable;

import org.fenratia.huijian.hd.basemodule.base.BaseActivity;

public class BaseCommonActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
