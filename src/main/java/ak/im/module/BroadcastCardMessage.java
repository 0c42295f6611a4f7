/*
 * Holds the card of a user or group sent as a broadcast, copied from the builder and then mirrored
 * to and from the attachment JSON.
 */
package ak.im.module;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 广播的名片消息: the user or group whose card was sent.
 */
public class BroadcastCardMessage extends BroadcastBaseMessage {
    private String cardType;
    private String name;
    private String nickname;
    private String avatarUrl;
    private String akeyID;

    public BroadcastCardMessage(ArrayList<String> sendTargets, ChatMessageBuilder builder) {
        super(sendTargets, builder);
        cardType = builder.getCardType();
        name = builder.getCardName();
        nickname = builder.getCardNickname();
        avatarUrl = builder.getCardAvatarUrl();
        akeyID = builder.getCardAKeyID();
    }

    /**
     * "single" or "group".
     */
    public String getCardType() {
        return cardType;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAkeyID() {
        return akeyID;
    }

    @Override
    protected JSONObject initAttach(String attachment) {
        // When the parent's parse gives null, the builder values stay; otherwise each field is
        // overwritten, so a key missing from the JSON leaves that field null.
        JSONObject json = super.initAttach(attachment);
        if (json != null) {
            cardType = json.getString("card_type");
            name = json.getString("name");
            nickname = json.getString("nickname");
            avatarUrl = json.getString("photo_thumb_url");
            akeyID = json.getString("akeyid");
        }
        return json;
    }

    @Override
    public JSONObject attachToJson() {
        // Keys must equal those read in initAttach, e.g. the avatar under "photo_thumb_url" and
        // the key id under "akeyid"; renaming one side loses that field when saved messages are
        // read back.
        JSONObject json = super.attachToJson();
        json.put("card_type", cardType);
        json.put("name", name);
        json.put("nickname", nickname);
        json.put("photo_thumb_url", avatarUrl);
        json.put("akeyid", akeyID);
        return json;
    }
}
