/*
 * Keeps chat messages keyed by their unique id in a concurrent map and answers queries about them.
 * Each lookup method scans all entries, parses each timestamp as a long and keeps a running best,
 * using -1 as the not-yet-found marker; entries whose timestamp does not parse are skipped. Some
 * scans also require hasNormalSeqNO, and two of them run under the pool's own monitor.
 */
package ak.im.module;

import app.im.utils.Logger;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessagePool extends ConcurrentHashMap<String, ChatMessage>{
    private String TAG = MessagePool.class.getSimpleName();

    public MessagePool() {

    }

    /**
     * add one message into Message pool
     * @param item
     */
    public void addOneMessage(ChatMessage item) {
        // An item with no unique id cannot be keyed, so it is logged and dropped; an item whose id
        // is already present replaces the earlier entry.
        if(item != null && !TextUtils.isEmpty(item.getUniqueId())) {
            this.put(item.getUniqueId(), item);
        }else{
            Logger.w(TAG,"msg item is null" + item);
        }
    }

    /**
     * check whether the message is in pool
     * @param item
     * @return
     */
    public boolean chechWhetherMessageInPool(ChatMessage item) {
        // The guard matters because ConcurrentHashMap.containsKey throws on a null key.
        if(item==null || item.getUniqueId()==null)
            return false;
        return this.containsKey(item.getUniqueId());
    }

    /**
     * return the latest message (by timestamp) which has a normal seq No
     * @return
     */
    public ChatMessage getLatestSeqNOMessage() {
        // The value -1 marks that none has been chosen yet, and an empty pool returns null.
        ChatMessage latestSeqNOItem = null;
        long latestTime = -1;

        for (Map.Entry<String, ChatMessage> entry : entrySet()) {

            ChatMessage item = entry.getValue();
            long timeInOneEntry;
            try {
                // There is no empty-string check here: a null or empty timestamp makes parseLong
                // throw NumberFormatException, and the catch skips the entry.
                timeInOneEntry = Long.parseLong(item.getTimestamp());
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
                continue;
            }
            // The first message with a normal sequence number seeds the search; after that a later
            // timestamp wins. With timestamps 100, 300 and 200, all normal, the 300 one is
            // returned; ties keep whichever was seen first, and map iteration order does not
            // follow insertion.
            if (latestTime == -1 && (item.hasNormalSeqNO())) {
                latestTime = timeInOneEntry;
                latestSeqNOItem = item;
            } else if (latestTime < timeInOneEntry && item.hasNormalSeqNO()) {

                latestTime = timeInOneEntry;
                latestSeqNOItem = item;

            }
        }
        return latestSeqNOItem;
    }

    /**
     * get message count
     * @return
     */
    public int getMessageCount(){
        return size();
    }

    /**
     * get newest message
     * @return
     */
    public ChatMessage getNewestMessage() {
        ChatMessage latestSeqNOItem = null;
        long latestTime = -1;
        long currentTime = -1;
        for(Map.Entry<String, ChatMessage> entry : entrySet()) {
            ChatMessage item = entry.getValue();
            if (TextUtils.isEmpty(item.getTimestamp()))
                continue;
            try {
                currentTime = Long.parseLong(item.getTimestamp());
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
                continue;
            }
            // hasNormalSeqNO is not checked, so any message with a parseable timestamp can be
            // returned; the result is null on an empty pool or when none parse.
            if (latestTime == -1) {
                latestTime = currentTime;
                latestSeqNOItem = item;

            } else if (latestTime < currentTime) {
                latestTime = currentTime;
                latestSeqNOItem= item;
            }
        }
        return latestSeqNOItem;
    }

    /**
     * get oldest message
     * @return
     */
    public ChatMessage getOldestMessage() {
        // The lock is this pool's monitor, shared with getOneMessage and
        // getOldestMessageExceptTips; map operations such as put and remove do not take it.
        synchronized (this) {
            ChatMessage oldestSeqNOItem = null;
            long oldestTime = -1;
            long currentTime = -1;
            for (Map.Entry<String, ChatMessage> entry : entrySet()) {

                ChatMessage item = entry.getValue();
                if (TextUtils.isEmpty(item.getTimestamp()))
                    continue;
                try {
                    currentTime = Long.parseLong(item.getTimestamp());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                    continue;
                }
                // For timestamps 300, 100 and 200 the first sets oldestTime to 300, then 100
                // replaces it and 200 does not, so the 100 message is returned.
                if (oldestTime == -1) {

                    oldestTime = currentTime;
                    oldestSeqNOItem = item;

                } else if (oldestTime > currentTime) {
                    oldestTime = currentTime;
                    oldestSeqNOItem = item;
                }
            }
            return oldestSeqNOItem;
        }
    }
    /**
     * get oldest message except tips
     * @return
     */
    public ChatMessage getOldestMessageExceptTips() {
        synchronized (this) {
            ChatMessage oldestSeqNOItem = null;
            long oldestTime = -1;
            long currentTime = -1;
            for (Map.Entry<String, ChatMessage> entry : entrySet()) {

                ChatMessage item = entry.getValue();
                if (TextUtils.isEmpty(item.getTimestamp()))
                    continue;
                try {
                    currentTime = Long.parseLong(item.getTimestamp());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                    continue;
                }
                // Only messages with a normal sequence number count, even when others are older;
                // while oldestTime is still -1 the else branch cannot fire for a non-negative
                // timestamp, so the first normal message seeds the result.
                if (oldestTime == -1&&item.hasNormalSeqNO()) {

                    oldestTime = currentTime;
                    oldestSeqNOItem = item;

                } else if (oldestTime > currentTime&&item.hasNormalSeqNO()) {
                    oldestTime = currentTime;
                    oldestSeqNOItem = item;
                }
            }
            return oldestSeqNOItem;
        }
    }

    /**
     * get one message from message pool
     * @param item
     */
    public synchronized ChatMessage getOneMessage(String item) {
        return this.get(item);
    }

    /**
     * return message which has smallest seq No
     * @return
     */
    public ChatMessage getSmallestSeqNOMessage() {
        // Picks the same message as getOldestMessageExceptTips, the earliest timestamp among
        // messages with a normal sequence number, but without taking the pool's lock; sequence
        // numbers themselves are not compared.
        ChatMessage smallestSeqNOItem = null;
        long smallestTime = -1;
        long currentTime = -1;

        for (Map.Entry<String, ChatMessage> entry : entrySet()) {

            ChatMessage item = entry.getValue();
            if (TextUtils.isEmpty(item.getTimestamp()))
                continue;
            try {
                currentTime = Long.parseLong(item.getTimestamp());
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
                continue;
            }
            if (smallestTime == -1 && (item.hasNormalSeqNO())) {

                smallestTime = currentTime;
                smallestSeqNOItem = item;

            } else if (smallestTime > currentTime && item.hasNormalSeqNO()) {
                smallestTime = currentTime;
                smallestSeqNOItem = item;
            }
        }
        return smallestSeqNOItem;
    }

    /**
     * remove one message
     * @param item
     */
    public void removeOneMessage(String item) {
        // ConcurrentHashMap.remove throws on a null id; an id not in the pool is ignored.
        this.remove(item);
    }
}
