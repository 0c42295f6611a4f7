/*
 * Checks two parts of the AKeyManager singleton. setSecMode returns whether it accepted a mode,
 * and isSecurity reflects the last mode it accepted. encryptPasswordByPublicKey encrypts with the
 * public key stored on the current Server. A fresh RSA pair is generated on each run, so the test
 * can decrypt the result with the private half.
 */
package ak.im.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ak.im.module.Server;
import app.im.AppContext;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

/** Security mode switching and the login password encrypted for the server alone. */
@RunWith(RobolectricTestRunner.class)
public class AKeyManagerTest {

    @Test
    public void securityModeIsOnOnlyWhileRunning() {
        AKeyManager manager = AKeyManager.getInstance();
        assertTrue(manager.setSecMode(RuntimeEnvironment.getApplication(), "running_switch_on"));
        assertTrue(AKeyManager.isSecurity());
        // A rejected mode returns false and leaves security as it was.
        assertFalse(manager.setSecMode(RuntimeEnvironment.getApplication(), "half_on"));
        assertTrue(AKeyManager.isSecurity());
        assertTrue(manager.setSecMode(RuntimeEnvironment.getApplication(), "stop"));
        assertFalse(AKeyManager.isSecurity());
    }

    @Test
    public void passwordIsReadableWithTheServersPrivateKeyOnly() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        Server server = new Server();
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        AppConfigManager.getInstance().setAndSaveServerInfo(server);
        // The saved server has no public key yet, and the result is null.
        assertNull(AKeyManager.getInstance().encryptPasswordByPublicKey("secret"));

        // The key is wrapped as PEM text: a header line, the Base64 of the encoded key, then a
        // footer. Base64.DEFAULT ends its output with a newline, so the footer starts a line of
        // its own.
        server.setPublicKey("-----BEGIN PUBLIC KEY-----\n"
                + Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT)
                + "-----END PUBLIC KEY-----");
        String encrypted = AKeyManager.getInstance().encryptPasswordByPublicKey("secret");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        // The result is read as Base64 without line wraps and must decrypt with PKCS#1 padding
        // back to the original text.
        assertEquals("secret", new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8));
    }
}
