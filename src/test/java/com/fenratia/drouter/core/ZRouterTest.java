/*
 * Resolves a business service through ModuleUtil and the router. The first call yields an
 * initialised implementation and a later call returns the same object. A path with nothing
 * registered yields null.
 */
package com.fenratia.drouter.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.fenratia.huijian.business.serverconfigure.service.SRServerConfigureBusinessServiceImpl;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.serverconfigurebusiness.ISRServerConfigureBusinessService;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The module's services come from the router by path, made once and initialised. */
@RunWith(RobolectricTestRunner.class)
public class ZRouterTest {

    @Test
    public void resolvesPathToItsInitialisedService() {
        Context context = RuntimeEnvironment.getApplication();
        // The interface resolves to the concrete implementation class.
        ISRServerConfigureBusinessService service = ModuleUtil.getInstance().getSRServerConfigureBusinessService(context);
        assertTrue(service instanceof SRServerConfigureBusinessServiceImpl);
        // A second lookup must return the very same instance, not a new one.
        assertSame(service, ModuleUtil.getInstance().getSRServerConfigureBusinessService(context));

        // initialised: an empty server is refused at once instead of being ignored
        final RouterError[] error = new RouterError[1];
        // The error is read right after this call returns, so the refusal must reach the callback
        // synchronously.
        service.loadRestfulVersion("", "secret", "", "", "/api/version/get", new RouterCallBack() {
            @Override
            public void onRouterCallBackResult(Context c, int code, Object... object) {
            }

            @Override
            public void onRouterCallBackError(RouterError e) {
                error[0] = e;
            }
        });
        assertNotNull(error[0]);
        // The test pins this exact error code.
        assertEquals(16090393, error[0].getErrorCode());
    }

    @Test
    public void unknownPathHasNoService() {
        // The meeting history lookup is expected to find no service and return null.
        assertNull(ModuleUtil.getInstance().getSrMeetHistoryBusinessService(RuntimeEnvironment.getApplication()));
        // navigation with a null context still answers null for an unregistered path.
        assertNull(ZRouter.getInstance().build("/srbusiness/none").navigation(null));
    }
}
