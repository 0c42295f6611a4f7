/*
 * Sends generated Akeychat messages through bytes and back with parseFrom, and through an Android
 * Parcel as Serializable. It checks that repeated fields, enums and unset fields keep their
 * values.
 */
package com.asim.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AkeychatTest {

    @Test
    public void signatureInfosSurviveBytes() throws Exception {
        // MyPrivateInfoManager keeps the stamps as these bytes and reads them back with parseFrom
        Akeychat.SignatureInfos infos = Akeychat.SignatureInfos.newBuilder()
                .addSignatureInfo(Akeychat.SignatureInfo.newBuilder().setKey("stamp-1"))
                .addSignatureInfo(Akeychat.SignatureInfo.newBuilder().setKey("stamp-2"))
                .build();
        // Repeated entries come back in the order they were added.
        Akeychat.SignatureInfos back = Akeychat.SignatureInfos.parseFrom(infos.toByteArray());
        assertEquals(2, back.getSignatureInfoList().size());
        assertEquals("stamp-2", back.getSignatureInfo(1).getKey());
    }

    @Test
    public void voipNotifyAndArticlesParse() throws Exception {
        // The message is built, written to bytes and parsed again in one expression, so only what
        // survives the bytes is checked.
        Akeychat.VoipNotify notify = Akeychat.VoipNotify.parseFrom(Akeychat.VoipNotify.newBuilder()
                .setPeerJid("bob@host").setVoipSessionId("s1")
                .setType(Akeychat.VoIPType.VideoCall).setStatus(Akeychat.VoipReadyStatus.VoipReady)
                .build().toByteArray());
        assertEquals(Akeychat.VoIPType.VideoCall, notify.getType());
        assertEquals(Akeychat.VoipReadyStatus.VoipReady, notify.getStatus());
        assertEquals("s1", notify.getVoipSessionId());

        Akeychat.Articles articles = Akeychat.Articles.parseFrom(Akeychat.Articles.newBuilder()
                .addArticles(Akeychat.Article.newBuilder().setArticleId("a1").setTitle("t"))
                .build().toByteArray());
        Akeychat.Article article = articles.getArticlesList().get(0);
        assertEquals("a1", article.getArticleId());
        // An Article that never set allowForwarding reports the field as absent after parsing.
        assertTrue(!article.hasAllowForwarding());
    }

    @Test
    public void messageTravelsAsSerializableInParcel() {
        // User and WebViewActivity carry messages through Parcel/Intent as Serializable
        Akeychat.AKWebShare share = Akeychat.AKWebShare.newBuilder().setWebUrl("https://x/").setTitle("T").build();
        // Parcel.obtain takes a parcel from the platform pool, and recycle returns it once it has
        // been read.
        Parcel parcel = Parcel.obtain();
        parcel.writeSerializable(share);
        // Writing leaves the position at the end, so it is reset to zero before reading back.
        parcel.setDataPosition(0);
        Akeychat.AKWebShare back = (Akeychat.AKWebShare) parcel.readSerializable();
        parcel.recycle();
        // Generated messages compare by field values, so the copy read back equals the original.
        assertEquals(share, back);
    }
}
