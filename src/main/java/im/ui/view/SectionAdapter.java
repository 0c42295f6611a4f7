/*
 * Holds its own copy of a bot list and shows each bot's nickname (or its name when the nickname is
 * null) and avatar in a RecyclerView row; a tap opens the bot's info screen. getPositionForSection
 * lets a letter index jump to a section by scanning the rows with sectionOf. sectionOf maps a
 * name's pinyin initial to a letter from A to Z, or to '#'. The scan relies on the list given to
 * the adapter already being ordered by that letter, since this class does no sorting.
 */
package im.ui.view;

import ak.im.module.AKBot;
import ak.im.sdk.manager.AvatarManager;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.utils.ActivityNavigator;
import app.im.utils.PinYinUtils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The followed bots, sorted by nickname; a tap opens the bot's info. The side letter bar finds a
 * letter's first bot through getPositionForSection.
 */
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.BotHolder> {

    private final Activity activity;
    private final List<AKBot> bots = new ArrayList<>();

    public SectionAdapter(Activity activity, List<AKBot> bots) {
        this.activity = activity;
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // refreshList is called.
        this.bots.addAll(bots);
    }

    public void refreshList(List<AKBot> list) {
        bots.clear();
        bots.addAll(list);
        notifyDataSetChanged();
    }

    /** The position of the first bot whose nickname starts with the letter, or -1. */
    public int getPositionForSection(char section) {
        // The linear scan from the top returns the first match. A letter with no bots gives -1
        // rather than the position of the next letter.
        for (int i = 0; i < bots.size(); i++) {
            if (sectionOf(bots.get(i).nick == null ? bots.get(i).name : bots.get(i).nick) == section) {
                return i;
            }
        }
        return -1;
    }

    static char sectionOf(String nick) {
        String pinyin = PinYinUtils.getPingYin(nick == null ? "" : nick);
        // Null or empty pinyin gives '#'. Otherwise the first character is upper-cased, and
        // anything outside A to Z, such as a digit, also becomes '#'. For example, pinyin starting
        // with 'z' gives 'Z'.
        char c = pinyin == null || pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    @NonNull
    @Override
    public BotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BotHolder(LayoutInflater.from(activity).inflate(LayoutRes.section_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BotHolder holder, int position) {
        AKBot bot = bots.get(position);
        holder.name.setText(bot.nick == null ? bot.name : bot.nick);
        AvatarManager.getInstance().displayBot(bot.avatarKey, holder.avatar);
        // The lambda captures this row's bot, so each rebind of a recycled holder replaces the
        // listener with one for the current bot.
        holder.itemView.setOnClickListener(v -> ActivityNavigator.startBotInfoActivity(activity, bot.name));
    }

    @Override
    public int getItemCount() {
        return bots.size();
    }

    static class BotHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;

        BotHolder(View view) {
            super(view);
            avatar = view.findViewById(ResourceIds.avatar_img);
            name = view.findViewById(ResourceIds.display_name_txt);
        }
    }
}
