/*
 * Declares a single init method taking an Android Context; implementers define its effect.
 */
package com.fenratia.drouter.core.template;

import android.content.Context;

/**
 * 初始化sdk
 */
public interface IService {
    void init(Context context);
}
