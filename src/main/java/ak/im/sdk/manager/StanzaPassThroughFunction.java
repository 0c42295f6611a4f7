/*
 * Passes every Stanza from a stream through unchanged, after handing it to
 * AppConfigManager.onStanzaReceived; a shared single instance is used.
 */
package ak.im.sdk.manager;

import io.reactivex.functions.Function;

import org.jivesoftware.smack.packet.Stanza;

public final class StanzaPassThroughFunction implements Function {
    public static final StanzaPassThroughFunction instance = new StanzaPassThroughFunction();

    private StanzaPassThroughFunction() {
    }

    @Override
    public final Object apply(Object t) throws Exception {
        // A non-Stanza item throws ClassCastException, which ends the stream with an error.
        Stanza sT = (Stanza) t;
        AppConfigManager.onStanzaReceived(sT);
        return sT;
    }
}
