package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import ak.db.QueryExecutor;
import ak.im.module.ChatMessage;
import ak.im.module.EnterpriseInfo;
import ak.im.module.MessageInterceptor;
import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.UserManager;
import ak.im.sdk.manager.WorkflowManager;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.ResourceIds;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.filter.OrFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * bob is logged in when alice applies for leave: the stand-in server sends him the approval notice
 * over XMPP; his approval notice screen lists it and opens the approval's details from it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ApprovalNotificationTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        java.util.logging.Logger.getLogger("org.apache.vysper").setLevel(java.util.logging.Level.WARNING);
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @After
    public void logout() {
        ConnectionHolder.XmppManager.getInstance().disconnect();
    }

    private static void login(String name) {
        UserManager.queryUserName(name, name + "123", "akeyid", "manual_login").blockingFirst();
        AppConfigManager.getInstance().setUsername(name);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    @Test
    public void bobGetsTheNoticeAndOpensTheDetails() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        AppConfigManager.getInstance().setAndSaveServerInfo(found);
        login("bob");
        AbstractXMPPConnection c = ConnectionHolder.XmppManager.getInstance().login(
                AppConfigManager.getInstance().getServer(), "bob", Md5Utils.MD5Encode("bob123"), "test");
        UserManager.getInstance().initContacters(c);
        // as the core service listens once logged in
        c.addAsyncStanzaListener(new MessageInterceptor(), new OrFilter(StanzaTypeFilter.MESSAGE, StanzaTypeFilter.PRESENCE));
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");

        login("alice");
        WorkflowManager.Companion.getInstance().loadWorkflowData(RuntimeEnvironment.getApplication(), true);
        String id = WorkflowManager.Companion.getInstance().createWorkflow("leave", "{\"days\":\"1\"}", "serial")
                .blockingFirst().getWorkflowId();
        login("bob");
        waitFor(() -> !MessageDbManager.getIntance().queryMessagesByChatType(ChatMessage.CHAT_TYPE_APPROVAL_NOTICE).isEmpty());

        ApprovalNotificationActivity notices = Robolectric.buildActivity(ApprovalNotificationActivity.class).setup().get();
        RecyclerView rv = notices.findViewById(ResourceIds.mRVApprovalNotification);
        waitFor(() -> rv.getChildCount() > 0);
        View row = rv.getChildAt(0);
        assertEquals("Leave", ((TextView) row.findViewById(ResourceIds.tvApprovalName)).getText().toString());
        row.performClick();
        Intent opened = shadowOf(notices).getNextStartedActivity();
        assertEquals(ApprovalDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getStringExtra("workflowidBundleKey"));
        ApprovalDetailsActivity details = Robolectric.buildActivity(ApprovalDetailsActivity.class, opened).setup().get();
        waitFor(() -> details.findViewById(ResourceIds.mBtnAccept).getVisibility() == View.VISIBLE);
    }
}
