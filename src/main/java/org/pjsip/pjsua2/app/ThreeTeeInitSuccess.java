package org.pjsip.pjsua2.app;

import app.im.ui.activity.IBaseActivity;

/**
 * What to do once the three-party video engine is ready.
 */
public interface ThreeTeeInitSuccess {
    void doSomething(IBaseActivity activity);
}
