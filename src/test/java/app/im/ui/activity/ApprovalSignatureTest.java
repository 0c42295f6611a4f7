/*
 * One Robolectric test runs a signed-document approval across two logins on one server.
 * startContract logs alice in, attaches a small PDF through the file picker, submits the Contract
 * form, logs out and returns the approval id. bob then opens the approval from his "Approved by
 * me" list and signs it in PDFPreviewActivity. The test reads the approval back through
 * WorkflowManager to check its status and stored signature. aliceExports then logs alice back in,
 * opens the finished approval's document and checks the exported file. Each helper logs in and out
 * itself, so these steps must run in this order.
 */
package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.findText;
import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.im.module.ApprovalDetailsBean;
import ak.im.sdk.manager.WorkflowManager;
import ak.signature.PDFPreviewActivity;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.PathUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A document approval from the launcher: alice opens the Contract workflow on the workspace,
 * picks her PDF as its attachment (the file picker's answer) and submits it; bob opens it from his
 * "Approved by me" list and signs it in the signing screen (the stand-in signing SDK); alice opens
 * her approval's document and exports it, with bob's signature.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ApprovalSignatureTest extends WithStubServer {

    /**
     * A minimal PDF text: header, one empty object, trailer and end marker. The export check looks
     * for this header at the start of the exported file.
     */
    private static final String PDF = "%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n";

    @After
    public void logout() {
        FromLauncher.logout();
    }

    /** The details of the first approval in progress of a list of the workspace. */
    private static ApprovalDetailsActivity firstOf(MainActivity main, int list, int button) {
        ApprovalMangerActivity approvals = FromLauncher.fromWorkspace(main, main.getString(list), ApprovalMangerActivity.class);
        // The list is read from the activity itself, which gives the in-progress tab shown on
        // opening.
        RecyclerView rv = approvals.findViewById(ResourceIds.rv_approval_list);
        waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        ApprovalDetailsActivity details = FromLauncher.open(approvals, ApprovalDetailsActivity.class);
        // The button passed decides what must be ready: signatureLayout appears for an approver
        // who still has to sign.
        waitFor(() -> details.findViewById(button).getVisibility() == View.VISIBLE);
        return details;
    }

    /** alice submits her contract, picked as a file; the id of the approval started. */
    private static String startContract() throws Exception {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        WorkflowApplyActivity apply = FromLauncher.fromWorkspace(main, "Contract", WorkflowApplyActivity.class);
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "contract.pdf");
        Files.write(pdf.toPath(), PDF.getBytes(StandardCharsets.UTF_8));
        // the device knows PDF files, and alice allowed the app to read her files
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View form = apply.findViewById(ResourceIds.ll);
        // The Contract form builds its fields after loading, so the + of its attachment row is
        // awaited before the click.
        waitFor(() -> findText(form, "+") != null);
        findText(form, "+").performClick();
        idle();
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker is answered with a file URI for the PDF written to the cache directory.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        waitFor(() -> findText(form, "contract.pdf") != null);

        apply.findViewById(ResourceIds.tv).performClick();
        waitFor(apply::isFinishing);
        Intent shown = shadowOf(apply).getNextStartedActivity();
        assertEquals(ApprovalDetailsActivity.class.getName(), shown.getComponent().getClassName());
        // Logging out before returning lets the caller log bob in on the same app.
        FromLauncher.logout();
        return shown.getStringExtra("workflowidBundleKey");
    }

    private static PDFPreviewActivity pdfScreen(ApprovalDetailsActivity from) {
        // The signing screen is started after the click, not during it, so its intent is awaited
        // before it is opened.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return FromLauncher.open(from, PDFPreviewActivity.class);
    }

    @Test
    public void bobSignsTheContractAndItsExportCarriesHisSignature() throws Exception {
        String id = startContract();
        MainActivity main = FromLauncher.login(server, "bob", "bob123");
        ApprovalDetailsActivity details = firstOf(main, StringRes.approved_by_me, ResourceIds.signatureLayout);
        assertEquals(id, details.getIntent().getStringExtra("workflowidBundleKey"));
        details.findViewById(ResourceIds.signatureLayout).performClick();
        PDFPreviewActivity signing = pdfScreen(details);
        signing.findViewById(ResourceIds.ivSignature).performClick();
        // Placing the signature and saving it finishes both the signing screen and the details
        // screen behind it.
        signing.findViewById(ResourceIds.saveSignature).performClick();
        waitFor(() -> signing.isFinishing() && details.isFinishing());

        ApprovalDetailsBean.WorkflowBean<?> signed = WorkflowManager.Companion.getInstance().queryApprovalDetails(id)
                .blockingFirst().getWorkflow();
        // After bob's signature the approval's status is agreed.
        assertEquals("agreed", signed.getStatus());
        String signatures = String.valueOf(((java.util.Map<?, ?>) signed.getData()).get("signatures"));
        // The signatures entry is read as text: it must name bob and carry a key field.
        assertTrue(signatures, signatures.contains("\"username\":\"bob\"") && signatures.contains("\"key\""));
        FromLauncher.logout();
        aliceExports();
    }

    /** alice opens her signed approval (finished) and exports its document. */
    private static void aliceExports() throws Exception {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        ApprovalMangerActivity approvals = FromLauncher.fromWorkspace(main, main.getString(StringRes.launched_by_me), ApprovalMangerActivity.class);
        approvals.findViewById(ResourceIds.ll_tab2).performClick();
        // get(1) is the finished tab's fragment, where the signed approval now sits.
        RecyclerView rv = approvals.getSupportFragmentManager().getFragments().get(1).getView().findViewById(ResourceIds.rv_approval_list);
        waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        ApprovalDetailsActivity details = FromLauncher.open(approvals, ApprovalDetailsActivity.class);
        // signatureAttach appears once the details of the signed document are loaded.
        waitFor(() -> details.findViewById(ResourceIds.signatureAttach).getVisibility() == View.VISIBLE);
        details.findViewById(ResourceIds.signatureAttach).performClick();
        PDFPreviewActivity preview = pdfScreen(details);
        // export is offered once the approval's signatures are placed
        waitFor(() -> preview.findViewById(ResourceIds.exportTV) != null);
        preview.findViewById(ResourceIds.exportTV).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Saved to "));

        // The toast's text is "Saved to " followed by the file's path, so cutting off the prefix
        // gives the exported file.
        File saved = new File(String.valueOf(ShadowToast.getTextOfLatestToast()).substring("Saved to ".length()));
        assertEquals(PathUtils.getDownloadPath(RuntimeEnvironment.getApplication()), saved.getParent());
        String pdf = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
        // The export keeps the original header and adds a signature page naming bob.
        assertTrue(pdf, pdf.startsWith("%PDF-1.4") && pdf.contains("%signature page 1 by bob"));
    }
}
