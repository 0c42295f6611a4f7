package ak.im.module;

import java.util.ArrayList;

/**
 * The time row shown between broadcast messages; it has no targets.
 */
public class BroadcastTimestampMessage extends BroadcastBaseMessage {

    public BroadcastTimestampMessage(ChatMessageBuilder builder) {
        super(new ArrayList<>(), builder);
    }
}
