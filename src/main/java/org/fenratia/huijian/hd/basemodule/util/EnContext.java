package org.fenratia.huijian.hd.basemodule.util;

import android.content.Context;

import app.im.AppContext;

/** The application context for code of the meeting module that has none at hand. */
public class EnContext {

    public static Context get() {
        return AppContext.get();
    }
}
