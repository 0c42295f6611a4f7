package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.listener;

/**
 * Tells the launching screen where a meeting link leads: 0 login, 1 home, 2 straight into the
 * meeting; whether the launching screen closes.
 */
public interface IntentCallbackListener {

    void onJumpActivity(int type, boolean isFinish);
}
