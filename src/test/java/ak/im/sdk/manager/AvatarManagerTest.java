package ak.im.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.im.module.Group;
import app.im.AppContext;

import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A group without an avatar gets one composed once, kept as a local file on the group. */
@RunWith(RobolectricTestRunner.class)
public class AvatarManagerTest {

    @Test
    public void groupWithoutAvatarGetsComposedFile() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        Group group = new Group();
        group.setSimpleName("nopic");
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        AvatarManager.getInstance().displayGroupAvatar(group, view);
        for (int i = 0; i < 100 && group.getLocalAvatarPath() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(group.getLocalAvatarPath());
        assertTrue(new File(group.getLocalAvatarPath()).length() > 0);
        assertTrue(AvatarManager.getInstance().composingAvatarUrls.contains("nopic"));
        // Composed once: a second display shows the file and composes nothing more (other tests
        // of this process may have composed other groups' avatars).
        int composed = AvatarManager.getInstance().composingAvatarUrls.size();
        AvatarManager.getInstance().displayGroupAvatar(group, view);
        assertEquals(composed, AvatarManager.getInstance().composingAvatarUrls.size());
    }
}
