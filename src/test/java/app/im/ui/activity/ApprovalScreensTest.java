/*
 * Three Robolectric tests drive the approval screens through FromLauncher while alice, bob and
 * carol log in and out in turn against one server, so an approval started under one login is seen
 * by the next. Private helpers cover the repeated navigation. firstRow and firstOf open a
 * workspace approval list and its first row's details. form reaches one row of the apply form by
 * index. applyForLeave submits a minimal Leave form and returns the new approval's id from the
 * intent that opens its details. clickOrg taps an organisation node. Activities started for a
 * result are answered by hand through the Robolectric shadow.
 */
package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.findText;
import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.im.sdk.manager.WorkflowManager;
import app.im.ResourceIds;
import app.im.StringRes;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Approvals as their users run them, from the launcher: alice opens the Leave workflow on the
 * workspace (a required field left empty shows its hint first), fills each kind of field (text,
 * select, date-time, department, an attachment) through its picker and submits it; bob approves it
 * from its notice (the notices' session on his home screen) and carol rejects it from her
 * "Approved by me" list, and alice sees it rejected; alice expedites and cancels her own.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ApprovalScreensTest extends WithStubServer {

    @After
    public void logout() {
        FromLauncher.logout();
    }

    /** Forgets what the home screen started before a click (the system's permission requests). */
    private static void clearStarted() {
        // Robolectric keeps started intents in a queue that getNextStartedActivity reads oldest
        // first; emptying it leaves the click's own screen at the front.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The row of the tab (0 in progress, 1 finished) of an approval list, once loaded. */
    private static View firstRow(ApprovalMangerActivity list, int tab) {
        // Tab 0 needs no click; for tab 1 the tab is tapped first so its list is the one shown.
        if (tab == 1) {
            list.findViewById(ResourceIds.ll_tab2).performClick();
        }
        // get(tab) expects the fragments in tab order: 0 in progress, 1 finished.
        RecyclerView rv = list.getSupportFragmentManager().getFragments().get(tab).getView()
                .findViewById(ResourceIds.rv_approval_list);
        // The adapter is null until data is bound, and a child count above zero means a row is
        // laid out; only the top row is returned.
        waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return rv.getChildAt(0);
    }

    /** The details of the first approval of a list of the workspace, once its button shows. */
    private static ApprovalDetailsActivity firstOf(MainActivity main, int list, int tab, int button) {
        ApprovalMangerActivity approvals = FromLauncher.fromWorkspace(main, main.getString(list), ApprovalMangerActivity.class);
        firstRow(approvals, tab).performClick();
        ApprovalDetailsActivity details = FromLauncher.open(approvals, ApprovalDetailsActivity.class);
        // Waiting on the role's button, such as mBtnReject for an approver, rather than on the
        // screen alone means the details are loaded far enough for the caller to click it.
        waitFor(() -> details.findViewById(button).getVisibility() == View.VISIBLE);
        return details;
    }

    private static ViewGroup form(WorkflowApplyActivity apply, int row) {
        // Rows follow the Leave form's field order as this test uses it: 0 days, 1 reason, 2 kind,
        // 3 date-time, 4 department, 5 users, 6 attachment.
        return (ViewGroup) ((ViewGroup) apply.findViewById(ResourceIds.ll)).getChildAt(row);
    }

    /** alice fills the Leave form and submits it; the id of the approval started. */
    private static String applyForLeave(MainActivity main, String days) {
        // Only rows 0 and 1 are filled, which is enough to pass the required-field check shown in
        // the first test.
        WorkflowApplyActivity apply = FromLauncher.fromWorkspace(main, "Leave", WorkflowApplyActivity.class);
        ((EditText) form(apply, 0).findViewById(ResourceIds.tv_2)).setText(days);
        ((EditText) form(apply, 1).findViewById(ResourceIds.tv_2)).setText("family trip");
        apply.findViewById(ResourceIds.tv).performClick();
        waitFor(apply::isFinishing);
        Intent shown = shadowOf(apply).getNextStartedActivity();
        assertEquals(ApprovalDetailsActivity.class.getName(), shown.getComponent().getClassName());
        // The apply screen finishes and starts the details screen, which carries the new
        // approval's id under this key.
        return shown.getStringExtra("workflowidBundleKey");
    }

    private static void clickOrg(View tree, String name) {
        View org = findText(tree, name);
        // The search climbs from the matched text to the ancestor tagged with an OrganizationBean,
        // the row that takes the click; it expects such an ancestor to exist.
        while (!(org.getTag() instanceof ak.im.module.OrganizationBean)) {
            org = (View) org.getParent();
        }
        org.performClick();
        // idle() runs the work the click posted, whether that opens the node or selects it.
        idle();
    }

    @Test
    public void appliedLeaveAppearsInMyApplications() throws Exception {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        WorkflowApplyActivity apply = FromLauncher.fromWorkspace(main, "Leave", WorkflowApplyActivity.class);
        // a required field left empty stops the submit with its hint
        apply.findViewById(ResourceIds.tv).performClick();
        idle();
        TextView hint = form(apply, 0).findViewById(ResourceIds.tv_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("Days must not be empty", hint.getText().toString());
        assertFalse(apply.isFinishing());

        // text
        ((EditText) form(apply, 0).findViewById(ResourceIds.tv_2)).setText("3");
        ((EditText) form(apply, 1).findViewById(ResourceIds.tv_2)).setText("family trip");
        // select: the values screen answers the one tapped
        form(apply, 2).performClick();
        // The intent is captured before the values screen opens, because receiveResult below finds
        // the request code by this same intent.
        Intent asked = shadowOf(apply).getNextStartedActivityForResult().intent;
        WorkflowSelectActivity kinds = FromLauncher.open(apply, WorkflowSelectActivity.class);
        ListView values = kinds.findViewById(ResourceIds.listview);
        // Position 1 is the second value, Sick, as the assertion below confirms; the click sets
        // the values screen's result, which is relayed by hand to the form.
        values.performItemClick(values.getChildAt(1), 1, 1);
        shadowOf(apply).receiveResult(asked, shadowOf(kinds).getResultCode(), shadowOf(kinds).getResultIntent());
        assertEquals("Sick", ((TextView) form(apply, 2).findViewById(ResourceIds.tv_2)).getText().toString());
        // date-time: the wheels' time is confirmed
        form(apply, 3).findViewById(ResourceIds.tv_2).performClick();
        idle();
        // Confirming without turning the wheels keeps their initial time.
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.tv_ensure).performClick();
        idle();
        // The row keeps the chosen time in its tag as a Long; it is later compared with the stored
        // leavetime and formatted on the details screen.
        long leaving = (Long) form(apply, 3).findViewById(ResourceIds.tv_2).getTag();
        // department: chosen in the organisation
        clearStarted();
        form(apply, 4).performClick();
        OrganizationSelectActivity orgs = FromLauncher.open(apply, OrganizationSelectActivity.class);
        View tree = orgs.findViewById(ResourceIds.organization_recycler_view);
        waitFor(() -> findText(tree, "Engineering") != null || findText(tree, "Loopback Enterprise") != null);
        // The tree may open at the enterprise or already show its departments; when Engineering is
        // not visible, the enterprise is expanded first.
        if (findText(tree, "Engineering") == null) {
            clickOrg(tree, "Loopback Enterprise");
            waitFor(() -> findText(tree, "Engineering") != null);
        }
        clickOrg(tree, "Engineering");
        waitFor(() -> "Engineering".contentEquals(((TextView) form(apply, 4).findViewById(ResourceIds.tv_2)).getText()));
        // users (row 5): their picker is the bulk-send screen, which hands no users back; left empty
        // attachment: the file the picker gives
        File note = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        Files.write(note.toPath(), "doctor's note".getBytes(StandardCharsets.UTF_8));
        // With the permission already granted, tapping + goes straight to the system file picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        findText(form(apply, 6), "+").performClick();
        idle();
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker is answered with a file URI for the note written to the cache directory.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(note)));
        waitFor(() -> findText(form(apply, 6), "note.txt") != null);

        apply.findViewById(ResourceIds.tv).performClick();
        waitFor(apply::isFinishing);
        Intent shown = shadowOf(apply).getNextStartedActivity();
        assertEquals(ApprovalDetailsActivity.class.getName(), shown.getComponent().getClassName());
        String id = shown.getStringExtra("workflowidBundleKey");
        // The stored approval is read back through WorkflowManager; blockingFirst waits for its
        // first emission. data is keyed by field name, and department holds a number, not a name.
        java.util.Map<?, ?> data = (java.util.Map<?, ?>) WorkflowManager.Companion.getInstance().queryApprovalDetails(id)
                .blockingFirst().getWorkflow().getData();
        assertEquals("Sick", data.get("kind"));
        assertEquals(leaving, ((Number) data.get("leavetime")).longValue());
        assertEquals(3L, ((Number) data.get("department")).longValue());
        assertTrue(String.valueOf(data.get("attachments")), String.valueOf(data.get("attachments")).contains("note.txt"));

        ApprovalMangerActivity mine = FromLauncher.fromWorkspace(main, main.getString(StringRes.launched_by_me), ApprovalMangerActivity.class);
        View row = firstRow(mine, 0);
        assertEquals("Leave", ((TextView) row.findViewById(ResourceIds.tvApprovalName)).getText().toString());
        row.performClick();
        ApprovalDetailsActivity details = FromLauncher.open(mine, ApprovalDetailsActivity.class);
        assertEquals(id, details.getIntent().getStringExtra("workflowidBundleKey"));
        // The reason text appearing shows the details have rendered their fields.
        waitFor(() -> findText(details.getWindow().getDecorView(), "family trip") != null);
        // each field shows as its form shows it; the attachment, by its name, opens
        View rows = details.findViewById(ResourceIds.ll);
        // The details show the time to the minute in this pattern, in the default time zone.
        assertNotNull(findText(rows, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(leaving))));
        assertNotNull(findText(rows, "Engineering"));
        View attachment = findText(rows, "note.txt");
        // The climb stops at the direct child of ll, the whole attachment row that takes the
        // click.
        while (attachment.getParent() != rows) {
            attachment = (View) attachment.getParent();
        }
        // the file provider keeps the folders of the first test that used it; this test's are new
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        attachment.performClick();
        // peek waits without taking the intent off the queue; the next call takes it.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getData().toString(), opened.getData().getPath().endsWith("note.txt"));
    }

    @Test
    public void approversApproveThenReject() {
        // One day is enough here; logging out lets bob log in to the same app.
        String id = applyForLeave(FromLauncher.login(server, "alice", "alice123"), "1");
        FromLauncher.logout();

        // bob opens the approval from its notice: the session of the notices on his home screen
        MainActivity bob = FromLauncher.login(server, "bob", "bob123");
        ListView sessions = bob.findViewById(ResourceIds.message_list);
        waitFor(() -> findText(sessions, "workflow") != null);
        View session = findText(sessions, "workflow");
        // Climbing to the direct child of the ListView gives the whole session row.
        while (session.getParent() != sessions) {
            session = (View) session.getParent();
        }
        clearStarted();
        // ListView children cover only visible rows, so the adapter position is the child index
        // plus the first visible position: child 1 with the first visible row at 2 is position 3.
        sessions.performItemClick(session, sessions.indexOfChild(session) + sessions.getFirstVisiblePosition(), 0);
        ApprovalNotificationActivity notices = FromLauncher.open(bob, ApprovalNotificationActivity.class);
        RecyclerView rv = notices.findViewById(ResourceIds.mRVApprovalNotification);
        waitFor(() -> rv.getChildCount() > 0);
        assertEquals("Leave", ((TextView) rv.getChildAt(0).findViewById(ResourceIds.tvApprovalName)).getText().toString());
        rv.getChildAt(0).performClick();
        ApprovalDetailsActivity bobs = FromLauncher.open(notices, ApprovalDetailsActivity.class);
        assertEquals(id, bobs.getIntent().getStringExtra("workflowidBundleKey"));
        waitFor(() -> bobs.findViewById(ResourceIds.mBtnAccept).getVisibility() == View.VISIBLE);
        bobs.findViewById(ResourceIds.mBtnAccept).performClick();
        // Approving finishes bob's details screen, and waiting for it ensures the server has his
        // decision before carol logs in.
        waitFor(bobs::isFinishing);
        FromLauncher.logout();

        MainActivity carol = FromLauncher.login(server, "carol", "carol123");
        // carol acts from her in-progress "Approved by me" tab and waits for her reject button.
        ApprovalDetailsActivity carols = firstOf(carol, StringRes.approved_by_me, 0, ResourceIds.mBtnReject);
        carols.findViewById(ResourceIds.mBtnReject).performClick();
        waitFor(carols::isFinishing);
        FromLauncher.logout();

        MainActivity alice = FromLauncher.login(server, "alice", "alice123");
        ApprovalMangerActivity mine = FromLauncher.fromWorkspace(alice, alice.getString(StringRes.launched_by_me), ApprovalMangerActivity.class);
        firstRow(mine, 1).performClick();
        ApprovalDetailsActivity alices = FromLauncher.open(mine, ApprovalDetailsActivity.class);
        TextView status = alices.findViewById(ResourceIds.mTVApprovalStatus);
        waitFor(() -> "Rejected".equals(status.getText().toString()));
        // Once alice's approval is rejected it sits in her finished tab, and expediting is no
        // longer offered.
        assertEquals(View.GONE, alices.findViewById(ResourceIds.mBtnExpedite).getVisibility());
    }

    @Test
    public void starterExpeditesThenCancels() {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        applyForLeave(main, "2");
        ApprovalDetailsActivity details = firstOf(main, StringRes.launched_by_me, 0, ResourceIds.mBtnExpedite);

        details.findViewById(ResourceIds.mBtnExpedite).performClick();
        waitFor(() -> "The approvers were reminded".equals(ShadowToast.getTextOfLatestToast()));
        // A second expedite within a minute is refused with its own toast.
        details.findViewById(ResourceIds.mBtnExpedite).performClick();
        waitFor(() -> "expedited less than a minute ago".equals(ShadowToast.getTextOfLatestToast()));

        details.findViewById(ResourceIds.btn_cancel).performClick();
        idle();
        // Cancelling asks for confirmation in a dialog first.
        FromLauncher.clickInDialog("OK");
        waitFor(details::isFinishing);
        ApprovalMangerActivity mine = FromLauncher.fromWorkspace(main, main.getString(StringRes.launched_by_me), ApprovalMangerActivity.class);
        // A cancelled approval moves to the finished tab, and its row shows the state.
        View row = firstRow(mine, 1);
        assertNotNull(findText(row, "Cancelled"));
        // its details tell the cancel as it was
        row.performClick();
        ApprovalDetailsActivity cancelled = FromLauncher.open(mine, ApprovalDetailsActivity.class);
        waitFor(() -> findText(cancelled.findViewById(ResourceIds.ll), "Cancelled") != null);
        // The cancelled approval shows no approve step in its history.
        assertNull(findText(cancelled.findViewById(ResourceIds.ll), "Approve"));
    }
}
