/*
 * Stand-in for the enterprise XMPP server's group votes and reviews (AppIqModule hands it the
 * query IQs of kind mucvote and mucreview). Kept in memory, lost on stop. room= is the room's
 * simple name; only its members (accounts affiliated with the room, or in it now) may ask. An
 * answer's one <item data=/> is a base64 protobuf: Akeychat.MucVoteInfo, MucReviewInfo, or for
 * a vote's result MucVoteOptionResultResponse (info and unvoted).
 *
 *   mucvote create room= subject= options=<JSON array of names> multiple=true|false
 *       Makes the vote and posts its message into the room: a chat message (type groupchat,
 *       from the room) of im.msgtype muc_vote whose body is {"mucVoteId","subject"}. 400: no
 *       subject or fewer than two options
 *   mucvote query room= id=                the vote
 *   mucvote vote room= id= optionIds=<JSON array>     my first choice; 409 voted already
 *   mucvote modify room= id= optionIds=    a changed choice; 409 not voted yet
 *       (both: 400 no option, an unknown one, or several in a single-choice vote; 20303 the vote
 *       is closed or gone). Every change is told to the room by a muc_vote control message
 *       whose body is the vote id.
 *   mucvote result room= id=               who chose each option; who has not voted
 *   mucvote delete room= id=               by its launcher or the room's owner (403 otherwise):
 *       the vote goes, and its message with it, by a room_remote_destroy control message to the
 *       room whose body is the message's id
 *   mucreview create room= subject= indexes=<JSON array of {"index","maxScore"}>   as a vote,
 *       message type muc_review, body {"mucReviewId","subject"}
 *   mucreview query room= id=
 *   mucreview submit room= id= data=<base64 MucReviewRecord>   my scores, one per index, each
 *       a whole number from 0 to its maxScore, once (409 the second time); told by muc_review
 *   mucreview delete room= id=             as a vote's
 * Unknown ids answer 404 (20303 for vote and modify), a stranger to the room 403.
 */
package stubs.server;

import com.asim.protobuf.Akeychat;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.delivery.failure.DeliveryException;
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Affiliation;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Conference;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Occupant;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Room;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class VoteIqs {

    private static final String PROPERTIES = "http://www.jivesoftware.com/xmlns/xmpp/properties";

    private final Accounts accounts;
    private final Conference conference;
    private final String domain;
    /** Votes and reviews by id, each with the id of the message that carried it. */
    private final Map<String, Akeychat.MucVoteInfo.Builder> votes = new LinkedHashMap<>();
    private final Map<String, Akeychat.MucReviewInfo.Builder> reviews = new LinkedHashMap<>();
    private final Map<String, String> messageIds = new LinkedHashMap<>();

    public VoteIqs(Accounts accounts, Conference conference, String domain) {
        this.accounts = accounts;
        this.conference = conference;
        this.domain = domain;
    }

    /** Answers one mucvote or mucreview query of user: the code, items filled. */
    synchronized int query(ServerRuntimeContext context, String user, String kind, Map<String, String> a,
                           List<Map<String, String>> items) {
        Room room = conference.findRoom(EntityImpl.parseUnchecked(a.getOrDefault("room", "") + "@conference." + domain));
        if (room == null) {
            return 404;
        }
        Set<String> members = members(room);
        if (!members.contains(user)) {
            return 403;
        }
        String op = a.getOrDefault("op", "");
        return "mucvote".equals(kind) ? vote(context, room, members, user, op, a, items)
                : review(context, room, members, user, op, a, items);
    }

    /** The accounts affiliated with the room, and those in it now. */
    private Set<String> members(Room room) {
        Set<String> names = new LinkedHashSet<>();
        for (Accounts.Account account : accounts.all()) {
            Affiliation affiliation = room.getAffiliations().getAffiliation(
                    EntityImpl.parseUnchecked(account.username + "@" + domain));
            if (affiliation == Affiliation.Owner || affiliation == Affiliation.Admin || affiliation == Affiliation.Member) {
                names.add(account.username);
            }
        }
        for (Occupant occupant : room.getOccupants()) {
            names.add(occupant.getJid().getNode());
        }
        return names;
    }

    private static void item(List<Map<String, String>> items, com.google.protobuf.MessageLite data) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("data", Base64.getEncoder().encodeToString(data.toByteArray()));
        items.add(item);
    }

    private int vote(ServerRuntimeContext context, Room room, Set<String> members, String user, String op,
                     Map<String, String> a, List<Map<String, String>> items) {
        if ("create".equals(op)) {
            String subject = a.getOrDefault("subject", "").trim();
            JsonArray options = parseArray(a.get("options"));
            if (subject.isEmpty() || options == null || options.size() < 2) {
                return 400;
            }
            String id = UUID.randomUUID().toString();
            Akeychat.MucVoteInfo.Builder vote = Akeychat.MucVoteInfo.newBuilder().setMucVoteId(id)
                    .setRoomName(room.getJID().getNode()).setSubject(subject).setLauncher(user)
                    .setCreateTime(System.currentTimeMillis()).setMultiple("true".equals(a.get("multiple")));
            for (int i = 0; i < options.size(); i++) {
                vote.addOptions(Akeychat.MucVoteOption.newBuilder().setOptionId(Integer.toString(i + 1))
                        .setName(options.get(i).getAsString()));
            }
            votes.put(id, vote);
            messageIds.put(id, post(context, room, "muc_vote", "{\"mucVoteId\":\"" + id + "\",\"subject\":"
                    + new com.google.gson.JsonPrimitive(subject) + "}"));
            item(items, withCount(vote, members));
            return 0;
        }
        Akeychat.MucVoteInfo.Builder vote = votes.get(a.getOrDefault("id", ""));
        boolean change = "vote".equals(op) || "modify".equals(op);
        if (vote == null || !vote.getRoomName().equals(room.getJID().getNode())) {
            return change ? 20303 : 404;
        }
        switch (op) {
            case "query":
                item(items, withCount(vote, members));
                return 0;
            case "vote":
            case "modify": {
                if (vote.getClosed()) {
                    return 20303;
                }
                boolean voted = false;
                for (Akeychat.MucVoteOption option : vote.getOptionsList()) {
                    voted |= option.getVotersList().contains(user);
                }
                if (voted != "modify".equals(op)) {
                    return 409;
                }
                JsonArray chosen = parseArray(a.get("optionIds"));
                Set<String> ids = new LinkedHashSet<>();
                for (int i = 0; chosen != null && i < chosen.size(); i++) {
                    ids.add(chosen.get(i).getAsString());
                }
                if (ids.isEmpty() || (ids.size() > 1 && !vote.getMultiple())) {
                    return 400;
                }
                List<Akeychat.MucVoteOption> options = new ArrayList<>();
                for (Akeychat.MucVoteOption option : vote.getOptionsList()) {
                    List<String> voters = new ArrayList<>(option.getVotersList());
                    voters.remove(user);
                    if (ids.remove(option.getOptionId())) {
                        voters.add(user);
                    }
                    options.add(option.toBuilder().clearVoters().addAllVoters(voters).build());
                }
                if (!ids.isEmpty()) {
                    return 400;
                }
                vote.clearOptions().addAllOptions(options);
                notice(context, room, "muc_vote", vote.getMucVoteId());
                item(items, withCount(vote, members));
                return 0;
            }
            case "result": {
                Set<String> unvoted = new LinkedHashSet<>(members);
                for (Akeychat.MucVoteOption option : vote.getOptionsList()) {
                    unvoted.removeAll(option.getVotersList());
                }
                item(items, Akeychat.MucVoteOptionResultResponse.newBuilder().setInfo(withCount(vote, members))
                        .addAllUnvoted(unvoted).build());
                return 0;
            }
            case "delete":
                if (!user.equals(vote.getLauncher()) && !isOwner(room, user)) {
                    return 403;
                }
                votes.remove(vote.getMucVoteId());
                notice(context, room, "room_remote_destroy", messageIds.remove(vote.getMucVoteId()));
                return 0;
            default:
                return 400;
        }
    }

    private static Akeychat.MucVoteInfo withCount(Akeychat.MucVoteInfo.Builder vote, Set<String> members) {
        return vote.clone().setMemberCount(members.size()).build();
    }

    private int review(ServerRuntimeContext context, Room room, Set<String> members, String user, String op,
                       Map<String, String> a, List<Map<String, String>> items) {
        if ("create".equals(op)) {
            String subject = a.getOrDefault("subject", "").trim();
            JsonArray indexes = parseArray(a.get("indexes"));
            if (subject.isEmpty() || indexes == null || indexes.size() == 0) {
                return 400;
            }
            String id = UUID.randomUUID().toString();
            Akeychat.MucReviewInfo.Builder review = Akeychat.MucReviewInfo.newBuilder().setMucReviewId(id)
                    .setRoomName(room.getJID().getNode()).setSubject(subject).setLauncher(user)
                    .setCreateTime(System.currentTimeMillis());
            for (int i = 0; i < indexes.size(); i++) {
                review.addIndexes(Akeychat.MucReviewIndex.newBuilder().setItemId(Integer.toString(i + 1))
                        .setIndex(indexes.get(i).getAsJsonObject().get("index").getAsString())
                        .setMaxScore(indexes.get(i).getAsJsonObject().get("maxScore").getAsString()));
            }
            reviews.put(id, review);
            messageIds.put(id, post(context, room, "muc_review", "{\"mucReviewId\":\"" + id + "\",\"subject\":"
                    + new com.google.gson.JsonPrimitive(subject) + "}"));
            item(items, withUnreviewed(review, members));
            return 0;
        }
        Akeychat.MucReviewInfo.Builder review = reviews.get(a.getOrDefault("id", ""));
        if (review == null || !review.getRoomName().equals(room.getJID().getNode())) {
            return 404;
        }
        switch (op) {
            case "query":
                item(items, withUnreviewed(review, members));
                return 0;
            case "submit": {
                for (Akeychat.MucReviewRecord record : review.getRecordsList()) {
                    if (record.getReviewer().equals(user)) {
                        return 409;
                    }
                }
                Akeychat.MucReviewRecord record;
                try {
                    record = Akeychat.MucReviewRecord.parseFrom(Base64.getDecoder().decode(a.getOrDefault("data", "")));
                } catch (Exception e) {
                    return 400;
                }
                if (record.getItemsCount() != review.getIndexesCount()) {
                    return 400;
                }
                for (int i = 0; i < record.getItemsCount(); i++) {
                    Akeychat.MucReviewItem given = record.getItems(i);
                    Akeychat.MucReviewIndex index = review.getIndexes(i);
                    if (!index.getItemId().equals(given.getItemId()) || !given.getCurrentScore().matches("[0-9]{1,3}")
                            || Integer.parseInt(given.getCurrentScore()) > Integer.parseInt(index.getMaxScore())) {
                        return 400;
                    }
                }
                review.addRecords(record.toBuilder().setReviewer(user));
                notice(context, room, "muc_review", review.getMucReviewId());
                item(items, withUnreviewed(review, members));
                return 0;
            }
            case "delete":
                if (!user.equals(review.getLauncher()) && !isOwner(room, user)) {
                    return 403;
                }
                reviews.remove(review.getMucReviewId());
                notice(context, room, "room_remote_destroy", messageIds.remove(review.getMucReviewId()));
                return 0;
            default:
                return 400;
        }
    }

    private static Akeychat.MucReviewInfo withUnreviewed(Akeychat.MucReviewInfo.Builder review, Set<String> members) {
        Set<String> unreviewed = new LinkedHashSet<>(members);
        for (Akeychat.MucReviewRecord record : review.getRecordsList()) {
            unreviewed.remove(record.getReviewer());
        }
        return review.clone().clearUnreviewed().addAllUnreviewed(unreviewed).build();
    }

    private boolean isOwner(Room room, String user) {
        return room.getAffiliations().getAffiliation(EntityImpl.parseUnchecked(user + "@" + domain)) == Affiliation.Owner;
    }

    private static JsonArray parseArray(String json) {
        try {
            JsonElement e = JsonParser.parseString(json == null ? "" : json);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Posts a chat message of msgType from the room to everyone in it; answers its id. */
    private String post(ServerRuntimeContext context, Room room, String msgType, String body) {
        String id = UUID.randomUUID().toString();
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("message.prop.type", "message.prop.type.chat");
        properties.put("message.prop.chattype", "group");
        properties.put("message.prop.im.msgtype", msgType);
        properties.put("message.prop.destroy", "never_burn");
        send(context, room, id, body, properties);
        return id;
    }

    /** A control message of ctrlType from the room to everyone in it. */
    private void notice(ServerRuntimeContext context, Room room, String ctrlType, String body) {
        if (body == null) {
            return;
        }
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("message.prop.type", "message.prop.type.ctrl");
        properties.put("message.prop.chattype", "group");
        properties.put("message.prop.ctrl.msgtype", ctrlType);
        send(context, room, UUID.randomUUID().toString(), body, properties);
    }

    private static void send(ServerRuntimeContext context, Room room, String id, String body,
                             Map<String, String> properties) {
        properties.put("message.prop.id", id);
        properties.put("message.prop.timestamp", Long.toString(System.currentTimeMillis()));
        properties.put("message.prop.with", room.getJID().getFullQualifiedName());
        for (Occupant occupant : room.getOccupants()) {
            Entity to = occupant.getJid();
            StanzaBuilder message = new StanzaBuilder("message", "jabber:client")
                    .addAttribute("from", room.getJID().getFullQualifiedName())
                    .addAttribute("to", to.getFullQualifiedName())
                    .addAttribute("type", "groupchat")
                    .addAttribute("id", id)
                    .startInnerElement("body", "jabber:client").addText(body).endInnerElement()
                    .startInnerElement("properties", PROPERTIES);
            for (Map.Entry<String, String> p : properties.entrySet()) {
                message.startInnerElement("property", PROPERTIES)
                        .startInnerElement("name", PROPERTIES).addText(p.getKey()).endInnerElement()
                        .startInnerElement("value", PROPERTIES).addAttribute("type", "string").addText(p.getValue())
                        .endInnerElement()
                        .endInnerElement();
            }
            Stanza stanza = message.endInnerElement().build();
            try {
                context.getStanzaRelay().relay(to, stanza, new IgnoreFailureStrategy());
            } catch (DeliveryException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
