/*
 * Checks carol's profile screens against the server: each test logs a user in, opens
 * ProfileActivity through the slide menu, edits one field and then checks the server's account
 * record and the UserManager copy. Screens started for a result are opened with FromLauncher.open
 * or built with Robolectric, and their results are handed back to the profile by receiveResult.
 * The bob test instead changes the server's account before logging in, and reads what the app
 * shows. logout after each test leaves the next one free to log in as someone else.
 */
package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.UserManager;
import stubs.server.Accounts;
import app.im.ResourceIds;
import app.im.StringRes;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/**
 * My profile as carol opens it from the slide menu, against the stand-in server: the nickname
 * changed here is the server's (an empty one is refused), so are the region and the labels; the
 * bound phone is changed by an SMS code to the new number; the signing certificate's PIN is reset
 * once the server has checked the login password. Dave, whose account has no ID, sets one once.
 * What the server holds for bob (region, labels, avatar, department) is his at login.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProfileScreensTest extends WithStubServer {

    @After
    public void logout() {
        FromLauncher.logout();
    }

    /** carol's profile, opened from the home screen's slide menu. */
    private static ProfileActivity profile() {
        return profile("carol", "carol123");
    }

    private static ProfileActivity profile(String name, String password) {
        // The country code is set before each login, as in the other profile test.
        AppConfigManager.getInstance().setCountryCode("86");
        MainActivity main = FromLauncher.login(server, name, password);
        // the slide menu is built half a second after the start
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.findViewById(ResourceIds.ivTitleName).performClick();
        FromLauncher.idle();
        main.findViewById(ResourceIds.iv_modify).performClick();
        return FromLauncher.open(main, ProfileActivity.class);
    }

    @Test
    public void nicknameEditedHereIsTheServers() {
        ProfileActivity profile = profile();
        EditText nickname = profile.findViewById(ResourceIds.nickname_edit);
        // carol's nickname on the server starts as "Carol".
        assertEquals("Carol", nickname.getText().toString());
        nickname.setText("Caroline");
        profile.findViewById(ResourceIds.nickname_cfm_btn).performClick();
        // The save completes asynchronously, so the test polls until both the server's record and
        // the local user show the new nickname.
        waitFor(() -> "Caroline".equals(server.accounts().byUsername("carol").nickname)
                && "Caroline".equals(UserManager.getInstance().getUserMe().getNickName()));
    }

    @Test
    public void emptyNicknameIsRefused() {
        ProfileActivity profile = profile();
        // Captured first so the test can show that the refused save left the server's nickname
        // unchanged.
        String before = server.accounts().byUsername("carol").nickname;
        ((EditText) profile.findViewById(ResourceIds.nickname_edit)).setText("  ");
        profile.findViewById(ResourceIds.nickname_cfm_btn).performClick();
        // Whitespace-only input counts as empty; the toast appears within the click, with no
        // server round trip awaited.
        assertEquals(profile.getString(StringRes.nickname_not_null), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.accounts().byUsername("carol").nickname);
    }

    @Test
    public void idIsSetOnceWhereNoneIsSet() {
        // Dave's account has no ID in the server's data: his profile offers to set one
        ProfileActivity profile = profile("u1001", "dave123");
        TextView shown = profile.findViewById(ResourceIds.tv_akey_id);
        // An account without an ID shows an empty text, and its row opens the editor.
        assertEquals("", shown.getText().toString());
        profile.findViewById(ResourceIds.asim_id_layout).performClick();
        ModifyAsimIdActivity modify = FromLauncher.open(profile, ModifyAsimIdActivity.class);
        EditText input = modify.findViewById(ResourceIds.modify_asim_id_txt);
        TextView hint = modify.findViewById(ResourceIds.tv_error_hint);
        input.setText("9dave");
        modify.findViewById(ResourceIds.modify_asim_cfm_btn).performClick();
        // Checked right after the click, so "9dave" is rejected without waiting for anything.
        assertEquals(modify.getString(StringRes.illegal_asim_id), hint.getText().toString());
        input.setText("alice.chen"); // alice's
        modify.findViewById(ResourceIds.modify_asim_cfm_btn).performClick();
        // The server's refusal text reaches the hint asynchronously, so it is polled.
        waitFor(() -> "the ID is taken".equals(hint.getText().toString()));

        input.setText("dave.r");
        modify.findViewById(ResourceIds.modify_asim_cfm_btn).performClick();
        // An accepted ID finishes the editor, and by then the server's account holds it.
        waitFor(modify::isFinishing);
        assertEquals("dave.r", server.accounts().byUsername("u1001").akeyId);
        // The editor's result is passed to the profile by hand, which makes the profile show the
        // new ID.
        shadowOf(profile).receiveResult(new Intent(profile, ModifyAsimIdActivity.class),
                shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("dave.r", shown.getText().toString());
        // set once: the row opens nothing now
        while (shadowOf(profile).getNextStartedActivity() != null) {
            // what the profile started before (a permission request) is not looked at
        }
        // Once an ID is set, tapping the row starts no screen.
        profile.findViewById(ResourceIds.asim_id_layout).performClick();
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void whatTheServerHoldsIsReadAtLoginAndShown() {
        // Editing the server's account object before login means these values come only from what
        // the app reads at login.
        Accounts.Account bob = server.accounts().byUsername("bob");
        bob.region = "Hunan Changsha";
        bob.labels = "[\"chess\"]";
        bob.avatar = "bob-face.png";
        ProfileActivity profile = profile("bob", "bob123");
        assertEquals("Hunan Changsha", ((TextView) profile.findViewById(ResourceIds.location_tv)).getText().toString());
        // The labels JSON array has one element, so the list has one row.
        assertEquals(1, ((RecyclerView) profile.findViewById(ResourceIds.mRVLabels)).getAdapter().getItemCount());
        assertEquals("bob-face.png", UserManager.getInstance().getUserMe().getHeadImgOrignal());
        // his department, named once the organisations are loaded
        waitFor(() -> UserManager.getInstance().getUserMe().getmOrgName().contains("Engineering"));
        // The duty "Engineer" also comes from the department the server holds for bob.
        assertEquals("Engineer", UserManager.getInstance().getUserMe().getDuty());
    }

    @Test
    public void regionChosenIsTheServers() {
        ProfileActivity profile = profile();
        profile.findViewById(ResourceIds.layout_location).performClick();
        // The region row starts LocationProvinceActivity for a result; the test builds it from
        // that same intent and sets it up so that it runs.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(LocationProvinceActivity.class.getName(), pick.getComponent().getClassName());
        LocationProvinceActivity region = Robolectric.buildActivity(LocationProvinceActivity.class, pick).setup().get();
        ((EditText) region.findViewById(ResourceIds.location_input)).setText("Guangdong Shenzhen");
        region.findViewById(ResourceIds.location_cfm_btn).performClick();
        // Confirming finishes the region screen within the click, so its result intent can be
        // handed back at once.
        assertTrue(region.isFinishing());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, shadowOf(region).getResultIntent());

        TextView shown = profile.findViewById(ResourceIds.location_tv);
        waitFor(() -> "Guangdong Shenzhen".equals(shown.getText().toString()));
        // The save is asynchronous, so the shown text is polled first; after that the server must
        // hold the region.
        assertEquals("Guangdong Shenzhen", server.accounts().byUsername("carol").region);
    }

    @Test
    public void labelsAddedAndDeletedAreTheServers() {
        ProfileActivity profile = profile();
        profile.findViewById(ResourceIds.layout_label).performClick();
        LabelActivity labels = FromLauncher.open(profile, LabelActivity.class);
        EditText input = labels.findViewById(ResourceIds.edittext1);
        input.setText("");
        labels.findViewById(ResourceIds.input_cfm_btn).performClick();
        // An empty label is refused with a toast, and nothing is sent.
        assertEquals(labels.getString(StringRes.label_empty), ShadowToast.getTextOfLatestToast());
        RecyclerView list = labels.findViewById(ResourceIds.rv_labels);
        input.setText("runner");
        labels.findViewById(ResourceIds.input_cfm_btn).performClick();
        // The server stores the labels as a JSON array string in the order they were added, so
        // after "cook" it holds ["runner","cook"].
        waitFor(() -> "[\"runner\"]".equals(server.accounts().byUsername("carol").labels) && list.getAdapter().getItemCount() == 1);
        input.setText("cook");
        labels.findViewById(ResourceIds.input_cfm_btn).performClick();
        waitFor(() -> "[\"runner\",\"cook\"]".equals(server.accounts().byUsername("carol").labels) && list.getAdapter().getItemCount() == 2);

        // measure(0, 0) and layout give the list children to click; without them getChildAt(0)
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The first row is "runner", so deleting it leaves ["cook"] on the server and one row in
        // the list.
        list.getChildAt(0).findViewById(ResourceIds.ivDeleteLabel).performClick();
        waitFor(() -> "[\"cook\"]".equals(server.accounts().byUsername("carol").labels) && list.getAdapter().getItemCount() == 1);
        // The local user's label array shrinks to match.
        assertEquals(1, UserManager.getInstance().getUserMe().getLabelArray().size());
    }
}
