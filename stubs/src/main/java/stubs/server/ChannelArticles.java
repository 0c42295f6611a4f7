/*
 * Stand-in for the enterprise server's channel articles: the "articles" of the data file's
 * channels ([{"id", "title", "digest", "text"}]).
 *
 * - Publishing: a user who follows a channel (AppIqModule) gets its articles in one chat message
 *   from <channel>@<domain>: Jive properties message.prop.type = message.prop.type.chat,
 *   message.prop.chattype = "channel", message.prop.im.msgtype = "articles", message.prop.id,
 *   message.prop.timestamp, message.prop.from; as body the base64 of an Akeychat.Articles.
 * - Reading (AppHttpServer): GET /app/article?id=<id>   the article as an HTML page (its title and
 *   text) | HTTP 404 for no such article.
 */
package stubs.server;

import com.asim.protobuf.Akeychat;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.delivery.failure.DeliveryException;
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.stanza.MessageStanzaType;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

/**
 * Both paths read the "channels" section of accounts on every call, so edits there show on the
 * next publish or page request. Publishing turns the channel's entries into protobuf articles,
 * with an empty digest when it is missing, and sends nothing when there are none; a failed relay
 * is only logged. The page lookup takes the last id= in the query, searches every channel's
 * articles, and serves the first match with its title and text HTML-escaped.
 */
class ChannelArticles {
    private static final String PROPERTIES = "http://www.jivesoftware.com/xmlns/xmpp/properties";

    private final Accounts accounts;

    ChannelArticles(Accounts accounts) {
        this.accounts = accounts;
    }

    /** Sends the channel's articles to user, if it has any. */
    void publish(ServerRuntimeContext context, String channel, String user) {
        Akeychat.Articles.Builder articles = Akeychat.Articles.newBuilder();
        for (JsonElement e : articlesOf(channel)) {
            JsonObject a = e.getAsJsonObject();
            articles.addArticles(Akeychat.Article.newBuilder().setArticleId(a.get("id").getAsString())
                    .setChannelInnerId(channel).setTitle(a.get("title").getAsString())
                    .setDigest(a.has("digest") ? a.get("digest").getAsString() : "").setAllowForwarding(true));
        }
        if (articles.getArticlesCount() == 0) {
            return;
        }
        String domain = context.getServerEnitity().getDomain();
        Entity from = EntityImpl.parseUnchecked(channel + "@" + domain);
        Entity to = EntityImpl.parseUnchecked(user + "@" + domain);
        String id = UUID.randomUUID().toString();
        StanzaBuilder b = StanzaBuilder.createMessageStanza(from, to, MessageStanzaType.CHAT, null,
                Base64.getEncoder().encodeToString(articles.build().toByteArray()));
        b.addAttribute("id", id);
        b.startInnerElement("properties", PROPERTIES);
        FriendRequests.property(b, "message.prop.type", "message.prop.type.chat");
        FriendRequests.property(b, "message.prop.chattype", "channel");
        FriendRequests.property(b, "message.prop.im.msgtype", "articles");
        FriendRequests.property(b, "message.prop.id", id);
        FriendRequests.property(b, "message.prop.timestamp", String.valueOf(System.currentTimeMillis()));
        FriendRequests.property(b, "message.prop.from", from.getFullQualifiedName());
        b.endInnerElement();
        try {
            context.getStanzaRelay().relay(to, b.build(), new IgnoreFailureStrategy());
        } catch (DeliveryException e) {
            System.err.println("articles of " + channel + " not sent: " + e);
        }
    }

    /** GET /app/article?id= : the article's page. */
    void page(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String id = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("id=")) {
                id = URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8);
            }
        }
        for (JsonElement c : accounts.section("channels")) {
            for (JsonElement e : articlesOf(c.getAsJsonObject().get("name").getAsString())) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("id").getAsString().equals(id)) {
                    byte[] body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(a.get("title").getAsString())
                            + "</title></head><body><h1>" + escape(a.get("title").getAsString()) + "</h1><p>"
                            + escape(a.has("text") ? a.get("text").getAsString() : "") + "</p></body></html>")
                            .getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                    return;
                }
            }
        }
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
    }

    private JsonArray articlesOf(String channel) {
        for (JsonElement c : accounts.section("channels")) {
            JsonObject o = c.getAsJsonObject();
            if (o.get("name").getAsString().equals(channel) && o.has("articles")) {
                return o.getAsJsonArray("articles");
            }
        }
        return new JsonArray();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
