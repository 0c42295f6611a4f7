/*
 * Shows channels in section_list_item rows with an avatar and a display name: the nickname, or the
 * channel name when the nickname is null. The list is copied at construction and replaced by
 * refreshList. getPositionForSection scans in list order with SectionAdapter.sectionOf on that
 * same display name. A tap opens the channel's info screen by channel name.
 */
package im.ui.view;

import ak.im.module.AKChannel;
import ak.im.sdk.manager.AvatarManager;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.utils.ActivityNavigator;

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
 * The followed channels, sorted by nickname; a tap opens the channel's info. The side letter bar finds a
 * letter's first channel through getPositionForSection.
 */
public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ChannelHolder> {

    private final Activity activity;
    /**
     * Owned copy; only refreshList replaces its contents.
     */
    private final List<AKChannel> channels = new ArrayList<>();

    public ChannelListAdapter(Activity activity, List<AKChannel> channels) {
        this.activity = activity;
        this.channels.addAll(channels);
    }

    public void refreshList(List<AKChannel> list) {
        channels.clear();
        channels.addAll(list);
        notifyDataSetChanged();
    }

    /** The position of the first channel whose nickname starts with the letter, or -1. */
    public int getPositionForSection(char section) {
        for (int i = 0; i < channels.size(); i++) {
            // A linear scan using the same display name rule as onBindViewHolder, so the letter
            // bar and the row text agree; with channels "Alpha", "Beta" it gives 1 for the letter
            // of "Beta".
            if (SectionAdapter.sectionOf(channels.get(i).nick == null ? channels.get(i).name : channels.get(i).nick) == section) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(activity).inflate(LayoutRes.section_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
        AKChannel channel = channels.get(position);
        holder.name.setText(channel.nick == null ? channel.name : channel.nick);
        AvatarManager.getInstance().displayChannel(channel.avatarKey, holder.avatar);
        // The channel is captured at bind time; a recycled holder gets a new listener on its next
        // bind.
        holder.itemView.setOnClickListener(v -> ActivityNavigator.startChannelInfoActivity(activity, channel.name));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;

        ChannelHolder(View view) {
            super(view);
            avatar = view.findViewById(ResourceIds.avatar_img);
            name = view.findViewById(ResourceIds.display_name_txt);
        }
    }
}
