package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import ak.im.module.ApprovalDetailsBean;
import ak.im.module.EnterpriseInfo;
import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.UserManager;
import ak.im.sdk.manager.WorkflowManager;
import app.im.AppContext;
import app.im.ResourceIds;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Approvals through their screens against the stand-in server: alice applies for leave (a required
 * field left empty shows its hint first), which bob and then carol approve or reject; alice
 * expedites and cancels her own.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ApprovalScreensTest {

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

    @Before
    public void chooseEnterprise() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        AppConfigManager.getInstance().setAndSaveServerInfo(found);
    }

    private static void login(String name) {
        UserManager.queryUserName(name, name + "123", "akeyid", "manual_login").blockingFirst();
        AppConfigManager.getInstance().setUsername(name);
        WorkflowManager.Companion.getInstance().loadWorkflowData(RuntimeEnvironment.getApplication(), true);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    private static String startLeave(String data) {
        return WorkflowManager.Companion.getInstance().createWorkflow("leave", data, "serial").blockingFirst().getWorkflowId();
    }

    private static RecyclerView listOf(String type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovalMangerActivity.class);
        intent.putExtra("EXTRA_APPROVAL_TYPE", type);
        ApprovalMangerActivity list = Robolectric.buildActivity(ApprovalMangerActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(ResourceIds.rv_approval_list);
        waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return rv;
    }

    private static ApprovalDetailsActivity details(Intent intent, int button) throws InterruptedException {
        ApprovalDetailsActivity details = Robolectric.buildActivity(ApprovalDetailsActivity.class, intent).setup().get();
        waitFor(() -> details.findViewById(button).getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void appliedLeaveAppearsInMyApplications() throws Exception {
        login("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkflowApplyActivity.class);
        intent.putExtra("purpose", "leave");
        WorkflowApplyActivity apply = Robolectric.buildActivity(WorkflowApplyActivity.class, intent).setup().get();
        ViewGroup form = apply.findViewById(ResourceIds.ll);
        // a required field left empty stops the submit with its hint
        apply.findViewById(ResourceIds.tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView hint = form.getChildAt(0).findViewById(ResourceIds.tv_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("Days must not be empty", hint.getText().toString());
        assertTrue(!apply.isFinishing());
        ((EditText) form.getChildAt(0).findViewById(ResourceIds.tv_2)).setText("3");
        ((EditText) form.getChildAt(1).findViewById(ResourceIds.tv_2)).setText("family trip");
        apply.findViewById(ResourceIds.tv).performClick();
        waitFor(() -> apply.isFinishing());
        Intent shown = shadowOf(apply).getNextStartedActivity();
        assertEquals(ApprovalDetailsActivity.class.getName(), shown.getComponent().getClassName());
        String id = shown.getStringExtra("workflowidBundleKey");
        ApprovalDetailsBean.WorkflowBean<?> created = WorkflowManager.Companion.getInstance().queryApprovalDetails(id)
                .blockingFirst().getWorkflow();
        assertEquals("family trip", ((java.util.Map<?, ?>) created.getData()).get("reason"));

        RecyclerView mine = listOf("created");
        assertTrue(mine.getAdapter().getItemCount() >= 1);
        assertEquals("Leave", ((TextView) mine.getChildAt(0).findViewById(ResourceIds.tvApprovalName)).getText().toString());
        mine.getChildAt(0).performClick();
        Intent opened = shadowOf((Activity) mine.getContext()).getNextStartedActivity();
        assertEquals(id, opened.getStringExtra("workflowidBundleKey"));
    }

    @Test
    public void approversApproveThenReject() throws Exception {
        login("alice");
        String id = startLeave("{\"days\":\"1\",\"reason\":\"dentist\"}");

        login("bob");
        RecyclerView waiting = listOf("my_approval");
        waiting.getChildAt(0).performClick();
        Intent opened = shadowOf((Activity) waiting.getContext()).getNextStartedActivity();
        assertEquals(id, opened.getStringExtra("workflowidBundleKey"));
        ApprovalDetailsActivity bobs = details(opened, ResourceIds.mBtnAccept);
        bobs.findViewById(ResourceIds.mBtnAccept).performClick();
        waitFor(bobs::isFinishing);

        login("carol");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovalDetailsActivity.class);
        intent.putExtra("workflowidBundleKey", id);
        ApprovalDetailsActivity carols = details(intent, ResourceIds.mBtnReject);
        carols.findViewById(ResourceIds.mBtnReject).performClick();
        waitFor(carols::isFinishing);

        login("alice");
        ApprovalDetailsActivity alices = Robolectric.buildActivity(ApprovalDetailsActivity.class, intent).setup().get();
        TextView status = alices.findViewById(ResourceIds.mTVApprovalStatus);
        waitFor(() -> "Rejected".equals(status.getText().toString()));
        assertEquals(View.GONE, alices.findViewById(ResourceIds.mBtnExpedite).getVisibility());
    }

    @Test
    public void starterExpeditesThenCancels() throws Exception {
        login("alice");
        String id = startLeave("{\"days\":\"2\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovalDetailsActivity.class);
        intent.putExtra("workflowidBundleKey", id);
        ApprovalDetailsActivity details = details(intent, ResourceIds.mBtnExpedite);

        details.findViewById(ResourceIds.mBtnExpedite).performClick();
        waitFor(() -> "The approvers were reminded".equals(ShadowToast.getTextOfLatestToast()));
        details.findViewById(ResourceIds.mBtnExpedite).performClick();
        waitFor(() -> "expedited less than a minute ago".equals(ShadowToast.getTextOfLatestToast()));

        details.findViewById(ResourceIds.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        View ok = findText(confirm.getWindow().getDecorView(), "OK");
        assertNotNull(ok);
        ok.performClick();
        waitFor(details::isFinishing);
        assertEquals("canceled", WorkflowManager.Companion.getInstance().queryApprovalDetails(id)
                .blockingFirst().getWorkflow().getStatus());
        assertTrue(listOf("created_finished").getAdapter().getItemCount() >= 1);
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
