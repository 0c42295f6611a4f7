/*
 * Tests the app server's HTTPS calls through AppConfigManager, UserManager, TokenManager,
 * EnterpriseManager and a Retrofit client. Before each test the enterprise is discovered from
 * host:port, chosen and saved, and the access token is cleared, so every test starts logged out. A
 * login-name query is what sets the access token, so the calls that need it come after one. The
 * approval test uses the api helper to switch user before each call, so each approval step is made
 * as the user named.
 */
package ak.im.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.im.ui.activity.WithStubServer;
import ak.api.ApprovalResponse;
import ak.api.RetrofitClient;
import ak.im.module.EnterpriseInfo;
import ak.im.module.OrganizationBean;
import ak.im.module.RequestSignUpResult;
import ak.im.module.ResetPwdData;
import ak.im.module.Server;
import ak.im.module.SignUpBuilder;
import ak.im.module.TokenException;
import ak.im.module.WorkflowCreateResult;
import ak.im.module.WorkflowData;
import app.im.AppContext;

import com.asim.protobuf.Akeychat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The app server's HTTPS APIs through the app's own callers: sign-up and password reset with the
 * SMS code, the access token of the login name query guarding the upload token and the
 * organisation tree, and approvals started and operated by their approvers.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppServerApiTest extends WithStubServer {

    @Before
    public void chooseEnterprise() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        AppConfigManager.getInstance().setAndSaveServerInfo(found);
        // AppConfigManager is a process-wide singleton, so a login from an earlier test would
        // leave a token here and the unauthenticated upload-token call below would not fail with
        // 401.
        AppConfigManager.getInstance().setAccessToken(null);
    }

    @Test
    public void signUpWithSmsCodeThenResetPassword() {
        AppConfigManager config = AppConfigManager.getInstance();
        // A return code of 0 means a request id was issued for a new number. A number that already
        // has an account is answered with 409.
        RequestSignUpResult request = config.getRequestIdBeforeSign("13900000009").blockingFirst();
        assertEquals(0, request.getReturnCode());
        assertEquals(409, config.getRequestIdBeforeSign("13800000001").blockingFirst().getReturnCode());
        String code = server.lastSms("13900000009");
        // The code sent is compared with "000000" so the guess always differs from it: "000001" if
        // the code sent was "000000", otherwise "000000". Either wrong code is refused with 400.
        assertEquals(400, config.verifySMSCodeForSignUp(request.getReqId(), code.equals("000000") ? "000001" : "000000")
                .blockingFirst().getReturnCode());

        SignUpBuilder builder = new SignUpBuilder();
        builder.setReqId(request.getReqId());
        builder.setUserName("dave");
        builder.setPassword("dave123");
        builder.setNickname("Dave");
        // Sign-up with the request id fails with 403 until its SMS code is verified, and succeeds
        // with the same builder once it is, so verification must come first.
        assertEquals(403, config.doRealSignUp(builder).blockingFirst().getReturnCode());
        assertEquals(0, config.verifySMSCodeForSignUp(request.getReqId(), code).blockingFirst().getReturnCode());
        assertEquals(0, config.doRealSignUp(builder).blockingFirst().getReturnCode());

        // The phone number with the "phone" type resolves to the username chosen at sign-up, and
        // the query also fills the current user with the nickname given there.
        UserManager.UserNameQueryResult login = UserManager.queryUserName("13900000009", "dave123", "phone", "manual_login")
                .blockingFirst();
        assertEquals(0, login.code);
        assertEquals("dave", login.username);
        assertEquals("Dave", UserManager.getInstance().getUserMe().getNickName());

        // A reset is started by username, and the reply carries the phone the code went to. The
        // same object is kept in AppConfigManager.
        ResetPwdData reset = config.getRequestAndSMSCodeForResetPwd("dave").blockingFirst();
        assertEquals(0, reset.getReturnCode());
        assertEquals("13900000009", reset.getPhone());
        assertEquals(reset, config.getmReqsetPwdData());
        // The latest SMS to the number is now the reset code, not the sign-up code read earlier.
        assertEquals(0, config.verifySMSCodeForResetPwd(reset.getReqId(), server.lastSms("13900000009"))
                .blockingFirst().getReturnCode());
        assertEquals(404, config.getRequestAndSMSCodeForResetPwd("nobody").blockingFirst().getReturnCode());
    }

    @Test
    public void accessTokenGuardsUploadTokenAndOrganizations() throws Exception {
        // The token was cleared in @Before, so this call throws TokenException with the server's
        // 401 in it.
        try {
            TokenManager.getSingleton().getFreeQiNiuUploadToken(Akeychat.RecordType.ApprovalRecord, 10);
            fail("upload token without login");
        } catch (TokenException e) {
            assertEquals(401, e.mResult.getReturnCode());
        }
        UserManager.queryUserName("alice", "alice123", "akeyid", "manual_login").blockingFirst();
        assertNotNull(AppConfigManager.getInstance().getAccessToken());
        // After the query the token is present, and with it an upload token for a group chat is
        // granted.
        assertNotNull(TokenManager.getSingleton().getUploadToken("teamroom", Akeychat.ChatType.GroupChat, 10));

        ArrayList<OrganizationBean> orgs = EnterpriseManager.getInstance().queryOrganizationFromServer().blockingFirst();
        assertEquals(3, orgs.size());
        // Node "3" is found only after inflateOrganizationData has read the list fetched from the
        // server.
        EnterpriseManager.getInstance().inflateOrganizationData(orgs, true);
        assertEquals("Engineering", EnterpriseManager.getInstance().getOrganizationById("3").mDepartment);
        assertEquals(2, EnterpriseManager.getInstance().getOrganizationById("3").mCount);
        // Sales and Engineering under the root: one user and two
        assertEquals(3, EnterpriseManager.getInstance().getOrgNodeChildCountExceptForDirectChild(
                EnterpriseManager.getInstance().getOrganizationById("1")));
    }

    /**
     * Logs in as the given user through the login-name query, then builds a new client on the base
     * URL. The calls made with it run after that user's login.
     */
    private static ak.api.AKApi api(String user, String password) {
        UserManager.queryUserName(user, password, "akeyid", "manual_login").blockingFirst();
        return new RetrofitClient(AppConfigManager.getInstance().getBaseURL(), true, false).getAkAPI();
    }

    @Test
    public void approvalGoesToItsApproversInTurn() {
        ak.api.AKApi alice = api("alice", "alice123");
        // An empty md5 fetches every definition. Sending back the md5 from that reply makes the
        // server answer isSame instead of the list.
        WorkflowData defines = alice.getNewWorkflowData("").blockingFirst();
        assertEquals(2, defines.getWorkflowList().size());
        assertEquals("leave", defines.getWorkflowList().get(0).getId());
        assertTrue(defines.getWorkflowList().get(0).getFields().get("days").isRequired());
        assertTrue(alice.getNewWorkflowData(defines.getResultMd5()).blockingFirst().isSame());

        Map<String, String> form = new HashMap<>();
        form.put("workflowdefineid", "leave");
        form.put("data", "{\"reason\":\"trip\"}");
        form.put("approvetype", "serial");
        // The "leave" form requires "days", so data without it is refused with 400 and data with
        // it creates a workflow.
        assertEquals(400, alice.createWorkflowData(form).blockingFirst().getReturnCode());
        form.put("data", "{\"days\":\"2\",\"reason\":\"trip\"}");
        WorkflowCreateResult created = alice.createWorkflowData(form).blockingFirst();
        assertEquals(0, created.getReturnCode());

        Map<String, String> op = new HashMap<>();
        op.put("workflowid", created.getWorkflowId());
        op.put("operate", "agree");
        // The creator may not approve her own request (403) but may notify. A second notify gets a
        // different, non-zero code, which is checked as it stands.
        assertEquals(403, alice.operateForStepByStep(op).blockingFirst().getReturnCode());
        op.put("operate", "notify");
        assertEquals(0, alice.operateForStepByStep(op).blockingFirst().getReturnCode());
        assertEquals(536871617, alice.operateForStepByStep(op).blockingFirst().getReturnCode());

        op.put("operate", "agree");
        // The approval is serial, so carol is refused with 403 until bob has agreed. After carol's
        // agreement a further agree gets 409.
        assertEquals(403, api("carol", "carol123").operateForStepByStep(op).blockingFirst().getReturnCode());
        assertEquals(0, api("bob", "bob123").operateForStepByStep(op).blockingFirst().getReturnCode());
        ApprovalResponse last = api("carol", "carol123").operateForStepByStep(op).blockingFirst();
        assertEquals(0, last.getReturnCode());
        assertEquals(409, api("carol", "carol123").operateForStepByStep(op).blockingFirst().getReturnCode());
    }
}
