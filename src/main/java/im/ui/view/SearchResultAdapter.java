/*
 * Adapts a list of SearchResultModel objects for an Android list view. Each model's type code is
 * both its view type and the switch key that picks a layout, a holder class and a binding branch
 * in getView. Detail rows show an avatar from bindAvatar, a highlighted name and up to two matched
 * fields. Title rows show a heading, and the remaining rows show a count or a fixed prompt. The
 * bind*Text helpers label each matched field, trim it around the keyword and color the keyword.
 * The keyword and click listeners are set by the caller and apply to rows bound afterwards.
 */
package im.ui.view;

import ak.im.module.AKBot;
import ak.im.module.AKChannel;
import ak.im.module.BotSearchResultModel;
import ak.im.module.CSearchResultModel;
import ak.im.module.ChannelSearchResultModel;
import ak.im.module.GSearchResultModel;
import ak.im.module.Group;
import ak.im.module.MSearchResultModel;
import ak.im.module.SearchResultModel;
import ak.im.module.StgBotSearchResultModel;
import ak.im.module.StgChannelSearchResultModel;
import ak.im.module.StgGSearchResultModel;
import ak.im.module.StgUSearchResultModel;
import ak.im.module.USearchResultModel;
import ak.im.module.User;
import ak.im.sdk.manager.BotManager;
import ak.im.sdk.manager.ChannelManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.AvatarManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.UserManager;
import ak.im.modules.display_name.DisplayNameHelper;
import ak.im.oem.OEMConfig;

import app.comm.ByteArrayUtils;
import app.im.ColorRes;
import app.im.DrawableIds;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.CommonUtils2;
import app.im.utils.Logger;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * Holds one list and one set of listeners for all rows. Adding a type code means adding a branch
 * to each of the three switches in getView, plus a case in bindAvatar if the row shows an avatar.
 * The code must also stay below getViewTypeCount().
 */
public class SearchResultAdapter extends BaseAdapter{
    /**
     * Search text used for every highlight. Matching lowercases the field content but never this
     * string, so only a keyword given in lower case matches letters regardless of case. Each
     * colored span is keyword.length() characters long. The value is replaced through
     * setmSearchKeyWords.
     */
    private String keyword = "";
    /**
     * Number of characters of context kept on each side of the keyword when truncateAroundKeyword
     * trims a field, and after the keyword in bindMsgText.
     */
    private int maxKeywordLength = 3;
    /**
     * Held by reference, not copied: the constructor and refreshList store the caller's list, and
     * removeAResult removes from that same list. Null is allowed and shows as zero rows.
     */
    private List<SearchResultModel> results;
    private LayoutInflater inflater;
    /**
     * Row click handler for every bound row type except type 12 titles. getView puts it on each
     * holder's view and stores the row's model as that view's tag, so the handler recovers the
     * clicked result through getTag(). When it is null, neither the listener nor the tag is set.
     */
    private View.OnClickListener itemListener;
    /**
     * Click handler for the op button of type 14 rows; the row's model is stored as the button tag
     * alongside it.
     */
    private View.OnClickListener joinGroupListener;
    /**
     * Click handler for the op button of type 13 rows, with the row's model stored as the button
     * tag.
     */
    private View.OnClickListener addUserListener;
    /**
     * Click handler for the op button of type 20 rows, with the row's model stored as the button
     * tag.
     */
    private View.OnClickListener followChannelListener;

    /**
     * Like every listener setter here, this only affects rows bound later. Rows already on screen
     * keep what getView gave them until they are rebound, for instance after notifyDataSetChanged.
     */
    public void setFollowBotListener(View.OnClickListener followBotListener) {
        this.followBotListener = followBotListener;
    }

    /**
     * Click handler for the op button of type 24 rows, with the row's model stored as the button
     * tag.
     */
    private View.OnClickListener followBotListener;

    /**
     * Source of every string and color the bind steps look up, so it must stay usable for as long
     * as rows are bound.
     */
    private Context context;

    /**
     * Stores result by reference and takes the LayoutInflater from c's system services, so every
     * later inflation uses c's resources.
     */
    public SearchResultAdapter(Context c, List<SearchResultModel> result){
        results = result;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = c;
    }

    /**
     * Views of a type 23 row. Types 1, 3, 10, 19 and 23 all inflate search_result_u_g_item; this
     * holder has the same children as GroupHolder and no org line.
     */
    class BotHolder{
        private View view;
        private ImageView avatar;
        private TextView displayName;
        private TextView t1;
        private TextView t2;
    }


    /**
     * Views of a type 19 row, taken from search_result_u_g_item.
     */
    class ChannelHolder{
        private View view;
        private ImageView avatar;
        private TextView displayName;
        private TextView t1;
        private TextView t2;
    }

    /**
     * A row from search_result_more_item: clickable area view and title. All the other More*
     * holders and SearchMoreHolder share this shape.
     */
    class MoreUserHolder{
        private View view;
        private TextView title;
    }

    /**
     * Used by type 17 rows, whose title is the fixed search_more_after_click string rather than a
     * count.
     */
    class SearchMoreHolder{
        private View view;
        private TextView title;
    }

    /**
     * Used by type 6 rows.
     */
    class MoreMsgHolder{
        private View view;
        private TextView title;
    }

    /**
     * Views of a type 24 row from search_result_remote_item; opButton gets the follow_bot text and
     * followBotListener.
     */
    class StgBotRemoteHolder{
        private View view;
        private ImageView avatar;
        private TextView displayName;
        private TextView t1;
        private TextView t2;
        private Button opButton;
    }

    /**
     * Used by type 22 rows.
     */
    class MoreBotHolder{
        private View view;
        private TextView title;
    }
    /**
     * Avatar for type 23 rows, and for type 5 rows whose chat type is bot; the bot is looked up by
     * the model's name. When the lookup fails, the default bot drawable is set explicitly, so a
     * recycled ImageView does not keep the previous row's avatar.
     */
    private void loadBotAvatar(ImageView img,SearchResultModel m){
        AKBot bot = BotManager.getSingleton().getBotByName(m.getName());
        if(bot == null){
            Logger.w("SearchResultAdapter","channel is null some error happened");
            img.setImageResource(DrawableIds.ic_default_bot);
            return;
        }
        AvatarManager.getInstance().displayBot(bot.avatarKey,img);
    }
    /**
     * Used by type 18 rows.
     */
    class MoreChannelHolder{
        private View view;
        private TextView title;
    }
    /**
     * Views of a type 20 row from search_result_remote_item; opButton gets the follow_channel text
     * and followChannelListener.
     */
    class ChannelRemoteHolder{
        private View view;
        private ImageView avatar;
        private TextView displayName;
        private TextView t1;
        private TextView t2;
        private Button opButton;
    }

    /**
     * Avatar for type 19 rows and for type 5 rows whose chat type is channel, looked up by the
     * model's name. A miss sets the default channel drawable, so a reused view is always
     * overwritten.
     */
    private void loadChannelAvatar(ImageView img,SearchResultModel m){
        AKChannel channel = ChannelManager.getSingleton().getChannelByName(m.getName());
        if(channel == null){
            Logger.w("SearchResultAdapter","channel is null some error happened");
            img.setImageResource(DrawableIds.ic_default_channel);
            return;
        }
        AvatarManager.getInstance().displayChannel(channel.avatarKey,img);
    }

    /**
     * Used by type 21 rows.
     */
    class MoreStgHolder{
        private View view;
        private TextView title;
    }
    /**
     * Unlike the other detail holders, this one also has the org line (tv_org).
     */
    class UserHolder{
        private View view;
        private ImageView avatar;
        private TextView displayName;
        private TextView t1;
        private TextView org;
        private TextView t2;
    }
    /**
     * Avatar for type 3 rows and for type 5 rows whose chat type is group. The group is found with
     * getGroupBySimpleName on the model's name; a miss logs a warning and sets the default group
     * drawable.
     */
    private void loadGroupAvatar(ImageView img,SearchResultModel m){
        Group group=  GroupManager.getInstance().getGroupBySimpleName(m.getName());
        if(group == null){
            Logger.w("SearchResultAdapter","group is null some error happened");
            img.setImageResource(DrawableIds.ic_default_group);
            return;
        }
        AvatarManager.getInstance().displayGroupAvatar(group,img);
    }
    /**
     * Views of a type 3 row, taken from search_result_u_g_item.
     */
    class GroupHolder{
        private View view;
        private ImageView avatar;
        private TextView displayName;
        private TextView t1;
        private TextView t2;
    }
    /**
     * Avatar for type 24 rows. It looks the name up with getTempBotByName instead of getBotByName;
     * a miss shows the default bot drawable.
     */
    private void loadTempBotAvatar(ImageView img,SearchResultModel m){
        AKBot bot = BotManager.getSingleton().getTempBotByName(m.getName());
        if(bot == null){
            Logger.w("SearchResultAdapter","stg bot is null some error happened");
            img.setImageResource(DrawableIds.ic_default_bot);
            return;
        }
        AvatarManager.getInstance().displayBot(bot.avatarKey,img);
    }
    /**
     * Used by type 15 rows.
     */
    class MoreCountHolder{
        private View view;
        private TextView title;
    }
    /**
     * Avatar for type 20 rows, found with getTempChannelByName instead of getChannelByName; a miss
     * shows the default channel drawable.
     */
    private void loadTempChannelAvatar(ImageView img,SearchResultModel m){
        AKChannel channel = ChannelManager.getSingleton().getTempChannelByName(m.getName());
        if(channel == null){
            Logger.w("SearchResultAdapter","stg channel is null some error happened");
            img.setImageResource(DrawableIds.ic_default_channel);
            return;
        }
        AvatarManager.getInstance().displayChannel(channel.avatarKey,img);
    }
    /**
     * Views of a type 5 row from search_result_msg_item, with a single content line where the
     * other detail rows have t1 and t2.
     */
    class MsgHolder{
        private View view;
        private ImageView avatar;
        private TextView displayName;
        private TextView content;

    }
    /**
     * Avatar for type 14 rows, found with getOneGroupFromTempGroup instead of
     * getGroupBySimpleName; a miss shows the default group drawable.
     */
    private void loadTempGroupAvatar(ImageView img,SearchResultModel m){
        Group group=  GroupManager.getInstance().getOneGroupFromTempGroup(m.getName());
        if(group == null){
            Logger.w("SearchResultAdapter","stg group is null some error happened");
            img.setImageResource(DrawableIds.ic_default_group);
            return;
        }
        AvatarManager.getInstance().displayGroupAvatar(group,img);
    }
    /**
     * Used by type 16 rows.
     */
    class MoreAllHolder{
        private View view;
        private TextView title;
    }
    /**
     * Avatar for type 13 rows, found with getOneTempUser on the model's name; a miss shows
     * ic_default_male.
     */
    private void loadTempUserAvatar(ImageView img,SearchResultModel m){
        User f= UserManager.getInstance().getOneTempUser(m.getName());
        if(f == null){
            Logger.w("SearchResultAdapter"," stg user is null some error happened");
            img.setImageResource(DrawableIds.ic_default_male);
            return;
        }
        AvatarManager.getInstance().displayUserAvatar(f,img);
    }
    /**
     * Views of a type 10 row, taken from search_result_u_g_item.
     */
    class CallLogHolder{
        private View view;
        private ImageView avatar;
        private TextView displayName;
        private TextView t1;
        private TextView t2;
    }
    /**
     * Avatar for types 1 and 10, and for type 5 rows whose chat type is single.
     */
    private void loadUserAvatar(ImageView img,SearchResultModel m){
        User f = null;
        // When the model names the signed-in account, that account's own User from getUserMe is
        // used; any other name goes through getUserInfoByName. Either way, a null result falls
        // back to ic_default_male.
        if(AppConfigManager.getInstance().getUsername().equals(m.getName())){
            f = UserManager.getInstance().getUserMe();
        }else{
            f = UserManager.getInstance().getUserInfoByName(m.getName(), false, false);
        }
        if(f == null){
            Logger.w("SearchResultAdapter","user is null some error happened");
            img.setImageResource(DrawableIds.ic_default_male);
            return;
        }
        AvatarManager.getInstance().displayUserAvatar(f,img);
    }
    class MoreGroupHolder{
        private View view;
        private TextView title;
    }
    /**
     * 通过m的type和ChatType设置头像
     * @param userImg
     * @param m
     */
    protected void bindAvatar(ImageView userImg,SearchResultModel m) {
        // Dispatches on the same type code getView uses. Types with no case here, such as count
        // and title rows, leave the ImageView untouched.
        int type;
        // A null model only logs a warning; the ImageView keeps whatever it showed before.
        if (m == null) {
            Logger.w("SearchResultAdapter", " m is null some error happened");
            return;
        }
        type = m.getType();
        switch (type){

            // The regular and temp lookups are kept apart by type: 23 and 24 for bots, 19 and 20
            // for channels, 3 and 14 for groups, and 1 or 10 versus 13 for users.
            case 23:
                loadBotAvatar(userImg,m);
                break;
            case 24:
                loadTempBotAvatar(userImg,m);
                break;
            case 20:
                loadTempChannelAvatar(userImg,m);
                break;
            case 19:
                loadChannelAvatar(userImg,m);
                break;
            case 3:
                loadGroupAvatar(userImg,m);
                break;
            case 14:
                loadTempGroupAvatar(userImg,m);
                break;
            case 13:
                loadTempUserAvatar(userImg,m);
                break;
            case 1:
            case 10:
                loadUserAvatar(userImg,m);
                break;
            // Message rows have no avatar kind of their own; the chat type string picks which
            // loader runs. The cast holds because type 5 models are MSearchResultModel, which
            // getView also relies on. A chat type matching none of the four strings sets no image.
            case 5:
                String ChatType = ((MSearchResultModel)m).getmChatType();
                if("group".equals(ChatType)){
                    loadGroupAvatar(userImg,m);
                }else if("single".equals(ChatType)){
                    loadUserAvatar(userImg,m);
                }else if("channel".equals(ChatType)){
                    loadChannelAvatar(userImg,m);
                }else if("bot".equals(ChatType)){
                    loadBotAvatar(userImg,m);
                }

        }
    }

    /**
     * Zero rows while results is null, so the list view never calls getItem or getView against a
     * null list.
     */
    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }

    /**
     * Returns the model itself; position must be below getCount().
     */
    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    /**
     * The position doubles as the id, so an item's id changes when earlier items are removed or
     * the list is replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The model's type code is the view type. The list view only recycles a convertView into a
     * position with the same view type, which lets getView cast the stored holder by type.
     */
    @Override
    public int getItemViewType(int position) {
        return results.get(position).getType();
    }

    /**
     * Android requires every value from getItemViewType to lie between 0 and getViewTypeCount() -
     * 1; the type codes handled in this class go up to 25.
     */
    @Override
    public int getViewTypeCount() {
        return 31;
    }

    /**
     * Three switches on the same type run in order: create a holder or recover it from the
     * recycled view, then bind the model into it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // One local per holder class. For a handled type, exactly one is filled by the first or
        // second switch and then read by the third.
        UserHolder uh = null;
        MoreHolder mh =  null;
        GroupHolder gh = null;
        MsgHolder msgH = null;
        CallLogHolder clh = null;
        MoreCountHolder mch = null;
        TitleHolder th = null;
        StgUserRemoteHolder sh = null;
        StgGroupRemoteHolder sgh = null;
        MoreAllHolder mah = null;
        MoreGroupHolder mgh = null;
        MoreBotHolder mbh = null;
        MoreMsgHolder mmh = null;
        SearchMoreHolder smh = null;
        MoreUserHolder muh = null;
        BotHolder botH = null;
        StgBotRemoteHolder sbh = null;
        MoreStgHolder msh = null;
        MoreChannelHolder mceh = null;
        ChannelRemoteHolder crh = null;
        ChannelHolder ch = null;
        MoreSearchHolder mseh = null;
        // Read once so that inflation, tag casting and binding always take the same branch.
        int type = getItemViewType(position);
        SearchResultModel m = results.get(position);
        // Fresh view: inflate the layout for this type, look up its children once and keep them in
        // a holder stored as the view's tag, so recycled views skip findViewById.
        if(convertView == null) {
            switch (type) {
                case 1:
                    uh = new UserHolder();
                    // User rows share search_result_u_g_item with group, call log, channel and bot
                    // rows, but only UserHolder reads tv_org.
                    convertView = inflater.inflate(LayoutRes.search_result_u_g_item, null);
                    uh.view = convertView.findViewById(ResourceIds.view);
                    uh.avatar = (ImageView) convertView.findViewById(ResourceIds.avatar_img);
                    uh.displayName = (TextView) convertView.findViewById(ResourceIds.display_name_txt);
                    uh.org = convertView.findViewById(ResourceIds.tv_org);
                    uh.t1 = convertView.findViewById(ResourceIds.t1);
                    uh.t2 = (TextView) convertView.findViewById(ResourceIds.t2);
                    convertView.setTag(uh);
                    break;
                case 3:
                    gh = new GroupHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_u_g_item, null);
                    gh.view = convertView.findViewById(ResourceIds.view);
                    gh.avatar = (ImageView) convertView.findViewById(ResourceIds.avatar_img);
                    gh.displayName = (TextView) convertView.findViewById(ResourceIds.display_name_txt);
                    gh.t1 = convertView.findViewById(ResourceIds.t1);
                    gh.t2 = convertView.findViewById(ResourceIds.t2);
                    convertView.setTag(gh);
                    break;
                case 5:
                    msgH = new MsgHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_msg_item, null);
                    msgH.view = convertView.findViewById(ResourceIds.view);
                    msgH.avatar = (ImageView) convertView.findViewById(ResourceIds.avatar_img);
                    msgH.displayName = (TextView) convertView.findViewById(ResourceIds.display_name_txt);
                    msgH.content = convertView.findViewById(ResourceIds.content);
                    convertView.setTag(msgH);
                    break;
                case 10:
                    clh = new CallLogHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_u_g_item, null);
                    clh.view = convertView.findViewById(ResourceIds.view);
                    clh.avatar = (ImageView) convertView.findViewById(ResourceIds.avatar_img);
                    clh.displayName = (TextView) convertView.findViewById(ResourceIds.display_name_txt);
                    clh.t1 = convertView.findViewById(ResourceIds.t1);
                    clh.t2 = convertView.findViewById(ResourceIds.t2);
                    convertView.setTag(clh);
                    break;
                case 16:
                    mah = new MoreAllHolder();
                    // Count rows (types 2, 4, 6, 11, 15, 16, 18, 21, 22 and 25) and type 17 all
                    // inflate search_result_more_item and keep just view and title.
                    convertView = inflater.inflate(LayoutRes.search_result_more_item, null);
                    mah.view = convertView.findViewById(ResourceIds.view);
                    mah.title = (TextView) convertView.findViewById(ResourceIds.title);
                    convertView.setTag(mah);
                    break;
                case 11:
                    mh = new MoreHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_more_item, null);
                    mh.view = convertView.findViewById(ResourceIds.view);
                    mh.title = (TextView) convertView.findViewById(ResourceIds.title);
                    convertView.setTag(mh);
                    break;
                case 15:
                    mch = new MoreCountHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_more_item, null);
                    mch.view = convertView.findViewById(ResourceIds.view);
                    mch.title = (TextView) convertView.findViewById(ResourceIds.title);
                    convertView.setTag(mch);
                    break;
                case 12:
                    th = new TitleHolder();
                    // Title rows keep no clickable view; only the category title text is held.
                    convertView = inflater.inflate(LayoutRes.search_result_title_item, null);
                    th.title = (TextView) convertView.findViewById(ResourceIds.search_category_title);
                    convertView.setTag(th);
                    break;
                case 13:
                    sh = new StgUserRemoteHolder();
                    // Rows of type 13 use search_result_remote_item and are the only rows that
                    // also look up t3.
                    convertView = inflater.inflate(LayoutRes.search_result_remote_item, null);
                    sh.view = convertView.findViewById(ResourceIds.view);
                    sh.avatar = (ImageView) convertView.findViewById(ResourceIds.avatar_img);
                    sh.displayName = (TextView) convertView.findViewById(ResourceIds.display_name_txt);
                    sh.t1 = convertView.findViewById(ResourceIds.t1);
                    sh.t2 = convertView.findViewById(ResourceIds.t2);
                    sh.t3 = (TextView) convertView.findViewById(ResourceIds.t3);
                    sh.opButton = convertView.findViewById(ResourceIds.op_btn);
                    convertView.setTag(sh);
                    break;
                case 14:
                    sgh = new StgGroupRemoteHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_remote_item, null);
                    sgh.view = convertView.findViewById(ResourceIds.view);
                    sgh.avatar = (ImageView) convertView.findViewById(ResourceIds.avatar_img);
                    sgh.displayName = (TextView) convertView.findViewById(ResourceIds.display_name_txt);
                    sgh.t1 = convertView.findViewById(ResourceIds.t1);
                    sgh.t2 = convertView.findViewById(ResourceIds.t2);
                    sgh.opButton = (Button) convertView.findViewById(ResourceIds.op_btn);
                    convertView.setTag(sgh);
                    break;
                case 4:
                    mgh = new MoreGroupHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_more_item, null);
                    mgh.view = convertView.findViewById(ResourceIds.view);
                    mgh.title = (TextView) convertView.findViewById(ResourceIds.title);
                    convertView.setTag(mgh);
                    break;
                case 2:
                    muh = new MoreUserHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_more_item, null);
                    muh.view = convertView.findViewById(ResourceIds.view);
                    muh.title = (TextView) convertView.findViewById(ResourceIds.title);
                    convertView.setTag(muh);
                    break;
                case 23:
                    botH = new  BotHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_u_g_item, null);
                    botH.view = convertView.findViewById(ResourceIds.view);
                    botH.avatar = (ImageView) convertView.findViewById(ResourceIds.avatar_img);
                    botH.displayName = (TextView) convertView.findViewById(ResourceIds.display_name_txt);
                    botH.t1 = convertView.findViewById(ResourceIds.t1);
                    botH.t2 = convertView.findViewById(ResourceIds.t2);
                    convertView.setTag(botH);
                    break;
                case 24:
                    sbh = new StgBotRemoteHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_remote_item, null);
                    sbh.view = convertView.findViewById(ResourceIds.view);
                    sbh.avatar = (ImageView) convertView.findViewById(ResourceIds.avatar_img);
                    sbh.displayName = (TextView) convertView.findViewById(ResourceIds.display_name_txt);
                    sbh.t1 = convertView.findViewById(ResourceIds.t1);
                    sbh.t2 = convertView.findViewById(ResourceIds.t2);
                    sbh.opButton = (Button) convertView.findViewById(ResourceIds.op_btn);
                    convertView.setTag(sbh);
                    break;
                case 22:
                    mbh = new MoreBotHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_more_item, null);
                    mbh.view = convertView.findViewById(ResourceIds.view);
                    mbh.title = (TextView) convertView.findViewById(ResourceIds.title);
                    convertView.setTag(mbh);
                    break;
                case 6:
                    mmh = new MoreMsgHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_more_item, null);
                    mmh.view = convertView.findViewById(ResourceIds.view);
                    mmh.title = (TextView) convertView.findViewById(ResourceIds.title);
                    convertView.setTag(mmh);
                    break;
                case 21:
                    msh =new MoreStgHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_more_item, null);
                    msh.view = convertView.findViewById(ResourceIds.view);
                    msh.title = (TextView) convertView.findViewById(ResourceIds.title);
                    convertView.setTag(msh);
                    break;
                case 17:
                    smh =new SearchMoreHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_more_item, null);
                    smh.view = convertView.findViewById(ResourceIds.view);
                    smh.title = (TextView) convertView.findViewById(ResourceIds.title);
                    convertView.setTag(smh);
                    break;
                case 19:
                    ch =new ChannelHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_u_g_item, null);
                    ch.view = convertView.findViewById(ResourceIds.view);
                    ch.avatar = (ImageView) convertView.findViewById(ResourceIds.avatar_img);
                    ch.displayName = (TextView) convertView.findViewById(ResourceIds.display_name_txt);
                    ch.t1 = convertView.findViewById(ResourceIds.t1);
                    ch.t2 = convertView.findViewById(ResourceIds.t2);
                    convertView.setTag(ch);
                    break;
                case 20:
                    crh = new ChannelRemoteHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_remote_item, null);
                    crh.view = convertView.findViewById(ResourceIds.view);
                    crh.avatar = (ImageView) convertView.findViewById(ResourceIds.avatar_img);
                    crh.displayName = (TextView) convertView.findViewById(ResourceIds.display_name_txt);
                    crh.t1 = convertView.findViewById(ResourceIds.t1);
                    crh.t2 = convertView.findViewById(ResourceIds.t2);
                    crh.opButton = (Button) convertView.findViewById(ResourceIds.op_btn);
                    convertView.setTag(crh);
                    break;
                case 18:
                    mceh = new MoreChannelHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_more_item, null);
                    mceh.view = convertView.findViewById(ResourceIds.view);
                    mceh.title = (TextView) convertView.findViewById(ResourceIds.title);
                    convertView.setTag(mceh);
                    break;
                case 25:
                    mseh = new MoreSearchHolder();
                    convertView = inflater.inflate(LayoutRes.search_result_more_item, null);
                    mseh.view = convertView.findViewById(ResourceIds.view);
                    mseh.title = (TextView) convertView.findViewById(ResourceIds.title);
                    convertView.setTag(mseh);
                    break;

            }
        }else{
            // Recycled view: its tag is the holder made for this same type when the view was
            // inflated, so each cast matches the branch that created it.
            switch (type){
                case 1:
                    uh = (UserHolder) convertView.getTag();
                    break;
                case 3:
                    gh = (GroupHolder) convertView.getTag();
                    break;
                case 5:
                    msgH = (MsgHolder) convertView.getTag();
                    break;
                case 10:
                    clh = (CallLogHolder) convertView.getTag();
                    break;
                case 16:
                    mah = (MoreAllHolder) convertView.getTag();
                    break;
                case 11:
                    mh = (MoreHolder) convertView.getTag();
                    break;
                case 15:
                    mch = (MoreCountHolder) convertView.getTag();
                    break;
                case 12:
                    th = (TitleHolder) convertView.getTag();
                    break;
                case 13:
                    sh = (StgUserRemoteHolder) convertView.getTag();
                    break;
                case 14:
                    sgh = (StgGroupRemoteHolder) convertView.getTag();
                    break;
                case 4:
                    mgh = (MoreGroupHolder) convertView.getTag();
                    break;
                case 2:
                    muh = (MoreUserHolder) convertView.getTag();
                    break;
                case 6:
                    mmh = (MoreMsgHolder) convertView.getTag();
                    break;
                case 17:
                    smh = (SearchMoreHolder) convertView.getTag();
                    break;
                case 19:
                    ch =(ChannelHolder) convertView.getTag();
                    break;
                case 20:
                    crh = (ChannelRemoteHolder) convertView.getTag();
                    break;
                case 23:
                    botH = (BotHolder) convertView.getTag();
                    break;
                case 24:
                    sbh = (StgBotRemoteHolder) convertView.getTag();
                    break;
                case 22:
                    mbh = (MoreBotHolder) convertView.getTag();
                    break;
                case 21:
                    msh = (MoreStgHolder) convertView.getTag();
                    break;
                case 18:
                    mceh = (MoreChannelHolder) convertView.getTag();
                    break;
                case 25:
                    mseh = (MoreSearchHolder) convertView.getTag();
                    break;

            }
        }



        // Binding pass: fills the holder's views from the model and wires the listeners.
        switch (type){
            case 1:
                // Detail rows bind the avatar, then the name through bindPlainText, then zero, one
                // or two matched fields from the model's content array, in SparseArray key order.
                bindAvatar(uh.avatar, m);
                USearchResultModel um = (USearchResultModel)m;
                SparseArray<String> userContent = um.getmContentArray();
                bindPlainText(uh.displayName, m.getDisplayName());
                // With no matched fields, both field lines and the org line are hidden. One field
                // shows only t1; two or more show the first two entries, and further entries are
                // never shown.
                if(um.getmContentArray().size() <= 0) {
                    uh.t1.setVisibility(View.GONE);
                    uh.t2.setVisibility(View.GONE);
                    uh.org.setVisibility(View.GONE);
                }else if(um.getmContentArray().size() == 1){
                    uh.t1.setVisibility(View.VISIBLE);
                    int key = userContent.keyAt(0);
                    // bindUserText also fills or hides the org line from the same user. With two
                    // fields it is called twice, and the second call sets the org line again.
                    bindUserText(uh.t1, uh.org, um, key, um.getUser());
                    uh.t2.setVisibility(View.GONE);
                }else if(um.getmContentArray().size() >= 2) {
                    uh.t1.setVisibility(View.VISIBLE);
                    uh.t2.setVisibility(View.VISIBLE);
                    int key1 = userContent.keyAt(0);
                    bindUserText(uh.t1,uh.org,um,key1,um.getUser());

                    int key2 = userContent.keyAt(1);
                    bindUserText(uh.t2,uh.org,um,key2,um.getUser());
                }
                // The model is stored on holder.view, the view the click handler receives.
                if(itemListener != null) {
                    uh.view.setOnClickListener(itemListener);
                    uh.view.setTag(m);
                }
                break;
            case 3:
                bindAvatar(gh.avatar, m);
                GSearchResultModel gm = (GSearchResultModel)m;
                SparseArray<String> groupContent = gm.getmContentArray();
                bindPlainText(gh.displayName, m.getDisplayName());
                // Group rows follow the same zero, one, or two-plus field scheme, with no org
                // line.
                if(gm.getmContentArray().size() <= 0){
                    gh.t1.setVisibility(View.GONE);
                    gh.t2.setVisibility(View.GONE);
                }else if(gm.getmContentArray().size() == 1){
                    gh.t1.setVisibility(View.VISIBLE);
                    int key = groupContent.keyAt(0);
                    bindGroupText(gh.t1,gm,key);
                    gh.t2.setVisibility(View.GONE);

                }else if (gm.getmContentArray().size() >= 2){
                    gh.t1.setVisibility(View.VISIBLE);
                    gh.t2.setVisibility(View.VISIBLE);

                    int key1 = groupContent.keyAt(0);
                    bindGroupText(gh.t1,gm,key1);

                    int key2 = groupContent.keyAt(1);
                    bindGroupText(gh.t2,gm,key2);

                }

                if(itemListener != null) {
                    gh.view.setOnClickListener(itemListener);
                    gh.view.setTag(m);
                }
                break;
            case 11:
                // Count row: the title joins check_all, the count and x_result with single spaces,
                // so a count of 12 gives check_all + " 12 " + x_result. Types 2, 4, 6, 15, 16, 18,
                // 21, 22 and 25 repeat this with their own holders.
                String words2 = context.getString(StringRes.check_all);
                int count2 = m.getCount();
                String words3 = context.getString(StringRes.x_result);
                mh.title.setText(words2 + " " + count2 + " " + words3);
                if(itemListener != null) {
                    mh.view.setOnClickListener(itemListener);
                    mh.view.setTag(m);
                }
                break;
            case 15:
                String words4 = context.getString(StringRes.check_all);
                int count4 = m.getCount();
                String words5 = context.getString(StringRes.x_result);
                mch.title.setText(words4 + " " + count4 + " " + words5);
                if(itemListener != null) {
                    mch.view.setOnClickListener(itemListener);
                    mch.view.setTag(m);
                }
                break;
            case 10:
                bindAvatar(clh.avatar, m);
                CSearchResultModel cm = (CSearchResultModel)m;
                SparseArray callLogContent = cm.getmContentArray();
                bindPlainText(clh.displayName, m.getDisplayName());
                // One matched entry: t1 shows that entry's raw text followed by x_call_log, with
                // no label or highlight.
                if(cm.getmContentArray().size() == 1){
                    clh.t1.setVisibility(View.VISIBLE);
                    clh.t2.setVisibility(View.GONE);
                    int key = callLogContent.keyAt(0);
                    String name = (String) callLogContent.get(key);
                    String displayName = name + context.getString(StringRes.x_call_log);
                    clh.t1.setText(displayName);

                }else if (cm.getmContentArray().size() >= 2){
                    clh.t1.setVisibility(View.VISIBLE);
                    clh.t2.setVisibility(View.VISIBLE);

                    int key1 = callLogContent.keyAt(0);
                    String name = (String) callLogContent.get(key1);
                    String displayName = name + context.getString(StringRes.x_call_log);
                    clh.t2.setText(displayName);

                    int key2 = callLogContent.keyAt(1);
                    bindCallLogText(clh.t1,cm,key2);

                }

                if(itemListener != null) {
                    clh.view.setOnClickListener(itemListener);
                    clh.view.setTag(m);
                }
                break;
            case 12:
                // Title rows show the model's display name as plain text, with no highlight and no
                // listener.
                th.title.setText(m.getDisplayName());
                break;
            case 5:
                MSearchResultModel mm = (MSearchResultModel)m;
                // Message rows set the name without bindPlainText, so the name itself is never
                // highlighted.
                msgH.displayName.setText(m.getDisplayName());

                // A message model that names the signed-in account shows the private_cloud
                // drawable instead of a looked-up avatar.
                if(AppConfigManager.getInstance().getUsername().equals(mm.getName())){
                    AvatarManager.getInstance().loadImageFromResource(msgH.avatar,DrawableIds.private_cloud);
                }else {
                    bindAvatar(msgH.avatar, m);
                }

                SparseArray<String> msgContent = mm.getmContentArray();
                // Only the first matched entry is shown. bindMsgText chooses between a count
                // summary, a highlighted excerpt and the burn notice.
                if(mm.getmContentArray().size() >= 1){
                    int key = msgContent.keyAt(0);
                    bindMsgText(msgH.content,mm,key);
                }
                if(itemListener != null) {
                    msgH.view.setOnClickListener(itemListener);
                    msgH.view.setTag(m);
                }
                break;
            case 16:
                String words = context.getString(StringRes.check_all);
                int count = m.getCount();
                String words1 = context.getString(StringRes.x_result);
                mah.title.setText(words + " " + count + " " + words1);
                if(itemListener != null) {
                    mah.view.setOnClickListener(itemListener);
                    mah.view.setTag(m);
                }
                break;
            case 13:
                bindAvatar(sh.avatar, m);
                StgUSearchResultModel summ = (StgUSearchResultModel)m;
                SparseArray<String> stgUserContent = summ.getmContentArray();
                bindPlainText(sh.displayName, m.getDisplayName());
                // Rows of type 13 use the zero, one, or two-plus field scheme, with
                // bindStgUserText masking phone fields.
                if(summ.getmContentArray().size() <= 0) {
                    sh.t1.setVisibility(View.GONE);
                    sh.t2.setVisibility(View.GONE);
                }else if(summ.getmContentArray().size() == 1){
                    sh.t1.setVisibility(View.VISIBLE);
                    sh.t2.setVisibility(View.GONE);
                    int key = stgUserContent.keyAt(0);
                    bindStgUserText(sh.t1, summ, key);
                }else if(summ.getmContentArray().size() >= 2) {
                    sh.t1.setVisibility(View.VISIBLE);
                    int key1 = stgUserContent.keyAt(0);
                    bindStgUserText(sh.t1, summ, key1);

                    sh.t2.setVisibility(View.VISIBLE);
                    int key2 = stgUserContent.keyAt(1);
                    bindStgUserText(sh.t2, summ, key2);
                }
                // In the brit flavor, a temp user with an org name shows it in t1. This replaces
                // whatever bindStgUserText wrote there and unhides t1 even when there are no
                // matched fields.
                if (OEMConfig.isFlavor("brit")) {
                    User user = UserManager.getInstance().getOneTempUser(summ.getName());
                    if(user != null && !TextUtils.isEmpty(user.getmOrgName())){
                        sh.t1.setVisibility(View.VISIBLE);
                        sh.t1.setText(user.getmOrgName());
                    }
                }
                // Button text is chat_btn when auto-adding is allowed or the user is already a
                // friend. Otherwise it is add_again if the user was added before, else add.
                if(AppConfigManager.getInstance().isAllowAutoAddFriend() |
                        UserManager.getInstance().isMyFriend(summ.getName())){
                    sh.opButton.setText(context.getString(StringRes.chat_btn));
                }else {
                    if(UserManager.getInstance().isAddedUser(summ.getName())){
                        sh.opButton.setText(context.getString(StringRes.add_again));
                    }else {
                        sh.opButton.setText(context.getString(StringRes.add));
                    }
                }
                sh.opButton.setVisibility(View.VISIBLE);
                sh.t3.setVisibility(View.GONE);
                // One addUserListener serves every button text; it gets the row's model from the
                // button tag.
                if(addUserListener != null){
                    sh.opButton.setOnClickListener(addUserListener);
                    sh.opButton.setTag(m);
                }
                if(itemListener != null) {
                    sh.view.setOnClickListener(itemListener);
                    sh.view.setTag(m);
                }
                break;
            case 14:
                bindAvatar(sgh.avatar, m);
                StgGSearchResultModel sgm = (StgGSearchResultModel)m;
                SparseArray<String> stgGroupContent = sgm.getmContentArray();
                bindPlainText(sgh.displayName, m.getDisplayName());
                if(sgm.getmContentArray().size() <= 0){
                    sgh.t1.setVisibility(View.GONE);
                    sgh.t2.setVisibility(View.GONE);
                }else if (stgGroupContent.size() >= 1){
                    sgh.t1.setVisibility(View.VISIBLE);
                    sgh.t2.setVisibility(View.GONE);

                    int key1 = stgGroupContent.keyAt(0);
                    bindStgGroupText(sgh.t1,sgm,key1);

                }

                if (joinGroupListener != null) {
                    sgh.opButton.setOnClickListener(joinGroupListener);
                    sgh.opButton.setTag(m);
                }
                // The label is request_join for every type 14 row, whatever the listener state.
                sgh.opButton.setText(context.getString(StringRes.request_join));
                if(itemListener != null) {
                    sgh.view.setOnClickListener(itemListener);
                    sgh.view.setTag(m);
                }
                break;
            case 4:
                String words6 = context.getString(StringRes.check_all);
                int count6 = m.getCount();
                String words7 = context.getString(StringRes.x_result);
                mgh.title.setText(words6 + " " + count6 + " " + words7);
                if(itemListener != null) {
                    mgh.view.setOnClickListener(itemListener);
                    mgh.view.setTag(m);
                }
                break;
            case 2:
                String words13 = context.getString(StringRes.check_all);
                int count13 = m.getCount();
                String words14 = context.getString(StringRes.x_result);
                muh.title.setText(words13 + " " + count13 + " " + words14);
                if(itemListener != null) {
                    muh.view.setOnClickListener(itemListener);
                    muh.view.setTag(m);
                }
                break;
            case 6:
                String words18 = context.getString(StringRes.check_all);
                int count18 = m.getCount();
                String words19 = context.getString(StringRes.x_result);
                mmh.title.setText(words18 + " " + count18 + " " + words19);
                if(itemListener != null) {
                    mmh.view.setOnClickListener(itemListener);
                    mmh.view.setTag(m);
                }
                break;
            case 17:
                // Type 17 ignores the model's count and shows the fixed search_more_after_click
                // text.
                smh.title.setText(context.getString(StringRes.search_more_after_click));
                if(itemListener != null) {
                    smh.view.setOnClickListener(itemListener);
                    smh.view.setTag(m);
                }
                break;
            case 19:
                bindAvatar(ch.avatar, m);
                ChannelSearchResultModel chm = (ChannelSearchResultModel)m;
                SparseArray<String> channelContent = chm.getmContentArray();
                bindPlainText(ch.displayName, m.getDisplayName());
                // Channel rows follow the user row scheme without an org line: hide both field
                // lines, show t1 only, or show t1 and t2 for the first two entries.
                if(chm.getmContentArray().size() <= 0){
                    ch.t1.setVisibility(View.GONE);
                    ch.t2.setVisibility(View.GONE);
                }else if(chm.getmContentArray().size() == 1){
                    ch.t1.setVisibility(View.VISIBLE);
                    int key = channelContent.keyAt(0);
                    bindChannelText(ch.t1,chm,key);
                    ch.t2.setVisibility(View.GONE);

                }else if (chm.getmContentArray().size() >= 2){
                    ch.t1.setVisibility(View.VISIBLE);
                    ch.t2.setVisibility(View.VISIBLE);

                    int key1 = channelContent.keyAt(0);
                    bindChannelText(ch.t1,chm,key1);

                    int key2 = channelContent.keyAt(1);
                    bindChannelText(ch.t2,chm,key2);

                }

                if(itemListener != null) {
                    ch.view.setOnClickListener(itemListener);
                    ch.view.setTag(m);
                }
                break;
            case 20:
                bindAvatar(crh.avatar, m);

                StgChannelSearchResultModel sgcm = (StgChannelSearchResultModel)m;
                SparseArray<String> stgChannelContent = sgcm.getmContentArray();
                bindPlainText(crh.displayName, m.getDisplayName());
                // Unlike type 14, rows of type 20 show up to two matched entries.
                if(sgcm.getmContentArray().size() <= 0){
                    crh.t1.setVisibility(View.GONE);
                    crh.t2.setVisibility(View.GONE);
                }else if (stgChannelContent.size() == 1){
                    crh.t1.setVisibility(View.VISIBLE);
                    crh.t2.setVisibility(View.GONE);

                    int key1 = stgChannelContent.keyAt(0);
                    bindStgChannelText(crh.t1,sgcm,key1);

                }else if(stgChannelContent.size() >= 2){
                    crh.t1.setVisibility(View.VISIBLE);
                    int key1 = stgChannelContent.keyAt(0);
                    bindStgChannelText(crh.t1,sgcm,key1);

                    crh.t2.setVisibility(View.VISIBLE);
                    int key2 = stgChannelContent.keyAt(1);
                    bindStgChannelText(crh.t2,sgcm,key2);

                }

                // The op button carries the model as its tag, so followChannelListener knows which
                // channel to act on.
                if (followChannelListener != null) {
                    crh.opButton.setOnClickListener(followChannelListener);
                    crh.opButton.setTag(m);
                }
                crh.opButton.setText(context.getString(StringRes.follow_channel));
                if(itemListener != null) {
                    crh.view.setOnClickListener(itemListener);
                    crh.view.setTag(m);
                }
                break;
            case 18:
                String words20 = context.getString(StringRes.check_all);
                int count20 = m.getCount();
                String words21 = context.getString(StringRes.x_result);
                mceh.title.setText(words20 + " " + count20 + " " + words21);
                if(itemListener != null) {
                    mceh.view.setOnClickListener(itemListener);
                    mceh.view.setTag(m);
                }
                break;
            case 23:
                bindAvatar(botH.avatar, m);
                BotSearchResultModel bsrm = (BotSearchResultModel)m;
                SparseArray<String> botContent = bsrm.getmContentArray();
                bindPlainText(botH.displayName, m.getDisplayName());
                // Bot rows use the same zero, one, or two-plus field scheme, with labels from
                // bindBotText.
                if(bsrm.getmContentArray().size() <= 0){
                    botH.t1.setVisibility(View.GONE);
                    botH.t2.setVisibility(View.GONE);
                }else if(bsrm.getmContentArray().size() == 1){
                    botH.t1.setVisibility(View.VISIBLE);
                    int key = botContent.keyAt(0);
                    bindBotText(botH.t1,bsrm,key);
                    botH.t2.setVisibility(View.GONE);

                }else if (bsrm.getmContentArray().size() >= 2){
                    botH.t1.setVisibility(View.VISIBLE);
                    botH.t2.setVisibility(View.VISIBLE);

                    int key1 = botContent.keyAt(0);
                    bindBotText(botH.t1,bsrm,key1);

                    int key2 = botContent.keyAt(1);
                    bindBotText(botH.t2,bsrm,key2);

                }

                if(itemListener != null) {
                    botH.view.setOnClickListener(itemListener);
                    botH.view.setTag(m);
                }
                break;
            case 24:
                bindAvatar(sbh.avatar, m);

                StgBotSearchResultModel sbotsrm = (StgBotSearchResultModel)m;
                SparseArray<String> stgBotContent = sbotsrm.getmContentArray();
                bindPlainText(sbh.displayName, m.getDisplayName());
                // Rows of type 24 show up to two matched entries through bindStgBotText.
                if(sbotsrm.getmContentArray().size() <= 0){
                    sbh.t1.setVisibility(View.GONE);
                    sbh.t2.setVisibility(View.GONE);
                }else if (stgBotContent.size() == 1){
                    sbh.t1.setVisibility(View.VISIBLE);
                    sbh.t2.setVisibility(View.GONE);

                    int key1 = stgBotContent.keyAt(0);
                    bindStgBotText(sbh.t1,sbotsrm,key1);

                }else if(stgBotContent.size() >= 2){
                    sbh.t1.setVisibility(View.VISIBLE);
                    int key1 = stgBotContent.keyAt(0);
                    bindStgBotText(sbh.t1,sbotsrm,key1);

                    sbh.t2.setVisibility(View.VISIBLE);
                    int key2 = stgBotContent.keyAt(1);
                    bindStgBotText(sbh.t2,sbotsrm,key2);

                }

                // The op button carries the model as its tag, so followBotListener knows which bot
                // to act on.
                if (followBotListener != null) {
                    sbh.opButton.setOnClickListener(followBotListener);
                    sbh.opButton.setTag(m);
                }
                sbh.opButton.setText(context.getString(StringRes.follow_bot));
                if(itemListener != null) {
                    sbh.view.setOnClickListener(itemListener);
                    sbh.view.setTag(m);
                }
                break;
            case 22:
                String words23 = context.getString(StringRes.check_all);
                int count23 = m.getCount();
                String words24 = context.getString(StringRes.x_result);
                mbh.title.setText(words23 + " " + count23 + " " + words24);
                if(itemListener != null) {
                    mbh.view.setOnClickListener(itemListener);
                    mbh.view.setTag(m);
                }
                break;
            case 21:
                String words25 = context.getString(StringRes.check_all);
                int count25 = m.getCount();
                String words26 = context.getString(StringRes.x_result);
                msh.title.setText(words25 + " " + count25 + " " + words26);
                if(itemListener != null) {
                    msh.view.setOnClickListener(itemListener);
                    msh.view.setTag(m);
                }
                break;
            case 25:
                String words27 = context.getString(StringRes.check_all);
                int count27 = m.getCount();
                String words28 = context.getString(StringRes.x_result);
                mseh.title.setText(words27 + " " + count27 + " " + words28);
                if(itemListener != null) {
                    mseh.view.setOnClickListener(itemListener);
                    mseh.view.setTag(m);
                }
                break;
        }

        return convertView;
    }
    /**
     * Used by type 25 rows.
     */
    class MoreSearchHolder{
        private View view;
        private TextView title;
    }
    private void bindUserText(TextView textView,TextView orgView,USearchResultModel m, int key,User user){
        // Writes a label, a colon and the matched field trimmed around the keyword, colors the
        // keyword, then shows or hides the row's org line from user. A null model only logs a
        // warning and leaves both views unchanged.
        if(m == null){
            Logger.w("SearchResultAdapter","m is null set nickname is failed");
            return;
        }
        String keyStr;
        switch (key) {
            case 0x1003:
                keyStr = context.getString(StringRes.nickname);
                break;
            case 0x1004:
                keyStr = context.getString(StringRes.signature);
                break;
            case 0x1002:
                keyStr = context.getString(StringRes.asimid);
                break;
            case 0x1001:
                keyStr = context.getString(StringRes.mobile_no);
                break;
            case 0x1005:
                keyStr = context.getString(StringRes.region);
                break;

            default:
                keyStr = "";
                break;

        }
        // The key must be present in the content array, because the looked-up text is dereferenced
        // without a null check.
        String content = m.getmContentArray().get(key);
        // The keyword is located in the untrimmed text to decide how much to cut on each side.
        int keywordStartIndex = content.toLowerCase().indexOf(keyword);
        int keywordEndIndex = keywordStartIndex + keyword.length();

        content = truncateAroundKeyword(keywordStartIndex, keywordEndIndex, content);
        // Trimming shifts the keyword's position, so it is searched again in the trimmed text
        // before the span is built.
        keywordStartIndex = content.toLowerCase().indexOf(keyword);
        SpannableStringBuilder spannableStr;
        // Offsets are shifted by the label and its colon. Example: an 8-character label and
        // trimmed content "...lo world ..." with keyword "wor" give index 6, start 15 and end 18.
        int start = keywordStartIndex + keyStr.length() + 1;
        int end = start + keyword.length();
        spannableStr = new SpannableStringBuilder(keyStr + ":" + content);
        int color = context.getResources().getColor(ColorRes.main_green);
        spannableStr.setSpan(new ForegroundColorSpan(color),
                start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableStr);
        // The org line depends on the user object, not on the matched field; an empty simple org
        // name hides it.
        String orgname = DisplayNameHelper.getUserSimpleOrgName(user);
        if(TextUtils.isEmpty(orgname)){
            orgView.setVisibility(View.GONE);
        }else{
            orgView.setText(orgname);
            orgView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * opButton is the op_btn action button; t3 is always hidden when bound.
     */
    class StgUserRemoteHolder{
        private View view;
        private ImageView avatar;
        private TextView displayName;
        private TextView t1;
        private TextView t2;
        private TextView t3;
        private Button opButton;
    }
    /**
     * Views of a type 14 row from search_result_remote_item; opButton gets request_join and
     * joinGroupListener.
     */
    class StgGroupRemoteHolder{
        private View view;
        private ImageView avatar;
        private TextView displayName;
        private TextView t1;
        private TextView t2;
        private Button opButton;
    }
    private void bindChannelText(TextView textView,ChannelSearchResultModel m, int key){
        // Same label, trim and highlight steps as bindUserText, applied to channel fields keyed
        // 0x1501 to 0x1504, without the org line.
        if(m == null){
            Logger.w("SearchResultAdapter","m is null set nickname is failed");
            return;
        }
        String keyStr;
        switch (key) {

            case 0x1502:
                keyStr = context.getString(StringRes.channel_org);
                break;
            case 0x1501:
                keyStr = context.getString(StringRes.channel_id);
                break;
            case 0x1503:
                keyStr = context.getString(StringRes.channel_intro);
                break;
            case 0x1504:
                keyStr = context.getString(StringRes.channel_name);
                break;

            default:
                // An unknown key takes its label from ByteArrayUtils.getEmptyString(); the span
                // offset adds that label's length plus 1 for the colon.
                keyStr = ByteArrayUtils.getEmptyString();
                break;
        }
        String content = m.getmContentArray().get(key);
        int keywordStartIndex = content.toLowerCase().indexOf(keyword);
        int keywordEndIndex = keywordStartIndex + keyword.length();

        content = truncateAroundKeyword(keywordStartIndex, keywordEndIndex, content);
        keywordStartIndex = content.toLowerCase().indexOf(keyword);
        SpannableStringBuilder spannableStr;
        int start = keywordStartIndex + keyStr.length() + 1;
        int end = start + keyword.length();
        spannableStr = new SpannableStringBuilder(keyStr + ":" + content);
        int color = context.getResources().getColor(ColorRes.main_green);
        spannableStr.setSpan(new ForegroundColorSpan(color),
                start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableStr);
    }
    private void bindBotText(TextView textView,BotSearchResultModel m, int key){
        // Same steps as bindChannelText, for bot fields keyed 0x1505 to 0x1507.
        if(m == null){
            Logger.w("SearchResultAdapter","m is null set nickname is failed");
            return;
        }
        String keyStr;
        switch (key) {

            case 0x1506:
                keyStr = context.getString(StringRes.bot_des);
                break;
            case 0x1505:
                keyStr = context.getString(StringRes.bot_id);
                break;
            case 0x1507:
                keyStr = context.getString(StringRes.bot_name);
                break;

            default:
                keyStr = ByteArrayUtils.getEmptyString();
                break;
        }
        String content = m.getmContentArray().get(key);
        int keywordStartIndex = content.toLowerCase().indexOf(keyword);
        int keywordEndIndex = keywordStartIndex + keyword.length();

        content = truncateAroundKeyword(keywordStartIndex, keywordEndIndex, content);
        keywordStartIndex = content.toLowerCase().indexOf(keyword);
        SpannableStringBuilder spannableStr;
        int start = keywordStartIndex + keyStr.length() + 1;
        int end = start + keyword.length();
        spannableStr = new SpannableStringBuilder(keyStr + ":" + content);
        int color = context.getResources().getColor(ColorRes.main_green);
        spannableStr.setSpan(new ForegroundColorSpan(color),
                start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableStr);
    }
    /**
     * Holder for type 12 rows, holding only the category title from search_result_title_item.
     */
    class TitleHolder{
        private TextView title;
    }
    private void bindStgChannelText(TextView textView, StgChannelSearchResultModel m, int key){
        // Identical steps to bindChannelText, for the model type that type 20 rows carry.
        if(m == null){
            Logger.w("SearchResultAdapter","m is null set nickname is failed");
            return;
        }
        String keyStr;
        switch (key) {

            case 0x1502:
                keyStr = context.getString(StringRes.channel_org);
                break;
            case 0x1501:
                keyStr = context.getString(StringRes.channel_id);
                break;
            case 0x1503:
                keyStr = context.getString(StringRes.channel_intro);
                break;
            case 0x1504:
                keyStr = context.getString(StringRes.channel_name);
                break;
            default:
                keyStr = ByteArrayUtils.getEmptyString();
                break;
        }
        String content = m.getmContentArray().get(key);
        int keywordStartIndex = content.toLowerCase().indexOf(keyword);
        int keywordEndIndex = keywordStartIndex + keyword.length();

        content = truncateAroundKeyword(keywordStartIndex, keywordEndIndex, content);
        keywordStartIndex = content.toLowerCase().indexOf(keyword);
        SpannableStringBuilder spannableStr;
        int start = keywordStartIndex + keyStr.length() + 1;
        int end = start + keyword.length();
        spannableStr = new SpannableStringBuilder(keyStr + ":" + content);
        int color = context.getResources().getColor(ColorRes.main_green);
        spannableStr.setSpan(new ForegroundColorSpan(color),
                start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableStr);
    }

    private void bindStgBotText(TextView textView, StgBotSearchResultModel m, int key){
        // Identical steps to bindBotText, for the model type that type 24 rows carry.
        if(m == null){
            Logger.w("SearchResultAdapter","m is null set nickname is failed");
            return;
        }
        String keyStr;
        switch (key) {

            case 0x1506:
                keyStr = context.getString(StringRes.bot_des);
                break;
            case 0x1507:
                keyStr = context.getString(StringRes.bot_name);
                break;
            case 0x1505:
                keyStr = context.getString(StringRes.bot_id);
                break;
            default:
                keyStr = ByteArrayUtils.getEmptyString();
                break;
        }
        String content = m.getmContentArray().get(key);
        int keywordStartIndex = content.toLowerCase().indexOf(keyword);
        int keywordEndIndex = keywordStartIndex + keyword.length();

        content = truncateAroundKeyword(keywordStartIndex, keywordEndIndex, content);
        keywordStartIndex = content.toLowerCase().indexOf(keyword);
        SpannableStringBuilder spannableStr;
        int start = keywordStartIndex + keyStr.length() + 1;
        int end = start + keyword.length();
        spannableStr = new SpannableStringBuilder(keyStr + ":" + content);
        int color = context.getResources().getColor(ColorRes.main_green);
        spannableStr.setSpan(new ForegroundColorSpan(color),
                start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableStr);
    }

    /**
     * Used by type 11 rows.
     */
    class MoreHolder{
        private View view;
        private TextView title;
    }

    private void bindCallLogText(TextView textView,CSearchResultModel m, int key){
        // Labels, trims and highlights a call log field. getView uses it only for the second entry
        // of a call log row; the first entry is written there directly.
        if(m == null){
            Logger.w("SearchResultAdapter","m is null set nickname is failed");
            return;
        }
        String keyStr;
        switch (key) {

            case 0x1404:
                keyStr = context.getString(StringRes.nickname);
                break;
            case 0x1402:
                keyStr = context.getString(StringRes.asimid);
                break;
            case 0x1403:
                keyStr = context.getString(StringRes.mobile_no);
                break;
            default:
                keyStr = ByteArrayUtils.getEmptyString();
                break;
        }
        String content = m.getmContentArray().get(key);
        int keywordStartIndex = content.toLowerCase().indexOf(keyword);
        int keywordEndIndex = keywordStartIndex + keyword.length();

        content = truncateAroundKeyword(keywordStartIndex, keywordEndIndex, content);
        keywordStartIndex = content.toLowerCase().indexOf(keyword);
        SpannableStringBuilder spannableStr;
        int start = keywordStartIndex + keyStr.length() + 1;
        int end = start + keyword.length();
        spannableStr = new SpannableStringBuilder(keyStr + ":" + content);
        int color = context.getResources().getColor(ColorRes.main_green);
        spannableStr.setSpan(new ForegroundColorSpan(color),
                start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableStr);
    }

    /**
     * 陌生人搜索结果：按照key显示昵称、签名、ID、电话或地区，电话号码较长时隐藏
     */
    private void bindStgUserText(TextView textView, StgUSearchResultModel m, int key){
        if(m == null){
            Logger.w("SearchResultAdapter","m is null set nickname is failed");
            return;
        }
        String keyStr;
        switch (key) {

            case 0x1003:
                keyStr = context.getString(StringRes.nickname);
                break;
            case 0x1004:
                keyStr = context.getString(StringRes.signature);
                break;
            case 0x1002:
                keyStr = context.getString(StringRes.asimid);
                break;
            case 0x1001:
                keyStr = context.getString(StringRes.mobile_no);
                break;
            case 0x1005:
                keyStr = context.getString(StringRes.region);
                break;
            default:
                keyStr = ByteArrayUtils.getEmptyString();
                break;

        }
        // The text starts as label plus colon before any branching, so the masked phone path still
        // shows its label.
        StringBuilder builderStr = new StringBuilder();
        int start,end;
        builderStr.append(keyStr).append(":");
        String content = m.getmContentArray().get(key);
        // Phone fields are masked unless the keyword is at least as long as the number. Example:
        // an 11-digit number found with a 4-digit keyword shows the label, a colon and hide_phone.
        // Typing all 11 digits shows the number with the keyword highlighted.
        if(key == 0x1001 && m.getmContentArray().get(0x1001).length() > keyword.length()){
            builderStr.append(CommonUtils2.getStrByResId(StringRes.hide_phone));
            textView.setText(builderStr.toString());
            return;
        }
        int keywordStartIndex = content.toLowerCase().indexOf(keyword);
        int keywordEndIndex = keywordStartIndex + keyword.length();

        content = truncateAroundKeyword(keywordStartIndex, keywordEndIndex, content);
        keywordStartIndex = content.toLowerCase().indexOf(keyword);
        // Offsets count the label plus 1 for the colon, the same text layout the other bind
        // helpers produce.
        start = keywordStartIndex + keyStr.length() + 1;
        end = start + keyword.length();
        builderStr.append(content);
        SpannableStringBuilder spannableStr;
        spannableStr = new SpannableStringBuilder(builderStr.toString());
        int color = context.getResources().getColor(ColorRes.main_green);
        spannableStr.setSpan(new ForegroundColorSpan(color),
                start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableStr);
    }
    /**
     * 设置普通文本，并高亮其中的关键字
     * @param textView
     * @param content
     */
    private void bindPlainText(TextView textView, String content) {
        // No trimming and no label. Only the first occurrence is colored, and when the keyword is
        // absent the text is set uncolored. Example: "Amy Wong" with keyword "wo" colors
        // characters 4 to 6.
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(content);
        int startIndex = content.toLowerCase().indexOf(keyword);
        if (-1 != startIndex) {
            int color = context.getResources().getColor(ColorRes.main_green);
            spannableStr.setSpan(new ForegroundColorSpan(color),
                    startIndex, startIndex + keyword.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textView.setText(spannableStr);
    }

    /**
     * 群组的属性有群AKeyID、包含的成员、群描述，按照key显示并高亮关键字
     */
    private void bindGroupText(TextView textView,GSearchResultModel m, int key){
        // A null model only logs a warning. Member matches get their own multi-highlight path;
        // every other key shares the single-span path below.
        if(m == null) {
            Logger.w("SearchResultAdapter","m is null set nickname is failed");
            return;
        }
        String keyStr;
        switch (key) {
            case 0x1103:
                keyStr = context.getString(StringRes.group_description);
                break;
            case 0x1101:
                keyStr = context.getString(StringRes.group_akey_id);
                break;
            case 0x1102:
                keyStr = context.getString(StringRes.include_mem);
                // A member match is a JSON array of names shown in full and joined by splitflag.
                // Every member containing the keyword gets highlighted, not just the first one.
                StringBuilder builderString = new StringBuilder();
                int start;
                builderString.append(keyStr).append(":");
                String member = m.getmContentArray().get(key);
                int color = context.getResources().getColor(ColorRes.main_green);
                JSONArray array = JSON.parseArray(member);
                String m1;
                // One start offset per member; -1 marks a member without the keyword.
                int startIndexArr[] = new int[array.size()];

                for(int i=0;i<array.size();i++){
                    if(i > 0 && i < array.size()) {
                        builderString.append(context.getString(StringRes.splitflag));
                    }
                    m1 = array.getString(i);
                    int startIndex = m1.toLowerCase().indexOf(keyword);
                    // Offset in the final text is the current builder length plus the match index
                    // inside the member. Example: a 7-character label makes the builder 8 long, so
                    // ["amy","tom"] with keyword "m" and a 1-character split flag gives 8+1=9 for
                    // amy and 12+2=14 for tom.
                    start = startIndex < 0 ? -1 : builderString.length() + startIndex;
                    startIndexArr[i] = start;
                    builderString.append(m1);
                }

                // Spans are added only after the whole string is built, since the offsets refer to
                // the finished text.
                SpannableStringBuilder spannableString = new SpannableStringBuilder(builderString.toString());
                for(int startIndex : startIndexArr){
                    if(startIndex < 0) continue;
                    spannableString.setSpan(new ForegroundColorSpan(color),
                            startIndex, startIndex + keyword.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                textView.setText(spannableString);
                // Returns early, so member lists skip the trimming and single-span path below.
                return;
            default:
                keyStr = "";
                break;
        }

        // Description, ID and unknown keys take the shared label, trim and single-highlight path.
        String content = m.getmContentArray().get(key);
        int keywordStartIndex = content.toLowerCase().indexOf(keyword);
        int keywordEndIndex = keywordStartIndex + keyword.length();

        content = truncateAroundKeyword(keywordStartIndex, keywordEndIndex, content);
        keywordStartIndex  = content.toLowerCase().indexOf(keyword);
        SpannableStringBuilder spannableStr;
        int start,end;
        start = keywordStartIndex + keyStr.length() + 1;
        end =  start + keyword.length();
        spannableStr = new SpannableStringBuilder(keyStr + ":" + content);
        int color = context.getResources().getColor(ColorRes.main_green);
        spannableStr.setSpan(new ForegroundColorSpan(color),
                start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableStr);
    }
    /**
     * 陌生群组的属性有群AKeyID、包含的成员、群描述，按照key显示并高亮关键字
     */
    private void bindStgGroupText(TextView textView,StgGSearchResultModel m, int key){
        // Mirror of bindGroupText for the model type that type 14 rows carry. getView only ever
        // passes the first content key here, and unknown keys take their label from
        // ByteArrayUtils.getEmptyString().
        if(m == null){
            Logger.w("SearchResultAdapter","m is null set nickname is failed");
            return;
        }
        String keyStr;
        switch (key) {
            case 0x1103:
                keyStr = context.getString(StringRes.group_description);
                break;
            case 0x1101:
                keyStr = context.getString(StringRes.group_akey_id);
                break;
            case 0x1102:
                keyStr = context.getString(StringRes.include_mem);
                StringBuilder builderString = new StringBuilder();
                int start;
                builderString.append(keyStr).append(":");
                String member = m.getmContentArray().get(key);
                int color = context.getResources().getColor(ColorRes.main_green);
                // The member field must parse as a JSON array; each element is read back as a
                // string.
                JSONArray array = JSON.parseArray(member);
                String m1;
                int startIndexArr[] = new int[array.size()];

                for(int i=0;i<array.size();i++){
                    if(i > 0 &&
                            i < array.size()) {
                        builderString.append(context.getString(StringRes.splitflag));
                    }
                    m1 = array.getString(i);
                    int startIndex = m1.toLowerCase().indexOf(keyword);
                    start = startIndex < 0 ? -1 : builderString.length() + startIndex;
                    startIndexArr[i] = start;
                    builderString.append(m1);
                }

                SpannableStringBuilder spannableString = new SpannableStringBuilder(builderString.toString());
                for(int startIndex : startIndexArr){
                    if(startIndex < 0) continue;
                    spannableString.setSpan(new ForegroundColorSpan(color),
                            startIndex, startIndex + keyword.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                textView.setText(spannableString);
                return;
            default:
                keyStr = ByteArrayUtils.getEmptyString();
                break;
        }
        String content = m.getmContentArray().get(key);
        int keywordStartIndex = content.toLowerCase().indexOf(keyword);
        int keywordEndIndex = keywordStartIndex + keyword.length();

        content = truncateAroundKeyword(keywordStartIndex, keywordEndIndex, content);
        keywordStartIndex  = content.toLowerCase().indexOf(keyword);
        SpannableStringBuilder spannableStr;
        int start = keywordStartIndex + keyStr.length() + 1;
        int end = start + keyword.length();
        spannableStr = new SpannableStringBuilder(keyStr + ":" + content);
        int color = context.getResources().getColor(ColorRes.main_green);
        spannableStr.setSpan(new ForegroundColorSpan(color),
                start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableStr);
    }
    /**
     * Keeps maxKeywordLength characters before and after the keyword and marks cut parts with
     * "...". Example: "hello world friend" with "wor" (start 6, end 9) becomes "...lo world
     * friend" after the head cut. Then 9+3=12 is under its length of 18, so it becomes "...lo
     * world ...".
     */
    private String truncateAroundKeyword(int keywordStartIndex, int keywordEndIndex,String content){
        // The head is cut only when more than maxKeywordLength characters precede the keyword;
        // with 3 or fewer, the start is kept intact.
        if(keywordStartIndex > maxKeywordLength)
            content = "..." +content.substring(keywordStartIndex-maxKeywordLength);

        if(keywordEndIndex + maxKeywordLength < content.length())
            content = content.substring(0,keywordEndIndex + maxKeywordLength) + "...";
        return content;
    }
    private void bindMsgText(TextView textView,MSearchResultModel m, int key){
        if(m == null){
            Logger.w("SearchResultAdapter","m is null set nickname is failed");
            return;
        }
        // A null model only logs a warning. Only key 0x1201 produces a label; every other key
        // leaves the getEmptyString value in place.
        String keyStr = ByteArrayUtils.getEmptyString();
        switch (key) {
            // Key 0x1201 labels the excerpt with its sender: the you string for the signed-in
            // account, the sender's display name when the user is known, otherwise no label.
            case 0x1201:{
                String src = m.getmSrc();
                if(AppConfigManager.getInstance().getUsername().equals(src)){
                    keyStr = context.getString(StringRes.you);
                }else {
                    User f =  UserManager.getInstance().getUserInfoByName(src, false, false);
                    if(f != null){
                        keyStr = f.getDisplayName();
                    }else {
                        keyStr = "";
                    }
                }
            }
                break;
            default:
                keyStr = ByteArrayUtils.getEmptyString();
                break;
        }
        SpannableStringBuilder spannableStr;
        StringBuilder builderStr = new StringBuilder();
        int start = 0,end,startPos = 0;
        // A label and colon are prefixed only when keyStr differs from
        // ByteArrayUtils.getEmptyString(); startPos then counts the colon in the span offset.
        if(!ByteArrayUtils.getEmptyString().equals(keyStr)) {
            builderStr.append(keyStr).append(":");
            startPos = 1;
        }
        // Several matching messages collapse into x_relate_chat_record formatted with the message
        // count; no label or excerpt is shown then.
        if(m.getmMsgCount() > 1){
            String relateMsg = context.getString(StringRes.x_relate_chat_record,m.getmMsgCount());
            textView.setText(relateMsg);
        }else {
            // The excerpt is kept from its beginning with no leading "...", cut maxKeywordLength
            // characters past the keyword. Example: a 2-character label, startPos 1, content "see
            // you tomorrow ok" and keyword "tom" give index 8, start 11 and end 14. Since 17 is
            // under 19, the content is cut to its first 14 characters, "see you tomorr".
            if ("never_burn".equals(m.getmDestroy())) {
                String content = m.getmContentArray().get(key);
                int keywordStartIndex = content.toLowerCase().indexOf(keyword);

                start = keywordStartIndex + keyStr.length() + startPos;
                end = start + keyword.length();

                if ((end + maxKeywordLength) < content.length()) {
                    content = content.substring(0, end + maxKeywordLength - keyStr.length() - startPos);
                }
                builderStr.append(content);
                spannableStr = new SpannableStringBuilder(builderStr.toString());
                int color = context.getResources().getColor(ColorRes.main_green);
                spannableStr.setSpan(new ForegroundColorSpan(color),
                        start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                textView.setText(spannableStr);
            } else if ("burn_after_read".equals(m.getmDestroy())) {
                String burnStr = context.getString(StringRes.this_is_should_burn_msg);
                textView.setText(builderStr.append(burnStr).toString());
            }
        }
    }

    /**
     * 刷新list
     * @param list
     */
    public void refreshList(List<SearchResultModel> list) {
        // A null list is ignored and the current rows stay; otherwise the new list replaces the
        // reference and the view rebinds.
        if(list != null) {
            results = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first element equal to m from the shared list and refreshes only when something
     * was removed; returns whether anything was. A null model is logged and reported as not
     * removed.
     */
    public boolean removeAResult(SearchResultModel m){
        boolean res = false;
        if(m == null){
            Logger.w("SearchResultAdapter","result is null remove failed");
            return res;
        }
        res = results.remove(m);
        if(res){
            notifyDataSetChanged();
        }
        return res;
    }
    /**
     * Used for the op button of type 13 rows bound after this call.
     */
    public void setmAddUserListener(View.OnClickListener l){
        addUserListener = l;
    }
    /**
     * Used for the op button of type 20 rows bound after this call.
     */
    public void setmFollowChannelListener(View.OnClickListener l) {
        this.followChannelListener = l;
    }
    /**
     * Used for the op button of type 14 rows bound after this call.
     */
    public void setmJoinGroupListener(View.OnClickListener l) {
        this.joinGroupListener = l;
    }
    /**
     * Used by every row type except titles; rows bound earlier keep the previous handler.
     */
    public void setmItemListener(View.OnClickListener l) {
        this.itemListener = l;
    }

    /**
     * Stored as given, with no lowercasing. Later getView calls highlight against it, so
     * refreshing the list afterwards updates rows already on screen.
     */
    public void setmSearchKeyWords(String keyWords) {
        keyword = keyWords;
    }
}
