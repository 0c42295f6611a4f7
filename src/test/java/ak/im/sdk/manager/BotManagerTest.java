/*
 * Fills BotManager's singleton map with three bots by hand and checks which bots are followed and
 * the nickname order of the sorted list. One bot is then removed from both the map and the
 * database, and the list is checked again. The map is cleared first so the sizes are exact.
 */
package ak.im.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ak.im.module.AKBot;
import app.im.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Followed bots are listed by the pinyin of their nicknames, from the database while offline. */
@RunWith(RobolectricTestRunner.class)
public class BotManagerTest {

    private static AKBot bot(String name, String nick) {
        AKBot bot = new AKBot();
        bot.name = name;
        bot.nick = nick;
        return bot;
    }

    @Test
    public void followedBotsSortedByNickname() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        BotManager manager = BotManager.getSingleton();
        // the singleton may hold the bots an earlier test's sync loaded from the stand-in server
        manager.getBotMap().clear();
        manager.putBotIntoMap(bot("b1", "Zebra"));
        manager.putBotIntoMap(bot("b2", "北京"));
        manager.putBotIntoMap(bot("b3", "apple"));
        assertTrue(manager.isFollowBot("b2"));

        // The expected order is apple, 北京, Zebra. 北京 (beijing in pinyin) sorts between apple and
        // zebra, and lowercase apple comes before uppercase Zebra, so case does not split the
        // order.
        ArrayList<AKBot> sorted = manager.getSortedBotListByNickname().blockingFirst();
        assertEquals("b3", sorted.get(0).name);
        assertEquals("b2", sorted.get(1).name);
        assertEquals("b1", sorted.get(2).name);

        // The bot is removed from both the map, which isFollowBot reads, and the database, so
        // neither store still holds it when the list is counted again.
        manager.removeBotFromMap("b2");
        manager.deleteABotFormDB("b2");
        assertFalse(manager.isFollowBot("b2"));
        assertEquals(2, manager.getSortedBotListByNickname().blockingFirst().size());
    }
}
