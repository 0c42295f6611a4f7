package org.fenratia.huijian.hd.basemodule.base;

import android.app.Application;

/**
 * Base of the module's applications (BaseCommonApplication).
 */
public abstract class BaseApplication extends Application {
}
