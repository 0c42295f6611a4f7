/*
 * Shows sent broadcast messages in a RecyclerView, with one row layout and view holder for each
 * kind of message. getItemViewType maps each message to a number, by its destroy mode first and
 * then by its class, and onCreateViewHolder uses the same numbers to pick the layout and holder.
 * onBindViewHolder lets the holder fill its content, then fills the shared recipient, time and
 * target fields. It attaches one shared click listener and one long-click listener, and both read
 * the message back from the tapped view's tag. Audio playback goes through a single MediaPlayer
 * owned by the adapter, and the playing flag is kept on the message so that rebinding a row shows
 * or stops its animation. destroy dismisses any dialog, stops audio and releases the player.
 */
package im.ui.view;

import ak.im.module.Attachment;
import ak.im.module.BroadcastAudioMessage;
import ak.im.module.BroadcastBaseMessage;
import ak.im.module.BroadcastCardMessage;
import ak.im.module.BroadcastFileMessage;
import ak.im.module.BroadcastImageMessage;
import ak.im.module.BroadcastTimestampMessage;
import ak.im.module.BroadcastTxtMessage;
import ak.im.module.BroadcastVideoMessage;
import ak.im.module.ChatMessage;
import ak.im.module.MsgLongClickMenuItem;
import ak.im.sdk.manager.AvatarManager;
import ak.im.sdk.manager.MessageManager;
import app.im.AppContext;
import app.im.R;
import app.im.utils.ActivityNavigator;
import app.im.utils.CommonUtils2;
import app.im.utils.Logger;
import app.im.utils.PathUtils;
import app.im.utils.TimeUtils;
import ak.view.CommonDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * description:广播消息适配器
 */
public class BroadcastMessageAdapter extends RecyclerView.Adapter<BroadcastMessageAdapter.BroadcastViewHolder> {

    String                     logTag = "BroadcastMessageAdapter";
    Context                                          context;
    /**
     * The adapter keeps its own list. The constructor and refreshData copy the caller's entries
     * into it, so later changes to the caller's list don't reach the adapter until refreshData is
     * called again.
     */
    ArrayList<BroadcastBaseMessage>                  messages;
    /**
     * The long-press menu dialog. It is replaced on each long press and kept here so that
     * dismissDialogAndStopAudio and destroy can close it.
     */
    private   CommonDialog                           dialog;
    /**
     * Created on the first play and reused for every audio message. destroy releases it and sets
     * it to null, so a later play creates a new one.
     */
    protected MediaPlayer                            mediaPlayer;

    /**
     * context must be an Activity, because playback and the click handlers cast it to reach the
     * window and to start other screens.
     */
    public BroadcastMessageAdapter(Context context, List<BroadcastBaseMessage>
            broadcastBaseMessages) {
        this.context = context;
        messages = new ArrayList<>();
        messages.addAll(broadcastBaseMessages);
    }

    /**
     * Stops audio and the dialog before releasing the player, because stopAudio still calls
     * isPlaying on the player and a released player can't answer it.
     */
    public void destroy(){
        dismissDialogAndStopAudio();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Matches by reference (==), not equals, so the argument must be the very object held in the
     * list. It returns -1 for null or for a message that isn't there.
     */
    public int getIndex(BroadcastBaseMessage msg){
        if(msg == null){
            Logger.w(logTag,"empty msg");
            return -1;
        }
        int index = 0;
        for(BroadcastBaseMessage baseMsg : messages){
            if(baseMsg == msg){
                return index;
            }
            index++;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return messages == null?0:messages.size();
    }

    /**
     * The destroy mode wins over the class, so a burn_after_read image gets type 7, not 2. Types 1
     * to 9 must match the branches in onCreateViewHolder; any other message becomes 10 and shows
     * the unknown row.
     */
    @Override
    public int getItemViewType(int position) {
        BroadcastBaseMessage msg = messages.get(position);
        if("burn_after_read".equals(msg.getDestroy())) {
            return 7;
        }
        else if("antiShot".equals(msg.getDestroy())){
            return  8;
        }
        if(msg instanceof BroadcastTxtMessage){
            return 1;
        } else if(msg instanceof BroadcastImageMessage){
            return 2;
        } else if(msg instanceof BroadcastVideoMessage){
            return 3;
        } else if(msg instanceof BroadcastAudioMessage){
            return 4;
        } else if(msg instanceof BroadcastFileMessage){
            return 5;
        } else if(msg instanceof BroadcastCardMessage){
            return 6;
        } else if(msg instanceof BroadcastTimestampMessage){
            return 9;
        }
        return 10;
    }

    /**
     * Scans in list order and returns the first audio message whose playing flag is set, or null.
     * The click handler relies on this to stop the current track before it starts another.
     */
    public BroadcastAudioMessage getPlayingAudioMessage(){
        for(BroadcastBaseMessage message : messages){
            if(message instanceof BroadcastAudioMessage) {
                BroadcastAudioMessage audioMessage = (BroadcastAudioMessage) message;
                if(audioMessage.isPlaying())
                    return audioMessage;
            }
        }
        return null;
    }

    /**
     * Removes only the first message with this id. The break is needed because the list has shrunk
     * and len is now stale.
     */
    public void removeSpecificId(long id){
        int len = messages.size();
        for(int i=0;i<len;i++){
            BroadcastBaseMessage msg = messages.get(i);
            if(msg.getId() == id) {
                messages.remove(msg);
                // Notifies with the index found before the removal, so only that row is animated
                // out.
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Replaces the contents in place so the messages field keeps the same list object, then
     * redraws every row.
     */
    public void refreshData(List<BroadcastBaseMessage> gms){
        messages.clear();
        messages.addAll(gms);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BroadcastViewHolder holder, int position) {
        BroadcastBaseMessage msg = messages.get(position);
        Context context = this.context;
        ArrayList<String> sessionJidList = msg.getSendTargets();
        // The content is filled first so that timestamp rows, which have no footer views, can
        // return before those fields are touched.
        holder.inflateContentView(msg);
        if (holder instanceof TimestampViewHolder) return;
        // For example, a message with three send targets shows the x_recipient string formatted
        // with 3.
        holder.recipientCountText.setText(String.format(context.getString(R.string.x_recipient), sessionJidList.size()));
        holder.timeText.setText(TimeUtils.getMDHM(msg.getTimestamp()));
        holder.targetsText.setText(ActivityNavigator.getBroadcastTargetName(sessionJidList));
        // Tagging the new-broadcast button with the message lets clickListener recover the send
        // targets from the button alone.
        holder.newBroadcastText.setTag(msg);
        // Listeners are bound again on every bind because holders are recycled across messages.
        // The listeners are shared and learn the message only from the view tags.
        holder.bindClickListener(clickListener);
        holder. setLongClickListener(longClickListener);
    }

    @Override
    public BroadcastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These type numbers mirror getItemViewType. The timestamp row reuses the chat timestamp
        // layout.
        if(viewType == 1){
            return new TextViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.broadcast_msg_txt_item,parent,false));
        } else if(viewType == 2){
            return new ImageViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.broadcast_msg_image_item,parent,false));
        } else if(viewType == 3){
            return new VideoViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.broadcast_msg_video_item,parent,false));
        } else if(viewType == 4){
            return new AudioViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.broadcast_msg_audio_item,parent,false));
        } else if(viewType == 5){
            return new FileViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.broadcast_msg_file_item,parent,false));
        } else if(viewType == 6){
            return new CardViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.broadcast_msg_card_item,parent,false));
        }else if(viewType == 7){
            return new BurnViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.broadcast_msg_burn_item,parent,false));
        }else if(viewType == 8){
            return new NoShotViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.broadcast_msg_noshot_item,parent,false));
        }else if(viewType == 9){
            return new TimestampViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.chat_msg_timestamp,parent,false));
        }
        return new UnknownViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.broadcast_msg_unknown_item,parent,false));
    }

    /**
     * Stops the player and clears keep-screen-on, and resets the playing flag of the message being
     * played, if any, refreshing its row.
     */
    final void dismissDialogAndStopAudio(){
        if (dialog != null) {
            dialog.dismiss();
        }
        stopAudio(getPlayingAudioMessage());
    }

    /**
     * Resets the shared player, loads the message's file synchronously with prepare and starts it.
     * It then flags the message as playing and refreshes its row so that the holder starts the
     * icon animation.
     */
    private void playAudio(BroadcastAudioMessage audioMessage) {
        Logger.d(logTag,"play audio file: "+audioMessage.getSrcPath());
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            //先暂停其他正在播放的
            ActivityNavigator.muteAudioFocus(context, true);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // reset returns the player to its idle state, which setDataSource needs even after
            // stop.
            mediaPlayer.reset();
            ((Activity)context).getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mediaPlayer.setDataSource(audioMessage.getSrcPath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            audioMessage.setPlaying(true);
            // The flag is set before the notify so that the rebound holder sees isPlaying as true.
            notifyItemChanged(getIndex(audioMessage));
            // When playback ends on its own, the listener runs stopAudio, which clears the flag
            // and refreshes the row so the animation stops.
            mediaPlayer.setOnCompletionListener(mp -> {
                ((Activity)context).getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                stopAudio(audioMessage);
            });
        }
        catch(Exception e){
            // A failure in setDataSource, prepare or start lands here before setPlaying(true), so
            // the message stays unflagged and only the keep-screen-on flag needs clearing.
            e.printStackTrace();
            Logger.w(logTag,"play audio failed: "+e.getMessage());
            ((Activity)context).getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Works with a null message or with no player; in that case it only clears the keep-screen-on
     * flag.
     */
    private void stopAudio(BroadcastAudioMessage audioMessage) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        ((Activity)context).getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(audioMessage != null) {
            audioMessage.setPlaying(false);
            notifyItemChanged(getIndex(audioMessage));
        }
    }

    /**
     * One listener serves every row. It dispatches on the tapped view's id and reads the message
     * from that view's tag, so each clickable view must be tagged in inflateContentView or
     * onBindViewHolder, or the tap is logged and ignored.
     */
    private View.OnClickListener clickListener = view -> {
        Object object = view.getTag();
        if(!(object instanceof BroadcastBaseMessage)){
            Logger.w(logTag,"unknown object type ignore");
            return;
        }
        BroadcastBaseMessage message = (BroadcastBaseMessage)object;
        int id = view.getId();
        if (id == R.id.tv_new_broadcast) {
            Logger.i(logTag,"click new broadcast");
            ActivityNavigator.startNewBroadcastActivity((Activity) context,message.getSendTargets());
        }else if (id == R.id.ll_file_view) {
            if(message instanceof BroadcastFileMessage) {
                BroadcastFileMessage fileMessage = (BroadcastFileMessage) message;
                ActivityNavigator.openFile((Activity) context, fileMessage.getSrcPath());
            }
            return;
        }else if (id == R.id.ll_card_view) {
            if(message instanceof BroadcastCardMessage) {
                BroadcastCardMessage card = (BroadcastCardMessage) message;
                // A "single" card resolves a jid from the card name, and a "group" card passes the
                // name on as the group id. Any other card type does nothing.
                if ("single".equals(card.getCardType())) {
                    String jid = CommonUtils2.getJidByName(card.getName());
                    ActivityNavigator.startUserInfoActivity((Activity) context, jid);
                } else if ("group".equals(card.getCardType())) {
                    String userId = card.getName();
                    ActivityNavigator.startGroupInfoOrGroupPreviewActivity((Activity) context, userId);
                }
            }
            return;
        }else if (id == R.id.iv_broadcast_content) {
            if(message instanceof BroadcastImageMessage) {
                BroadcastImageMessage imageMessage = (BroadcastImageMessage) message;
                ActivityNavigator.startImageActivityOpenFile((Activity) context, imageMessage.getSrcPath());
            }else if(message instanceof BroadcastVideoMessage){
                BroadcastVideoMessage videoMessage = (BroadcastVideoMessage)message;
                Attachment attachment = new Attachment();
                attachment.setSrcUri(videoMessage.getSrcPath());
                ChatMessage chat = new ChatMessage();
                chat.setAttachment(attachment);
                chat.setUniqueId(CommonUtils2.genMessageUniqueId());
                ActivityNavigator.startVideoPreviewActivity((Activity)context,chat);
            }
        }else if (id == R.id.tv_broadcast_content) {
            if(message instanceof BroadcastFileMessage) {
                BroadcastFileMessage fileMessage = (BroadcastFileMessage) message;
                ActivityNavigator.openFile((Activity) context, fileMessage.getSrcPath());
            }else{
                ChatMessage chat = new ChatMessage();
                chat.setUniqueId(CommonUtils2.genMessageUniqueId());
                chat.setChatType("single");
                chat.setDir("send_message");
                chat.setDestroy("burn_after_read");
                chat.setType(message.getContentType());

                Attachment attachment = new Attachment();
                if(message instanceof BroadcastAudioMessage){
                    BroadcastAudioMessage audio = (BroadcastAudioMessage)message;
                    attachment.setSrcUri(audio.getSrcPath());
                    attachment.setAudioLength(audio.getTimeLen());
                }else if(message instanceof BroadcastImageMessage){
                    BroadcastImageMessage audio = (BroadcastImageMessage)message;
                    attachment.setSrcUri(audio.getSrcPath());
                    // Any non-empty no-shot type marks the attachment as anti-shot, and the effect
                    // itself is passed along as well.
                    if(!TextUtils.isEmpty(message.getNoShotType())) attachment.setAntiShot(1);
                    attachment.setNoshotEffect(message.getNoShotType());
                }else if(message instanceof BroadcastVideoMessage){
                    BroadcastVideoMessage audio = (BroadcastVideoMessage)message;
                    attachment.setSrcUri(audio.getSrcPath());
                    attachment.setThumbUri(audio.getThumbPath());
                }else if(message instanceof BroadcastTxtMessage){
                    // A text message marked never_burn returns here without opening the viewer.
                    if("never_burn".equals(message.getDestroy())) return;
                    chat.setContent(((BroadcastTxtMessage)message).getContent());
                }

                chat.setAttachment(attachment);

                ActivityNavigator.openBurnMessage((Activity) context, chat);
            }
        }else if (id == R.id.rl_audio_view) {
            // Tapping audio toggles playback. Whatever is playing is stopped first; if that was
            // this same message the tap ends there, otherwise this message starts. For example,
            // with A playing, a tap on B stops A and plays B, and a later tap on B only stops B.
            BroadcastAudioMessage broadcastAudioMessage = getPlayingAudioMessage();
            if(broadcastAudioMessage != null){
                stopAudio(broadcastAudioMessage);
                if(broadcastAudioMessage == message){
                    Logger.i(logTag,"stop current msg audio return");
                    return;
                }
            }
            if(message instanceof BroadcastAudioMessage) {
                BroadcastAudioMessage audioMessage = (BroadcastAudioMessage)message;
                if(!audioMessage.isPlaying())
                    playAudio(audioMessage);
                else
                    stopAudio(audioMessage);
            }
        }
    };

    /**
     * Returns true on every path, so the long press is consumed and no click follows it.
     */
    private View.OnLongClickListener longClickListener = view -> {
        Object obj =view.getTag();
        if (!(obj instanceof BroadcastBaseMessage)) {
            Logger.w(logTag, "unknown -long-object type ignore");
            return true;
        }
        BroadcastBaseMessage broadcastMessage = (BroadcastBaseMessage)obj;
        ListView listView = new ListView(context);
        // Any open dialog and any playing audio are stopped before the dialog field is replaced.
        dismissDialogAndStopAudio();

        dialog = new CommonDialog(context).setContentView(listView).
                setCanceledOnTouchOutside(true)
                .setPositiveButton(context.getString(R.string.cancel),v ->
                        dismissDialogAndStopAudio());

        // The menu has a single delete entry with op type 6, and the item click checks that same
        // code.
        ArrayList<MsgLongClickMenuItem> menuItems = new ArrayList<>(1);
        menuItems.add(new MsgLongClickMenuItem(6, CommonUtils2.getStrByResId(R.string.delete)));
        MenuAdapter adapter = new MenuAdapter(context, menuItems);
        listView.setAdapter(adapter);
        dialog.setContentView(listView);
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            MsgLongClickMenuItem item = (MsgLongClickMenuItem) itemView.getTag();
            if(item.getmOpType() == 6){
                // Deletion is subscribed on the IO scheduler, and its result is observed on the
                // main thread by BroadcastDeleteObserver, which gets this adapter and the message.
                MessageManager.getInstance().deleteBroadcastMessage(broadcastMessage.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BroadcastDeleteObserver(this, broadcastMessage));
            }
        });
        dialog.show();
        return true;
    };

    /**
     * Text row. Long presses on the emoji text view also open the menu, so it works from the
     * bubble as well as from the row.
     */
    public static class  TextViewHolder extends BroadcastViewHolder {
        public TextViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_broadcast_content);
        }

        @Override
        public void inflateContentView(BroadcastBaseMessage message) {
            // The cast holds because type 1 is only chosen for BroadcastTxtMessage; burn and
            // no-shot text rows go to other holders.
            BroadcastTxtMessage txtMessage = (BroadcastTxtMessage)message;
            itemView.setTag(txtMessage);
            contentView.setTag(txtMessage);
            ((EmojiconTextView)contentView).setText(txtMessage.getContent());
        }

        @Override
        public void setLongClickListener(View.OnLongClickListener listener) {
            super.setLongClickListener(listener);
            contentView.setOnLongClickListener(listener);
        }
    }

    /**
     * Image row. Taps on the image reach the iv_broadcast_content branch of clickListener, which
     * opens the full image.
     */
    public static class ImageViewHolder extends BroadcastViewHolder {
        public ImageViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.iv_broadcast_content);
        }

        @Override
        public void inflateContentView(BroadcastBaseMessage message) {
            BroadcastImageMessage msg = (BroadcastImageMessage)message;
            contentView.setTag(msg);
            itemView.setTag(msg);
            // Loads with the application context, so the request isn't tied to the activity's
            // lifecycle. A light gray color is shown if loading fails.
            Glide.with(AppContext.get()).load(msg.getSrcPath()).apply(new RequestOptions().
                    error(app.im.R.color.lightgray)).into((ImageView)contentView);
        }

        @Override
        public void setLongClickListener(View.OnLongClickListener listener) {
            super.setLongClickListener(listener);
            contentView.setOnLongClickListener(listener);
        }
    }

    /**
     * Video row. It shares the image view id with image rows, so clickListener tells them apart by
     * the message class.
     */
    public static class VideoViewHolder extends BroadcastViewHolder {
        public VideoViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.iv_broadcast_content);
        }

        @Override
        public void inflateContentView(BroadcastBaseMessage message) {
            BroadcastVideoMessage msg = (BroadcastVideoMessage)message;
            itemView.setTag(msg);
            contentView.setTag(msg);
            // Loads the video's source path through Glide into the image view as its preview.
            Glide.with(AppContext.get()).load(msg.getSrcPath()).apply(new RequestOptions().
                    error(app.im.R.color.lightgray)).into((ImageView)contentView);
        }

        @Override
        public void setLongClickListener(View.OnLongClickListener listener) {
            super.setLongClickListener(listener);
            contentView.setOnLongClickListener(listener);
        }
    }

    public static class AudioViewHolder extends BroadcastViewHolder {
        private View audioLayout;
        private ImageView audioIcon;

        public AudioViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_broadcast_content);
            audioLayout = itemView.findViewById(R.id.rl_audio_view);
            audioIcon = itemView.findViewById(R.id.iv_audio);
        }

        @Override
        protected void bindClickListener(View.OnClickListener listener) {
            super.bindClickListener(listener);
            audioLayout.setOnClickListener(listener);
            contentView.setOnClickListener(null);
        }

        @Override
        public void inflateContentView(BroadcastBaseMessage message) {
            BroadcastAudioMessage msg = (BroadcastAudioMessage)message;
            itemView.setTag(msg);
            contentView.setTag(msg);
            audioLayout.setTag(msg);
            // The icon's drawable must be an AnimationDrawable. It starts or stops with the
            // message's playing flag, which is why playAudio and stopAudio notify the row.
            AnimationDrawable animationDrawable = (AnimationDrawable) audioIcon.getDrawable();
            if(msg.isPlaying()){
                animationDrawable.start();
            }else {
                animationDrawable.stop();
            }
            ((TextView)contentView).setText(TimeUtils.getAudioDur(msg.getTimeLen()));
        }

        @Override
        public void setLongClickListener(View.OnLongClickListener listener) {
            super.setLongClickListener(listener);
            audioLayout.setOnLongClickListener(listener);
        }
    }

    public static class FileViewHolder extends BroadcastViewHolder {
        private View fileLayout;
        private ImageView fileTypeIcon;

        public FileViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_broadcast_content);
            fileLayout= itemView.findViewById(R.id.ll_file_view);
            fileTypeIcon = itemView.findViewById(R.id.iv_file_type);
        }

        @Override
        protected void bindClickListener(View.OnClickListener listener) {
            super.bindClickListener(listener);
            fileLayout.setOnClickListener(listener);
            contentView.setOnClickListener(listener);
        }

        @Override
        public void inflateContentView(BroadcastBaseMessage message) {
            BroadcastFileMessage msg = (BroadcastFileMessage)message;
            itemView.setTag(msg);
            fileLayout.setTag(msg);
            contentView.setTag(msg);
            ((TextView)contentView).setText(msg.getFileName());
            // The icon is picked from the file type that getFileType derives from the file name.
            int imgResId = PathUtils.getImageResId(PathUtils.getFileType(msg.getFileName(), false));
            fileTypeIcon.setImageResource(imgResId);
        }

        @Override
        public void setLongClickListener(View.OnLongClickListener listener) {
            super.setLongClickListener(listener);
            contentView.setOnLongClickListener(listener);
        }
    }

    /**
     * Card row. contentView is the card layout itself, so the base click binding routes taps to
     * the ll_card_view branch.
     */
    public static class CardViewHolder extends BroadcastViewHolder {
        private ImageView avatarView;
        private TextView nickNameText;
        private TextView akeyIdText;
        private TextView cardTypeText;
        public CardViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar_imgview);
            nickNameText = itemView.findViewById(R.id.nick_name_txt);
            akeyIdText = itemView.findViewById(R.id.akey_id_txt);
            cardTypeText = itemView.findViewById(R.id.card_type_txt);
            contentView = itemView.findViewById(R.id.ll_card_view);
        }


        @Override
        protected void bindClickListener(View.OnClickListener listener) {
            super.bindClickListener(listener);
        }

        @Override
        public void inflateContentView(BroadcastBaseMessage message) {
            BroadcastCardMessage msg = (BroadcastCardMessage)message;
            itemView.setTag(msg);
            contentView.setTag(msg);
            String category = msg.getCardType();
            // The card type is passed as the avatar category, so user cards and group cards can be
            // drawn differently.
            AvatarManager.getInstance().displayAvatar(category, msg.getAvatarUrl(), avatarView, msg.getName());
            // Shows a fallback string when the card has no AKey ID.
            if (!CommonUtils2.isEmptyString(msg.getAkeyID())) {
                akeyIdText.setText(msg.getAkeyID());
            } else {
                akeyIdText.setText(CommonUtils2.getStrByResId(R.string.not_set_akey_id));
            }
            // An empty nickname clears the text.
            if (!CommonUtils2.isEmptyString(msg.getNickname())) {
                nickNameText.setText(msg.getNickname());
            } else {
                nickNameText.setText("");
            }
            // Only the types "single" and "group" get a label; any other type clears it.
            if("single".equals(category)){
                cardTypeText.setText(CommonUtils2.getStrByResId(R.string.user_card));
            }else if("group".equals(category)){
                cardTypeText.setText(CommonUtils2.getStrByResId(R.string.group_card));
            }else {
                cardTypeText.setText("");
            }
        }

        @Override
        public void setLongClickListener(View.OnLongClickListener listener) {
            super.setLongClickListener(listener);
            contentView.setOnLongClickListener(listener);
        }
    }


    /**
     * Burn-after-read row. The content isn't shown in the list; the views are only tagged so that
     * a tap opens the burn viewer through the tv_broadcast_content branch.
     */
    public static class BurnViewHolder extends BroadcastViewHolder {
        public BurnViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_broadcast_content);
        }

        @Override
        public void inflateContentView(BroadcastBaseMessage message) {
            BroadcastBaseMessage msg =message;
            itemView.setTag(msg);
            contentView.setTag(msg);
        }

        @Override
        public void setLongClickListener(View.OnLongClickListener listener) {
            super.setLongClickListener(listener);
            contentView.setOnLongClickListener(listener);
        }
    }

    /**
     * No-shot row. It is tagged like the burn row, so a tap also goes to the burn viewer, which
     * gets the anti-shot settings for images.
     */
    public static class NoShotViewHolder extends BroadcastViewHolder {
        public NoShotViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_broadcast_content);
        }

        @Override
        public void inflateContentView(BroadcastBaseMessage message) {
            BroadcastBaseMessage msg =message;
            itemView.setTag(msg);
            contentView.setTag(msg);
        }

        @Override
        public void setLongClickListener(View.OnLongClickListener listener) {
            super.setLongClickListener(listener);
            contentView.setOnLongClickListener(listener);
        }
    }


    /**
     * Fills only the time tip. onBindViewHolder returns right after this, so its layout needs none
     * of the footer views and gets no listeners.
     */
    public static class TimestampViewHolder extends BroadcastViewHolder {
        public TimestampViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_time_tip);
        }

        @Override
        public void inflateContentView(BroadcastBaseMessage message) {
            BroadcastTimestampMessage msg = (BroadcastTimestampMessage)message;
            ((TextView) contentView).setText(TimeUtils.getMDHM(msg.getTimestamp()));
        }
    }

    /**
     * No tags are set here, so taps on the row body are logged and ignored by clickListener. The
     * footer's new-broadcast button still works because onBindViewHolder tags it.
     */
    public static class UnknownViewHolder extends BroadcastViewHolder {

        public UnknownViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_broadcast_content);
        }

        @Override
        public void inflateContentView(BroadcastBaseMessage message) {
            ((TextView)contentView).setText(CommonUtils2.getStrByResId(R.string.unknown_msg_type));
        }
    }

    /**
     * Holds the footer views shared by every row layout except the timestamp one. Each subclass
     * sets contentView in its constructor, after this constructor has run.
     */
    public static abstract class BroadcastViewHolder extends RecyclerView.ViewHolder{
        protected View contentView;
        /**
         * This field hides the public itemView of RecyclerView.ViewHolder but holds the same view.
         */
        protected View itemView;
        protected TextView   recipientCountText;
        protected TextView   timeText;
        protected TextView   targetsText;
        protected TextView   newBroadcastText;

        public BroadcastViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            recipientCountText = (TextView) itemView. findViewById(R.id.tv_recipient_count);
            timeText = (TextView) itemView. findViewById(R.id.tv_time);
            targetsText = (TextView) itemView. findViewById(R.id.tv_broadcast_targets);
            newBroadcastText = itemView.findViewById(R.id.tv_new_broadcast);
        }

        public abstract void inflateContentView(BroadcastBaseMessage msg);

        protected void bindClickListener(View.OnClickListener listener){
            // contentView is null when the layout lacks the id that the subclass looked up.
            if(contentView!=null)
                contentView.setOnClickListener(listener);
            itemView.setOnClickListener(listener);
            // Assumes the layout contains tv_new_broadcast; timestamp rows never reach this
            // because onBindViewHolder returns early for them.
            newBroadcastText.setOnClickListener(listener);
        }

        public void setLongClickListener(View.OnLongClickListener listener){
            itemView.setOnLongClickListener(listener);
        }
    }

}
