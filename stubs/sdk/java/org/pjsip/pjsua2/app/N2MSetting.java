// Stand-in for the three-party video SDK's settings (3TEE "nice2meet" AVD engine; the native engine is not available).
package org.pjsip.pjsua2.app;

import android.content.Context;

/**
 * The engine's settings, read from the app's preferences once at init.
 */
public class N2MSetting {
    private static final N2MSetting INSTANCE = new N2MSetting();
    private Context context;

    public static N2MSetting getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

}
