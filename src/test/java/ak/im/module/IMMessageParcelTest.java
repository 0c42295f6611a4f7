/*
 * Writes a CtrlMessage and an ArticleMsgInfo into a Parcel, moves the position back to 0 and
 * rebuilds each one through its CREATOR, then compares the fields. Without setDataPosition(0),
 * createFromParcel would start reading at the end of the written data. recycle hands the parcel
 * back once the copy exists.
 */
package ak.im.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Messages and articles travel in Intents, so they must come out of a Parcel as they went in.
 */
@RunWith(RobolectricTestRunner.class)
public class IMMessageParcelTest {

    @Test
    public void messageSurvivesParcel() {
        CtrlMessage msg = new CtrlMessage();
        msg.setUniqueId("u1");
        msg.setType("card");
        msg.setChatType("single");
        msg.setWith("bob@server");
        msg.setDestroy("never_burn");
        msg.setDir("send_message");
        msg.setTimestamp("1700000000000");
        msg.setDirectory(true);
        // The card checks at the end expect the same name and card_type as this JSON content, so
        // they depend on the content surviving the trip.
        msg.setContent("{\"name\":\"alice\",\"card_type\":\"single\"}");

        Parcel parcel = Parcel.obtain();
        msg.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CtrlMessage copy = CtrlMessage.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("u1", copy.getUniqueId());
        assertEquals("bob@server", copy.getWith());
        assertEquals("never_burn", copy.getDestroy());
        assertEquals("send_message", copy.getDir());
        assertEquals("1700000000000", copy.getTimestamp());
        assertEquals(msg.getContent(), copy.getContent());
        assertTrue(copy.isDirectory());
        // getCardInfo on the copy must yield the name and type taken from the content JSON.
        assertEquals("alice", copy.getCardInfo().name);
        assertEquals("single", copy.getCardInfo().cardType);
    }

    @Test
    public void articleSurvivesParcel() {
        IMMessage.ArticleMsgInfo info = new IMMessage.ArticleMsgInfo();
        info.articleId = "a1";
        info.channelName = "news";
        info.allowForward = false;

        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        IMMessage.ArticleMsgInfo copy = IMMessage.ArticleMsgInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("a1", copy.articleId);
        assertEquals("news", copy.channelName);
        assertFalse(copy.allowForward);
    }
}
