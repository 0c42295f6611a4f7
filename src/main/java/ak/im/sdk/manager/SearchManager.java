/*
 * Runs local and server-side searches and caches their results for later lookup. Local searches
 * scan the in-memory friends, groups, channels and bots, and query the im_msg_his table for
 * messages. searchDataBySearchType picks which of these to run, zips their single emitted lists
 * into one, and passes that list to sortAndSaveResults. sortAndSaveResults splits the list by
 * model type, sorts each part and stores it in a SparseArray under searchKey(time, type name);
 * getSearchedData and clearSearchedData later read it back with the same time and name. The server
 * searches build their own models and store them under "stg_*" names the same way. Field matches
 * come from addIfContains and are shortened in place by trimAroundKeyword.
 */
package ak.im.sdk.manager;

import ak.db.QueryExecutor;
import ak.im.module.AKBot;
import ak.im.module.AKChannel;
import ak.im.module.AddressBookInfo;
import ak.im.module.BotSearchResultModel;
import ak.im.module.CSearchResultModel;
import ak.im.module.ChannelSearchResultModel;
import ak.im.module.GSearchResultModel;
import ak.im.module.Group;
import ak.im.module.GroupUser;
import ak.im.module.MSearchResultModel;
import ak.im.module.PublicGroupInfo;
import ak.im.module.SearchResultModel;
import ak.im.module.StgBotSearchResultModel;
import ak.im.module.StgChannelSearchResultModel;
import ak.im.module.StgGSearchResultModel;
import ak.im.module.StgUSearchResultModel;
import ak.im.module.USearchResultModel;
import ak.im.module.User;
import ak.im.modules.display_name.DisplayNameUtils;
import app.im.utils.CommonUtils2;
import app.im.utils.Logger;
import app.im.utils.SearchResultComparator;

import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.asim.protobuf.Akeychat;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Only getInstance can create this class, because the constructor is private; every caller shares
 * the cache held in searchedDataSet.
 */
public class SearchManager {

    /**
     * Result cache keyed by searchKey(time, type name). It is created on first use by
     * getmSearchedDataSet, so read it through that getter rather than directly.
     */
    SparseArray<ArrayList<SearchResultModel>> searchedDataSet;
    private String tag = "SearchManager";
    /**
     * Filled on first use by getDbHelper and kept for every later message query.
     */
    private QueryExecutor dbHelper = null;
    /**
     * Holds the one shared instance; compareAndSet in getInstance decides which instance wins when
     * two threads race.
     */
    private final static AtomicReference<SearchManager> instance = new AtomicReference<>();

    /**
     * Returns the existing instance if there is one. Otherwise it builds a new one and tries to
     * install it atomically; if another thread installed its own first, that one is returned and
     * the local object is dropped, so every caller ends up with the same instance.
     */
    public static SearchManager getInstance() {
        SearchManager sgt = instance.get();
        if(sgt!=null){
            return sgt;
        }
        sgt = new SearchManager();
        if(!instance.compareAndSet(null,sgt)){
            Logger.w(SearchManager.class.getSimpleName(), "get instance failed get again");
            return instance.get();
        }
        return sgt;
    }

    private SearchManager() {

    }

    /**
     * Removes the cached list stored under the same time and type name that sortAndSaveResults or
     * a server search used; a different time value or name maps to another key, so nothing is
     * removed.
     */
    public void clearSearchedData(long currentTimeMills, String searchValue) {
        getmSearchedDataSet().remove(searchKey(currentTimeMills,searchValue));
    }




    /**
     * Keeps only the models whose name equals the given name exactly (case-sensitive) and sorts
     * them with the type-5 comparator. A null or empty input list is returned as the same object,
     * not a new list.
     */
    public ArrayList<SearchResultModel> filterMessageModel(String name, ArrayList<SearchResultModel> fontList) {
        if (fontList == null || fontList.size() == 0) {
            return fontList;
        }

        ArrayList<SearchResultModel> finalList = new ArrayList<>();

        for (SearchResultModel model : fontList) {
            if (name.equals(model.getName())) {
                finalList.add(model);
            }
        }
        Collections.sort(finalList, new SearchResultComparator(5));

        return finalList;
    }

    /**
     * Collapses message results into one model per name. The first model seen for a name is stored
     * as is; each later model with that name adds one to the stored count and may raise the stored
     * timestamp. For example, three results named "a" give one entry whose count is the first
     * model's count plus two. Every element must be an MSearchResultModel, because of the casts.
     */
    public ArrayList<SearchResultModel> getMessageModelGroup(ArrayList<SearchResultModel> searchedResult) {
        SparseArray<SearchResultModel> modelSparseArray = new SparseArray<>();
        for (SearchResultModel model : searchedResult) {
            int hash = model.getName().hashCode();
            // Entries are keyed by the hash code of the name, so names that hash alike share one
            // slot.
            MSearchResultModel searchResultModel = (MSearchResultModel) modelSparseArray.get(hash);
            if (searchResultModel != null) {
                // The stored entry may be the caller's own object from searchedResult, so the
                // count is changed on a clone that then replaces it in the array.
                MSearchResultModel resultModel = searchResultModel.clone();
                resultModel.setmMsgCount(resultModel.getmMsgCount() + 1);
                String timestamp = ((MSearchResultModel) model).getmTimeStamp();
                // Timestamps are compared as strings, so the one that sorts later
                // lexicographically is kept.
                if (resultModel.getmTimeStamp().compareTo(timestamp) < 0) {
                    resultModel.setmTimeStamp(timestamp);
                }
                modelSparseArray.put(resultModel.getName().hashCode(), resultModel);
            } else {
                int hashCode = model.getName().hashCode();
                modelSparseArray.put(hashCode, model);
            }
        }
        // Stays null when the input list is empty, so callers get null rather than an empty list.
        ArrayList<SearchResultModel> result = null;
        boolean containsResult = modelSparseArray.size() > 0;
        if (containsResult) {
            result = new ArrayList<>();
            for (int i = 0; i < modelSparseArray.size(); i++) {
                result.add(modelSparseArray.get(modelSparseArray.keyAt(i)));
            }
            Collections.sort(result, new SearchResultComparator(5));
        }
        return result;
    }

    /**
     * Returns the stored list itself, or null if nothing was saved under this time and type name,
     * for example when that category had no hits.
     */
    public ArrayList<SearchResultModel> getSearchedData(long currentTimeMills, String searchValue) {
        return getmSearchedDataSet().get(searchKey(currentTimeMills,searchValue));
    }


    /**
     * Creates the cache lazily with an initial capacity of 20; every read and write in this class
     * goes through here.
     */
    public SparseArray<ArrayList<SearchResultModel>> getmSearchedDataSet() {
        if (searchedDataSet == null) {
            searchedDataSet = new SparseArray<>(20);
        }
        return searchedDataSet;
    }

    /**
     * Emits exactly one list and then completes, on a new thread. For each bot in BotManager's map
     * it checks nick, botID and description against the search value. Bots with no matching field
     * are skipped. Each kept bot becomes a type-23 model keyed by its name, with its nick as the
     * title.
     */
    public Observable<List<SearchResultModel>> searchBot(String searchValue) {


        return Observable.<List<SearchResultModel>>create( e -> {
            long t1 = System.currentTimeMillis();
            ConcurrentHashMap<String, AKBot> channels = BotManager.getSingleton().getBotMap();
            List<SearchResultModel> searchedBott = new ArrayList<>();
            // A missing bot map still produces one empty list, so zip in searchDataBySearchType
            // receives an item and can emit.
            if(channels==null){
                Logger.i(tag,"channels is null");
                e.onNext(searchedBott);
                e.onComplete();
                return;
            }
            for(Map.Entry<String,AKBot> entry:channels.entrySet()){
                AKBot akChannel = entry.getValue();
                String jid = akChannel.name;
                String nick = akChannel.nick;
                String org = akChannel.botID;
                String orgDes = akChannel.description;


                // Holds only the fields that matched, each under its own field code, for later
                // highlighting.
                SparseArray<String> map = new SparseArray<>();
                addIfContains(map, nick, 5383, searchValue);
                addIfContains(map, org, 5381, searchValue);
                addIfContains(map, orgDes, 5382, searchValue);
                if (map.size() < 1) {
                    continue;
                }
                Logger.i(tag,"searched result-bot:"+jid);
                SearchResultModel searchResultModel = new BotSearchResultModel(23, jid, map, 1, nick);
                searchedBott.add(searchResultModel);
            }
            long t2 = System.currentTimeMillis();
            Logger.w(tag, "check search bot time diff:" + (t2 - t1)+",thread:"+Thread.currentThread().getName()+
                    ",size:"+searchedBott.size());
            e.onNext(searchedBott);
            e.onComplete();
        }).subscribeOn(Schedulers.newThread());
    }

    /**
     * Asks the server for bots whose name or ID contains the key and turns each bot that is not
     * yet followed into a type-24 model. The mapped list replaces whatever is cached under
     * "stg_bot_search" for this time.
     */
    public Observable<ArrayList<SearchResultModel>> searchBotFromServerWithRx(String key, long currentTimeMills){
        // Keys shorter than two characters, and null keys, return null instead of an Observable,
        // so callers must check before subscribing.
        if(key!=null&&key.length()>=2) {
            return BotManager.getSingleton().searchBotFromServer(key, Akeychat.BotQueryRequestType.SubBotNameOrId).map((bots) -> {
                ArrayList<SearchResultModel> finalReturn = new ArrayList<SearchResultModel>();
                for (AKBot bot:bots){
                    // Bots the user already follows are left out, because the local search already
                    // covers them.
                    if (BotManager.getSingleton().isFollowBot(bot.name)) {
                        Logger.w(tag, "bot:" + bot.nick+ " has been followed:"+bot.name);
                        continue;
                    }
                    SparseArray<String> searchedField = new SparseArray<>();
                    String jid = bot.name;
                    String nick = bot.nick;
                    String orgDes = bot.description;
                    String org = bot.botID;
                    addIfContains(searchedField, nick, 5383, key);
                    addIfContains(searchedField, org, 5381, key);
                    addIfContains(searchedField, orgDes, 5382, key);
                    // No empty-match check is made here, unlike the local search, so a bot the
                    // server returned is kept even if none of the three fields contains the key.
                    StgBotSearchResultModel resultModel = new StgBotSearchResultModel(24, jid, searchedField,
                            1, nick);
                    trimAroundKeyword(resultModel, key);
                    finalReturn.add(resultModel);
                    Logger.i(tag, "search public group:" + resultModel.toString());
                }
                // The cache entry is written each time the mapping runs, so a later search with
                // the same time value overwrites it.
                putSearchedData(searchKey(currentTimeMills, "stg_bot_search"), finalReturn);
                return finalReturn;
            });
        }else{
            Logger.w(tag,"shorter keywords do not search server");
            return null;
        }
    }

    /**
     * Same flow as searchBot over ChannelManager's map, checking nick, channelID, org and orgDes.
     * Each channel with at least one hit becomes a type-19 model; one list is emitted on a new
     * thread, and it is empty if the map is missing.
     */
    public Observable<List<SearchResultModel>> searchChannel(String searchValue) {


        return Observable.<List<SearchResultModel>>create( e -> {

            long t1 = System.currentTimeMillis();
            ConcurrentHashMap<String, AKChannel> channels = ChannelManager.getSingleton().getChannelMap();
            List<SearchResultModel> searchedChan = new ArrayList<>();
            if(channels==null){
                Logger.i(tag,"channels is null");
                e.onNext(searchedChan);
                e.onComplete();
                return;
            }
            for(Map.Entry<String,AKChannel> entry:channels.entrySet()){
                AKChannel akChannel = entry.getValue();
                String jid = akChannel.name;
                String nick = akChannel.nick;
                String org = akChannel.org;
                String chanID = akChannel.channelID;
                String orgDes = akChannel.orgDes;


                SparseArray<String> map = new SparseArray<>();
                addIfContains(map, nick, 5380, searchValue);
                addIfContains(map, chanID, 5377, searchValue);
                addIfContains(map, org, 5378, searchValue);
                addIfContains(map, orgDes, 5379, searchValue);
                if (map.size() < 1) {
                    continue;
                }
                SearchResultModel searchResultModel = new ChannelSearchResultModel(19, jid, map, 1, nick);
                searchedChan.add(searchResultModel);
            }
            long t2 = System.currentTimeMillis();
            Logger.w(tag, "check search channel time diff:" + (t2 - t1)+",thread:"+Thread.currentThread().getName()+
                    ",size:"+searchedChan.size());
            e.onNext(searchedChan);
            e.onComplete();
        }
        ).subscribeOn(Schedulers.newThread());
    }
    /**
     * Server counterpart of searchChannel. It returns null for keys under two characters and skips
     * channels already followed. The others become type-20 models, are trimmed, and are cached
     * under "stg_channel_search".
     */
    public Observable<ArrayList<SearchResultModel>> searchChannelFromServerWithRx(String searchValue, long currentTimeMills){
        if(searchValue!=null&&searchValue.length()>=2) {
            return ChannelManager.getSingleton().searchChannelFromServer(searchValue, Akeychat.ChannelQueryRequestType.SubChannelNameOrId).map((channels)->{
                ArrayList<SearchResultModel> finalReturn = new ArrayList<SearchResultModel>();
                for (AKChannel akChannel:channels){
                    if (ChannelManager.getSingleton().isFollowChannel(akChannel.name)) {
                        Logger.w(tag, "channel:" + akChannel.nick+ " has been followed:"+akChannel.name);
                        continue;
                    }
                    SparseArray<String> searchedField = new SparseArray<String>();
                    String jid = akChannel.name;
                    String nick = akChannel.nick;
                    String orgDes = akChannel.orgDes;
                    String org = akChannel.org;
                    String channelID = akChannel.channelID;
                    addIfContains(searchedField, nick, 5380, searchValue);
                    addIfContains(searchedField, channelID, 5377, searchValue);
                    addIfContains(searchedField, org, 5378, searchValue);
                    addIfContains(searchedField, orgDes, 5379, searchValue);
                    StgChannelSearchResultModel resultModel = new StgChannelSearchResultModel(20, jid, searchedField,
                            1, nick);
                    trimAroundKeyword(resultModel, searchValue);
                    finalReturn.add(resultModel);
                    Logger.i(tag, "search public group:" + resultModel.toString());
                }
                putSearchedData(searchKey(currentTimeMills, "stg_channel_search"), finalReturn);
                return finalReturn;
            });
        }else{
            Logger.w(tag,"shorter keywords do not search server");
            return null;
        }
    }
    /**
     * Builds one Observable that emits a single combined list for the given search type. Friend,
     * group, channel and bot searches are chosen by type, and message types add a SQL query. The
     * partial lists are zipped together, and sortAndSaveResults then caches each category under
     * searchTime. An unrecognised type returns an empty list at once and caches nothing.
     */
    public Observable<List<SearchResultModel>> searchDataBySearchType(String searchValue, long searchTime, String searchType, String singleMsgSearchWith) {
        StringBuilder sb = new StringBuilder();
        String username = AppConfigManager.getInstance().getUsername();
        String akeyId = CommonUtils2.getJidByName(username);
        // Wraps the value for SQL LIKE so it matches anywhere in content; a % or _ inside the
        // value also acts as a wildcard.
        String msgParam = "%" + searchValue + "%";
        boolean mergeMessage = false;
        Observable<List<SearchResultModel>> user = null;
        Observable<List<SearchResultModel>> group = null;
        Observable<List<SearchResultModel>> channel = null;
        Observable<List<SearchResultModel>> bot = null;
        Observable<List<SearchResultModel>> msg = null;
        // "global_search" turns on every source. "u_g_search" turns on users and groups only. The
        // channel and bot local types turn on just their own search.
        if ("global_search".equals(searchType) || "user_search".equals(searchType) || "u_g_search".equals(searchType)) {
            user = searchFriend(searchValue);
        }
        if ("global_search".equals(searchType) || "group_search".equals(searchType) || "u_g_search".equals(searchType)) {
            group = searchGroup(searchValue);
        }
        if ("global_search".equals(searchType)||"l_c_search".equals(searchType)){
            channel = searchChannel(searchValue);
        }
        if ("global_search".equals(searchType)||"l_b_search".equals(searchType)){
            bot = searchBot(searchValue);
        }

        // The query keeps rows whose status is not "hide", optionally limited to one conversation.
        // Of those it keeps three kinds: text or article messages from others that match the
        // keyword and are "never_burn"; any call-type row, whatever its content; and text or
        // article messages sent by the current user that match the keyword. When
        // AKeyManager.isSecurity() is false, both text branches also require security "plain".
        if ("global_search".equals(searchType) || "msg_search".equals(searchType) || "single_msg_search".equals(searchType)||"b-m-s".equals(searchType)
                ||"ch-m-s".equals(searchType)||"group_msg_search".equals(searchType)) {
            mergeMessage = true;
            // Columns are aliased c1 to c10; SearchResultMapper reads rows back under these names.
            sb.append("select with as ");
            sb.append("c1");
            sb.append(",content as ");
            sb.append("c2");
            sb.append(",chatType as ");
            sb.append("c3");
            sb.append(",timestamp as ");
            sb.append("c4");
            sb.append(",src as ");
            sb.append("c5");
            sb.append(",unique_id as ");
            sb.append("c6");
            sb.append(",destroy as ");
            sb.append("c7");
            sb.append(",security as ");
            sb.append("c8");
            sb.append(",attachment as ");
            sb.append("c9");
            sb.append(",type as ");
            sb.append("c10");
            sb.append(" from im_msg_his where ");
            sb.append(" status !=");
            sb.append("\"hide\" ");
            // The with = ? placeholder comes before both LIKE placeholders, so the conversation
            // value must be first in the argument array.
            if (singleMsgSearchWith != null) {
                // bound as the first query argument
                sb.append(" and with = ? ");
            }
            // Both LIKE branches and the call-type alternatives sit inside one outer pair of
            // parentheses, so the status, with and chatType conditions apply to every branch.
            sb.append(" and ((content like ? and destroy=\"never_burn\" and src != \"");
            sb.append(akeyId + "\" ");
            //not security
            if (!AKeyManager.isSecurity()) {
                sb.append(" and security =");
                sb.append("\"" + "plain" + "\" ");
            }
            sb.append(" and (type=\"" + "text" + "\"");
            sb.append(" or type=\"" + "articles" + "\")) ");
            sb.append(" or type = \"" + "sip_call" + "\"");
            sb.append(" or type = \"" + "voip_call" + "\"");
            sb.append(" or type = \"" + "ak_call" + "\"");
            sb.append(" or type = \"" + "call" + "\"");
            sb.append(" or (content like ? ");
            sb.append(" and src = \"");
            sb.append(akeyId + "\" ");

            //not security
            if (!AKeyManager.isSecurity()) {
                sb.append(" and security =");
                sb.append("\"" + "plain" + "\" ");
            }
            sb.append(" and (type=\"" + "text" + "\"");
            sb.append(" or type=\"" + "articles" + "\")");
            sb.append(" ))");
        }
        // The chatType condition is appended after the closing parentheses, so it restricts all
        // three branches, call rows included.
        if ("single_msg_search".equals(searchType)) {
            sb.append(" and chatType = \"");
            sb.append("single" + "\"");
        } else if ("ch-m-s".equals(searchType)) {
            sb.append(" and chatType = \"");
            sb.append("channel" + "\"");
        } else if ("b-m-s".equals(searchType)) {
            sb.append(" and chatType = \"");
            sb.append("bot" + "\"");
        } else if ("group_msg_search".equals(searchType)) {
            sb.append(" and chatType = \"");
            sb.append("group" + "\"");
        }


        // Only the message-query types use these values. The two entries fill the two content LIKE
        // placeholders.
        String[] params = null;
        if ("global_search".equals(searchType)) {
            params = new String[]{
                    msgParam,
                    msgParam
            };
        } else if ("u_g_search".equals(searchType)) {
            params = new String[]{
                    msgParam,
                    msgParam,
                    msgParam,
                    msgParam,
                    msgParam,
                    msgParam,
                    msgParam,
                    msgParam,
                    msgParam,
                    msgParam,
                    msgParam,
            };
        } else if ("user_search".equals(searchType)) {
            params = new String[]{
                    msgParam,
                    msgParam,
                    msgParam,
                    msgParam,
                    msgParam,
                    msgParam
            };
        } else if ("group_search".equals(searchType)) {
            params = new String[]{
                    msgParam,
                    msgParam,
                    msgParam,
                    msgParam,
                    msgParam
            };
        } else if ("msg_search".equals(searchType) || "single_msg_search".equals(searchType)||"ch-m-s".equals(searchType)
                ||"b-m-s".equals(searchType)||"group_msg_search".equals(searchType)) {
            params = new String[]{
                    msgParam,
                    msgParam
            };
        } else if ("l_c_search".equals(searchType)) {
            //search channel
            Logger.i(tag, "search channel");
        }else if("l_b_search".equals(searchType)){
            Logger.i(tag,"search bot");
        }else {
            // Returns early with one empty list, so nothing is written to the cache for this
            // search.
            Logger.w(tag, "unknown search:" + searchType);
            return Observable.create(e -> {
                e.onNext(new ArrayList<>());
                e.onComplete();
            });
        }
        Logger.i(tag, " search type:" + searchType + ",search sql:" + sb.toString());
        // The query arguments are rebuilt when a conversation is given. For example, with a
        // conversation value w and two LIKE values the array becomes [w, %v%, %v%], matching the
        // order of the three placeholders.
        if (mergeMessage) {
            String[] queryParams = params;
            if (singleMsgSearchWith != null && params != null) {
                queryParams = new String[params.length + 1];
                queryParams[0] = singleMsgSearchWith;
                System.arraycopy(params, 0, queryParams, 1, params.length);
            }
            String[] finalParams = queryParams;
            // This Observable has no scheduler of its own, so the database query runs on whichever
            // thread subscribes to it inside the zip chain.
            msg = Observable.create(e -> {
                long t1 = System.currentTimeMillis();
                List<SearchResultModel> model = getDbHelper().queryForList(new SearchResultMapper(this, searchValue), sb.toString(), finalParams);
                long t2 = System.currentTimeMillis();
                Logger.w(tag, "search time-query database consume time:" + (t2 - t1));
                e.onNext(model);
                e.onComplete();
            });
        }


        // Seed for the chain: one fresh empty list per subscription, which every zip step below
        // appends to.
        Observable<List<SearchResultModel>> zip = Observable.create(e -> {
            e.onNext(new ArrayList<>());
            e.onComplete();
        });

        // each zip appends the new partial result to the accumulated list
        if (user != null) {
            // Each source emits exactly one list and completes, so each zip also emits exactly
            // once. Because the accumulated list is passed through, the final list holds users,
            // groups, messages, channels and bots in that order. A null partial list is skipped.
            zip = Observable.zip(user, zip,
                    (found, merged) -> {
                        if (found != null) {
                            merged.addAll(found);
                        }
                        return merged;
                    });
        }
        if (group != null) {
            zip = Observable.zip(group, zip,
                    (found, merged) -> {
                        if (found != null) {
                            merged.addAll(found);
                        }
                        return merged;
                    });
        }
        if (msg != null) {
            zip = Observable.zip(msg, zip,
                    (found, merged) -> {
                        if (found != null) {
                            merged.addAll(found);
                        }
                        return merged;
                    });
        }
        if(channel!=null){
            zip = Observable.zip(channel,zip, (found, merged) -> {
                if (found != null) {
                    merged.addAll(found);
                }
                return merged;
            });
        }
        if(bot!=null){
            zip = Observable.zip(bot,zip, (found, merged) -> {
                if (found != null) {
                    merged.addAll(found);
                }
                return merged;
            });
        }
        // Sorting and caching happen as a side effect; the combined list itself is returned
        // unsorted, though its models have been trimmed in place.
        zip = zip.map((list) -> {
            sortAndSaveResults(list, searchValue, searchTime);
            return list;
        });



        return zip;
    }

    /**
     * Scans the friends map on a new thread and emits one list. Each friend is checked by akeyId,
     * display name, region and remark, and friends with no hit are skipped. The kept ones become
     * type-1 models carrying the User object, keyed by the user's name, with the display name as
     * the title.
     */
    public Observable<List<SearchResultModel>> searchFriend(String key) {

        return Observable.<List<SearchResultModel>>create(   e -> {
            long t1 = System.currentTimeMillis();
            Iterator<Map.Entry<String, User>> iterator = UserManager.getInstance().getmFriendsMap().entrySet().iterator();
            List<SearchResultModel> resultList = new ArrayList<>();
            while (iterator.hasNext()) {
                Map.Entry<String, User> next = iterator.next();
                User user = next.getValue();
                String jid_name = user.getName();
                String remark = user.getRemark();
                String region = user.getRegion();
                String remarkNickName = user.getRemarkNickName();
                boolean phoneIsShowToMe = user.isShowPhoneNumber();
                String akeyId = user.getAkeyId();
                String phone = user.getPhone();

                SparseArray<String> map = new SparseArray<>();
                addIfContains(map, akeyId, 4098, key);
                // The phone number is checked only when the friend shows it to the current user
                // and the key is at least four characters. For example, "123" never matches a
                // phone number, while "1234" can.
                if (phoneIsShowToMe && key.length() >= 4) {
                    addIfContains(map, phone, 4097, key);
                }
                // The title is the display name without organisation group. Both branches below
                // compare that same display name under the same field code.
                String nick_name = DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(user);
                if(!CommonUtils2.isEmptyString(remarkNickName)
                        && remarkNickName.toLowerCase().contains(key.toLowerCase())){
                    nick_name = DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(user);
                    addIfContains(map, nick_name, 4099, key);
                }else{
                    String nick = DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(user);
                    addIfContains(map, nick, 4099, key);
                }
                addIfContains(map, region, 4101, key);
                addIfContains(map, remark, 4100, key);
                if (map.size() < 1) {
                    continue;
                }
                SearchResultModel searchResultModel = new USearchResultModel(1, jid_name, map, 1, nick_name,user);
                resultList.add(searchResultModel);
            }
            long t2 = System.currentTimeMillis();
            Logger.w(tag, "check search friend time diff:" + (t2 - t1)+",thread:"+Thread.currentThread().getName()+
                    ",size:"+resultList.size());
            e.onNext(resultList);
            e.onComplete();
        }
        ).subscribeOn(Schedulers.newThread());
    }

    /**
     * Scans the joined groups on a new thread. For each group it can emit one model per matching
     * member, plus one group-level model when the group's akeyId or news matches or its nickname
     * contains the key. All of them are type 3 and keyed by the group's simple name, so
     * sortAndSaveResults later merges them into one entry per group.
     */
    public Observable<List<SearchResultModel>> searchGroup(String key) {


        return Observable.<List<SearchResultModel>>create( e -> {
            long t1 = System.currentTimeMillis();
            Iterator<Map.Entry<String, Group>> groupIterator = GroupManager.getInstance().getGroups().entrySet().iterator();
            List<SearchResultModel> resultList = new ArrayList<>();
            while (groupIterator.hasNext()) {
                Map.Entry<String, Group> next = groupIterator.next();
                Group g = next.getValue();
                SparseArray<String> map = new SparseArray<>();
                String simpleName = g.getSimpleName();
                String nickName = g.getNickName();
                String news = g.getNews();
                String akeyId = g.getAkeyId();
                addIfContains(map, akeyId, 4353, key);
                addIfContains(map, news, 4355, key);
                // Groups limited by the member-hide property produce no result at all, even when
                // their akeyId or news already matched.
                if(GroupManager.getInstance().isLimitedByMemberHideProperty(simpleName)){
                    Logger.w(tag,"member hide limit it:"+simpleName);
                    continue;
                }
                // Each member whose nickname contains the key gets its own model. Only that single
                // member entry is stored, so the entries can be concatenated later.
                Iterator<Map.Entry<String, GroupUser>> it = g.getMemberMap().entrySet().iterator();
                while (it.hasNext()) {
                    GroupUser next1 = it.next().getValue();
                    User user = next1.getUser();
                    String nickName1 = user.getNickName();
                    SparseArray<String> map1 = new SparseArray<>();
                    // The nickname is wrapped as a one-element JSON array string, for example
                    // ["ab"]. sortAndSaveResults parses and joins these arrays, and
                    // trimAroundKeyword leaves them unchanged.
                    JSONArray array = new JSONArray(1);
                    array.add(nickName1);
                    addIfContains(map1, array.toJSONString(), 4354, key);
                    if (map1.size() < 1) {
                        continue;
                    }
                    SearchResultModel searchResultModel = new GSearchResultModel(3, simpleName, map1, 1, nickName);
                    resultList.add(searchResultModel);
                }


                // The group nickname is checked directly rather than through addIfContains, so a
                // nickname-only match adds an entry with an empty field map.
                if (map.size() < 1 && !nickName.toLowerCase().contains(key.toLowerCase())) {
                    continue;
                }
                SearchResultModel searchResultModel = new GSearchResultModel(3, simpleName, map, 1, nickName);
                resultList.add(searchResultModel);
            }
            long t2 = System.currentTimeMillis();
            Logger.w(tag, "check search group time diff:" + (t2 - t1)+",thread:"+Thread.currentThread().getName()+
                    ",size:"+resultList.size());
            e.onNext(resultList);
            e.onComplete();
        }
        ).subscribeOn(Schedulers.newThread());
    }

    /**
     * Synchronous server lookup of public groups, asking for page 1 with the largest page size. It
     * returns null when the server gives nothing, a zero total, or only groups already known
     * locally. Otherwise each new group is registered as a temporary group and turned into a
     * trimmed type-14 model, and the list is cached under "stg_group_search".
     */
    public ArrayList<SearchResultModel> searchPublicGroupFromServer(String key, long currentTimeMills) {
        PublicGroupInfo info = GroupManager.getInstance().queryPublicGroup(key, 1, Integer.MAX_VALUE, false);
        long totalCount = 0;
        ArrayList<SearchResultModel> finalReturn = null;
        List<Group> tempGroups = null;
        if (info == null) {
            return null;
        }

        totalCount = info.mTotalCount;
        tempGroups = info.mGroups;

        if (tempGroups == null || totalCount == 0) {
            Logger.w(tag, "temp groups is null or size is zero");
            return null;
        }
        ArrayList<Group> newGroupList = null;
        for (Group group : tempGroups) {
            // Null entries and groups already known by simple name are dropped; only the rest are
            // added to the temporary groups.
            if (group != null && GroupManager.getInstance().getGroupBySimpleName(group.getSimpleName()) == null) {
                if (newGroupList == null) {
                    newGroupList = new ArrayList<>();
                }
                GroupManager.getInstance().addOneIntoTempGroup(group);
                newGroupList.add(group);
            }
        }

        if (newGroupList != null) {
            finalReturn = new ArrayList<SearchResultModel>(2);
            for (Group group : newGroupList) {
                SparseArray<String> searchedField = new SparseArray<String>();
                String jid = group.getSimpleName();
                String nickName = group.getNickName();
                String news = group.getNews();
                String akeyId = group.getAkeyId();
                addIfContains(searchedField, akeyId, 4353, key);
                addIfContains(searchedField, news, 4355, key);
                StgGSearchResultModel agSearchResultModel = new StgGSearchResultModel(14, jid, searchedField,
                        1, nickName);
                trimAroundKeyword(agSearchResultModel, key);
                finalReturn.add(agSearchResultModel);
                Logger.i(tag, "search public group:" + agSearchResultModel.toString());
            }
            // Written only when at least one new group was found, so a search that finds none
            // leaves any earlier cache entry in place.
            putSearchedData(searchKey(currentTimeMills, "stg_group_search"), finalReturn);
        }

        return finalReturn;

    }

    /**
     * Wraps searchPublicGroupFromServer in an Observable that always emits exactly one list. A
     * null result or a thrown exception becomes an empty list. No scheduler is set, so the
     * blocking call runs on the subscribing thread unless the caller adds one.
     */
    public Observable<ArrayList<SearchResultModel>> searchPublicGroupFromServerWithRx(String key, long currentTimeMills) {
        return Observable.create(e -> {
            long t1 = System.currentTimeMillis();
            ArrayList<SearchResultModel> models = null;
            try {
                models = searchPublicGroupFromServer(key, currentTimeMills);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            long t2 = System.currentTimeMillis();
            Logger.i(tag, "search time-public group,consume time:" + (t2 - t1));
            if (models == null) {
                e.onNext(new ArrayList<>());
            } else {
                e.onNext(models);
            }
            e.onComplete();
        });
    }

    /**
     * Synchronous server lookup of public users with the same paging and null rules as the group
     * search. Strangers are kept only if they are neither contacts nor the current user. Of those,
     * only users in the current user's organisation become type-13 models, which are trimmed and
     * cached under "stg_user_search".
     */
    public ArrayList<SearchResultModel> searchPublicUserFromServer(String key, long currentTimeMills) {
        AddressBookInfo info = UserManager.getInstance().queryPublicUser(key, 1, Integer.MAX_VALUE, false);
        long totalCount = 0;
        ArrayList<SearchResultModel> finalReturn = null;
        List<User> tempUsers = null;
        if (info == null) {
            return null;
        }
        totalCount = info.mTotalCount;
        tempUsers = info.mUsers;

        if (tempUsers == null || totalCount == 0) {
            Logger.w(tag, "temp users is null or size is zero");
            return null;
        }
        ArrayList<User> newUsers = null;
        for (User temp : tempUsers) {
            // Contacts are checked by JID and the current user by name; both are excluded before
            // anything is stored.
            if (temp != null && !UserManager.getInstance().contactersContainsKey(temp.getJID())
                    && !AppConfigManager.getInstance().getUsername().equals(temp.getName())) {
                if (newUsers == null) {
                    newUsers = new ArrayList<>();
                }
                // Every stranger that passes the contact check is added to memory here, before the
                // organisation check below, so users filtered out later stay in memory.
                UserManager.getInstance().addOneStrangerIntoRam(temp);
                newUsers.add(temp);
            }
        }
        if (newUsers != null) {
            finalReturn = new ArrayList<SearchResultModel>(2);
            for (User tempUs : newUsers) {
                // Users outside the organisation are skipped here. They are not added as temporary
                // users and produce no result model.
                if(!EnterpriseManager.getInstance().inMyOrganization(tempUs)){
                    Logger.i(tag,"searched user "+tempUs.getAkeyId()+", name "+tempUs.getNickName()+
                            " not in my orgnization, ignored");
                    continue;
                }
                UserManager.getInstance().addOneTempUser(tempUs);
                SparseArray<String> searchedField = new SparseArray<String>();
                String jid = tempUs.getName();
                jid.substring(1);
                String nickName = tempUs.getDisplayNickName();
                String akeyId = tempUs.getAkeyId();
                String region = tempUs.getRegion();
                String remark = tempUs.getRemarkNickName();
                addIfContains(searchedField, akeyId, 4098, key);
                addIfContains(searchedField, region, 4101, key);
                addIfContains(searchedField, remark, 4100, key);
                StgUSearchResultModel agSearchResultModel = new StgUSearchResultModel(13, jid, searchedField,
                        1, nickName);
                trimAroundKeyword(agSearchResultModel, key);
                finalReturn.add(agSearchResultModel);
                Logger.i(tag, "search public user:" + agSearchResultModel.toString());
            }
            // Stored even when the organisation check removed every user, so an empty list, not
            // null, can be cached and returned.
            putSearchedData(searchKey(currentTimeMills, "stg_user_search"), finalReturn);
        }
        return finalReturn;
    }

    /**
     * Same wrapper as searchPublicGroupFromServerWithRx: it emits one list, which is empty on null
     * or on an exception, and then completes.
     */
    public Observable<ArrayList<SearchResultModel>> searchPublicUserFromServerWithRx(String key, long currentTimeMills) {
        return Observable.create(e -> {
            long t1 = System.currentTimeMillis();
            ArrayList<SearchResultModel> r = null;
            try {
                r = searchPublicUserFromServer(key, currentTimeMills);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (r == null) {
                e.onNext(new ArrayList<SearchResultModel>());
            } else {
                e.onNext(r);
            }
            long t2 = System.currentTimeMillis();
            Logger.i(tag, "search time-public user,consume time:" + (t2 - t1));
            e.onComplete();
        });
    }




    /**
     * Fetches the shared QueryExecutor on the first message query and reuses it for every later
     * query.
     */
    private QueryExecutor getDbHelper() {
        if (dbHelper == null) {
            Logger.w(tag, "dbhelper is null get it");
            dbHelper = QueryExecutor.getDataBaseHelper();
        }
        return dbHelper;
    }


    /**
     * Post-processes the combined local results. Each model is trimmed, then routed by type:
     * friends, groups, channels, bots, messages split by chat type, and call logs. Group entries
     * with the same name are merged. Each non-empty category is sorted with its comparator and
     * cached under searchKey(searchTime, name). Empty categories are not stored, so their earlier
     * cache entries stay as they were. Models of other types, such as server models, are dropped.
     */
    private void sortAndSaveResults(List<SearchResultModel> list, String searchValue, long searchTime) {
        if (list != null) {
            long t1 = System.currentTimeMillis();
            ArrayList<SearchResultModel> userList = new ArrayList<>();
            ArrayList<SearchResultModel> gList = new ArrayList<>();
            ArrayList<SearchResultModel> channelList = new ArrayList<>();
            ArrayList<SearchResultModel> botList = new ArrayList<>();
            SparseArray<SearchResultModel> temA = new SparseArray<>();//temp array for sort group result,combine the team things into one
            ArrayList<SearchResultModel> singleMsgList = new ArrayList<>();
            ArrayList<SearchResultModel> channelMsgList = new ArrayList<>();
            ArrayList<SearchResultModel> botMsgList = new ArrayList<>();
            ArrayList<SearchResultModel> groupMsgList = new ArrayList<>();
            ArrayList<SearchResultModel> callLogList = new ArrayList<>();
            for (SearchResultModel searchResultModel : list) {
                if(searchResultModel==null){
                    continue;
                }
                // Trimming runs before grouping; the member JSON arrays stored under 4354 are
                // skipped by trimAroundKeyword, so they can still be parsed below.
                trimAroundKeyword(searchResultModel, searchValue);
                int type = searchResultModel.getType();
                if (1 == type) {
                    userList.add(searchResultModel);
                } else if (3 == type) {
                    // The first model seen for a group hash is kept. Later ones contribute only
                    // their 4354 member arrays, which are appended into the kept model's content
                    // array; their other matched fields are not copied. For example, entries
                    // holding ["ab"] and then ["cd"] leave ["ab","cd"] on the first entry.
                    int m = searchResultModel.getName().hashCode();
                    GSearchResultModel temp = (GSearchResultModel) temA.get(m);
                    if (temp == null) {
                        temA.put(m, searchResultModel);
                    } else {
                        SparseArray<String> tempContent = temp.getmContentArray();
                        String tm = tempContent.get(4354);
                        GSearchResultModel groupModel = (GSearchResultModel) searchResultModel;
                        // When the kept model has no member list yet, it starts from the incoming
                        // array alone.
                        if (tm == null) {
                            JSONArray tempArray = new JSONArray();
                            String s = groupModel.getmContentArray().get(4354);
                            if (s != null) {
                                tempArray.addAll(JSON.parseArray(s));
                                tempContent.put(4354, tempArray.toJSONString());
                            }
                        } else {
                            JSONArray tempArray = JSON.parseArray(tm);
                            String s = groupModel.getmContentArray().get(4354);
                            if (s != null) {
                                tempArray.addAll(JSON.parseArray(s));
                                tempContent.put(4354, tempArray.toString());
                            }
                        }
                    }
                }else if( 19 == type){
                    // Channel results, and channel messages below, are kept only when
                    // AppConfigManager reports channel support; bots and bot messages follow the
                    // same rule for bot support.
                    if(AppConfigManager.isSupportChannel()) {
                        channelList.add(searchResultModel);
                    }else{
                        Logger.w(tag,"not support channel");
                    }
                }else if(23==type){
                    if(AppConfigManager.isSupportBot()) {
                        botList.add(searchResultModel);
                    }else{
                        Logger.w(tag,"not support bot");
                    }
                }else if (5 == type) {
                    // Message models are split by chat type; a chat type other than single,
                    // channel, bot or group is dropped.
                    MSearchResultModel mSearchResultModel = (MSearchResultModel) searchResultModel;
                    if ("single".equals(mSearchResultModel.getmChatType())) {
                        singleMsgList.add(searchResultModel);
                    } else if ("channel".equals(mSearchResultModel.getmChatType())) {
                        if(AppConfigManager.isSupportChannel()) {
                            channelMsgList.add(searchResultModel);
                        }else{
                            Logger.w(tag,"not support channel");
                        }
                    } else if ("bot".equals(mSearchResultModel.getmChatType())) {
                        if(AppConfigManager.isSupportBot()) {
                            botMsgList.add(searchResultModel);
                        }else{
                            Logger.w(tag,"is not support bot");
                        }
                    }else if("group".equals(mSearchResultModel.getmChatType())){
                        groupMsgList.add(searchResultModel);
                    }
                } else if(10==type){
                    callLogList.add(searchResultModel);
                }

            }
            long t2 = System.currentTimeMillis();
            Logger.w(tag, "search time-order data consume time:" + (t2 - t1));


            // The merged group entries are copied out of the temporary array in key order, and the
            // comparator sorts them afterwards.
            int gSize = temA.size();
            if (gSize > 0) {
                for (int i = 0; i < gSize; i++) {
                    SearchResultModel searchResultModel = temA.get(temA.keyAt(i));
                    gList.add(searchResultModel);
                }
            }
            // Cached under the same type names that getSearchedData callers pass back, paired with
            // searchTime.
            if (userList.size() > 0) {
                Collections.sort(userList, new SearchResultComparator(1));
                putSearchedData(searchKey(searchTime,"user_search"), userList);//user

            }
            if (gList.size() > 0) {
                Collections.sort(gList, new SearchResultComparator(3));
                putSearchedData(searchKey(searchTime,"group_search"), gList);

            }
            if(channelList.size()>0){
                Collections.sort(channelList,new SearchResultComparator(19));
                putSearchedData(searchKey(searchTime,"l_c_search"),channelList);
            }
            if(botList.size()>0){
                Collections.sort(botList,new SearchResultComparator(23));
                putSearchedData(searchKey(searchTime,"l_b_search"),botList);
            }

            if (singleMsgList.size() > 0) {
                Collections.sort(singleMsgList, new SearchResultComparator(5));
                putSearchedData(searchKey(searchTime,"single_msg_search"), singleMsgList);
            }
            if (channelMsgList.size() > 0){
                Collections.sort(channelMsgList,new SearchResultComparator(5));
                putSearchedData(searchKey(searchTime,"ch-m-s"),channelMsgList);
            }
            if (botMsgList.size() > 0){
                Collections.sort(botMsgList,new SearchResultComparator(5));
                putSearchedData(searchKey(searchTime,"b-m-s"),botMsgList);
            }

            if (groupMsgList.size() > 0){
                Collections.sort(groupMsgList,new SearchResultComparator(5));
                putSearchedData(searchKey(searchTime,"group_msg_search"),groupMsgList);
            }

            if(callLogList.size()>0){
                Collections.sort(callLogList,new SearchResultComparator(10));
                putSearchedData(searchKey(searchTime,"calllog_search"),callLogList);
            }
            long t3 = System.currentTimeMillis();
            Logger.w(tag, "search time-sort searched data consume time:" + (t3 - t2)+",all time diff:"+(t3-t1));

        }
    }


    /**
     * Stores the original, not lower-cased, content under the given field code when it contains
     * param, ignoring case. A later match under the same code replaces the earlier one. Null or
     * empty content adds nothing. For example, "HelloWorld" with param "world" stores
     * "HelloWorld". The same array is returned so calls can be chained.
     */
    final SparseArray<String> addIfContains(SparseArray<String> sparseArray, String content, int type, String param) {
        if(content==null){
            return sparseArray;
        }
        String lowCaseContent = content.toLowerCase();
        if (!CommonUtils2.isEmptyString(content) && lowCaseContent.contains(param.toLowerCase())) {
            sparseArray.put(type,content);
        }
        return sparseArray;
    }


    /**
     * Shortens each matched field in place, so it starts near the keyword. The model's type picks
     * its content array; types without a case leave the array null, and their content is not
     * changed.
     */
    private void trimAroundKeyword(SearchResultModel searchResultModel, String param) {
        SparseArray<String> contentArray = null;
        switch (searchResultModel.getType()) {
            case 1:
                contentArray = ((USearchResultModel) searchResultModel).getmContentArray();
                break;
            case 3:
                contentArray = ((GSearchResultModel) searchResultModel).getmContentArray();
                break;
            case 5:
                contentArray = ((MSearchResultModel) searchResultModel).getmContentArray();
                break;
            case 14:
                contentArray = ((StgGSearchResultModel) searchResultModel).getmContentArray();
                break;
            case 13:
                contentArray = ((StgUSearchResultModel) searchResultModel).getmContentArray();
                break;
            case 20:
                contentArray = ((StgChannelSearchResultModel)searchResultModel).getmContentArray();
                break;
            case 19:
                contentArray = ((ChannelSearchResultModel)searchResultModel).getmContentArray();
                break;
            case 10:
                contentArray = ((CSearchResultModel)searchResultModel).getmContentArray();
                break;

        }
        if (contentArray != null) {
            int mContentMapSize = contentArray.size();
            for (int i = 0; i < mContentMapSize; i++) {
                int arrayKey = contentArray.keyAt(i);
                String content = contentArray.get(arrayKey);
                // group member entries hold a JSON array and are left untouched
                if(4354 == arrayKey){
                    continue;
                }
                // A field is cut only when the model has more than one field or the field is
                // longer than 20 characters; a single short field is kept whole.
                if (mContentMapSize > 1||content.length()>20) {
                    int mKeywordIndex = content.toLowerCase().indexOf(param.toLowerCase());
                    // The cut starts five characters before the first case-insensitive match, and
                    // "..." is added only if that start is past the first character. For example,
                    // "the quick brown fox jumps" with "fox" (index 16) becomes "...rown fox
                    // jumps". A match at index 5 keeps the whole string with no prefix, and a
                    // missing keyword (index -1) also keeps it whole.
                    int mSubStringBegin = Math.max((mKeywordIndex - 5), 0);
                    boolean isPrefixNeedAppended = mKeywordIndex - 5 > 0;
                    String mNewStr = content.substring(mSubStringBegin);
                    if (isPrefixNeedAppended) {
                        mNewStr = "..." + mNewStr;
                    }
                    contentArray.put(arrayKey,mNewStr);
                }
            }
        }
    }

    /**
     * Replaces any list already stored under this key.
     */
    private void putSearchedData(int key, ArrayList<SearchResultModel> r) {
        getmSearchedDataSet().put(key, r);
    }


    /**
     * Hashes the time and type name joined as one string; for example, 1000 and "user_search" give
     * "1000user_search".hashCode(). Writers and readers must pass the same pair to reach the same
     * entry.
     */
    private int searchKey(long time, String searchType) {
        return (time + searchType).hashCode();
    }

}
