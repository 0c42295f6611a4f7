package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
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
import ak.signature.PDFPreviewActivity;
import app.im.AppContext;
import app.im.ResourceIds;
import app.im.utils.PathUtils;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.asim.protobuf.Akeychat;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * A document approval ("contract", alice's PDF): bob signs it in the signing screen (the stand-in
 * signing SDK) and the signed approval is submitted; its PDF is opened and exported.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ApprovalSignatureTest {

    private static final String PDF = "%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n";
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

    private static void login(String name) throws InterruptedException {
        UserManager.queryUserName(name, name + "123", "akeyid", "manual_login").blockingFirst();
        AppConfigManager.getInstance().setUsername(name);
        WorkflowManager.Companion.getInstance().loadWorkflowData(RuntimeEnvironment.getApplication(), true);
        waitFor(() -> WorkflowManager.Companion.getInstance().getBaseWorkflowById("contract") != null);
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

    /** alice uploads her contract and starts its approval. */
    private static String startContract() throws Exception {
        login("alice");
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "contract.pdf");
        Files.write(pdf.toPath(), PDF.getBytes(StandardCharsets.UTF_8));
        String key = PathUtils.getFreeSeaWeedUploadResource(Akeychat.RecordType.ApprovalRecord, pdf.length())
                .flatMap(r -> PathUtils.uploadFileToSeaweedSF(r, pdf, null, AppConfigManager.getInstance().getAccessToken()))
                .blockingFirst().getFid();
        String data = "{\"attachments\":{\"name\":\"contract.pdf\",\"filekey\":\"" + key + "\",\"size\":" + pdf.length() + "}}";
        return WorkflowManager.Companion.getInstance().createWorkflow("contract", data, "serial").blockingFirst().getWorkflowId();
    }

    private static ActivityController<ApprovalDetailsActivity> details(String id, int button) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovalDetailsActivity.class);
        intent.putExtra("workflowidBundleKey", id);
        ActivityController<ApprovalDetailsActivity> c = Robolectric.buildActivity(ApprovalDetailsActivity.class, intent).setup();
        waitFor(() -> c.get().findViewById(button).getVisibility() == View.VISIBLE);
        return c;
    }

    private static ActivityController<PDFPreviewActivity> pdfScreen(ApprovalDetailsActivity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PDFPreviewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PDFPreviewActivity.class, intent).setup();
    }

    @Test
    public void bobSignsTheContractAndItIsSubmitted() throws Exception {
        String id = startContract();
        login("bob");
        ActivityController<ApprovalDetailsActivity> details = details(id, ResourceIds.signatureLayout);
        details.get().findViewById(ResourceIds.signatureLayout).performClick();
        ActivityController<PDFPreviewActivity> signing = pdfScreen(details.get());
        signing.get().findViewById(ResourceIds.ivSignature).performClick();
        signing.get().findViewById(ResourceIds.saveSignature).performClick();
        waitFor(() -> signing.get().isFinishing() && details.get().isFinishing());

        ApprovalDetailsBean.WorkflowBean<?> signed = WorkflowManager.Companion.getInstance().queryApprovalDetails(id)
                .blockingFirst().getWorkflow();
        assertEquals("agreed", signed.getStatus());
        String signatures = String.valueOf(((java.util.Map<?, ?>) signed.getData()).get("signatures"));
        assertTrue(signatures, signatures.contains("\"username\":\"bob\"") && signatures.contains("\"key\""));
        signing.destroy();
        details.destroy();
    }

    @Test
    public void theContractIsExported() throws Exception {
        String id = startContract();
        ActivityController<ApprovalDetailsActivity> details = details(id, ResourceIds.signatureAttach);
        details.get().findViewById(ResourceIds.signatureAttach).performClick();
        ActivityController<PDFPreviewActivity> preview = pdfScreen(details.get());
        preview.get().findViewById(ResourceIds.exportTV).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Saved to "));

        File saved = new File(String.valueOf(ShadowToast.getTextOfLatestToast()).substring("Saved to ".length()));
        assertEquals(PathUtils.getDownloadPath(RuntimeEnvironment.getApplication()), saved.getParent());
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("%PDF-1.4"));
        preview.destroy();
        details.destroy();
    }
}
