package ak.presenter;

import ak.im.module.ChatMessageBuilder;
import ak.im.module.IMMessage;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 群发: sends one message of each kind to every chosen contact and group, in the chosen burn mode,
 * and keeps it as a broadcast record.
 */
public interface IBroadcastPresenter {

    /** Makes the message of one recipient from the shared builder. */
    interface MessageGenerator {
        IMMessage generateMessage(ChatMessageBuilder builder);
    }

    void broadcastAudio(String path, int duration);

    void broadcastCard(String content, String cardType);

    void broadcastFile(String path);

    void broadcastImage(ArrayList<String> list, String destroyType, int noShotLength);

    Observable<ChatMessageBuilder> broadcastMessages(ChatMessageBuilder builder, MessageGenerator generator);

    void broadcastText(String text);

    void broadcastVideo(String path, String thumbPath);

    ChatMessageBuilder decorChatMessageBuilder(ChatMessageBuilder builder);

    String getCurrentBurnMode();

    void handleBurnSwitch(String burnMode);

    void handleImage(ArrayList<String> list, String text);
}
