/*
 * Binds a list of OrganizationBean to RecyclerView rows and keeps a single selected index over
 * them. Clicks are not handled here: the row and its check box get listeners set from outside. The
 * tags placed in onBindViewHolder are how those listeners learn which bean or position was
 * clicked. A listener would then call setSelected, which redraws every row.
 */
package im.ui.view;

import ak.im.module.OrganizationBean;
import app.im.LayoutRes;
import app.im.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One level of the organisation tree in the organisation picker: each row's name opens it (the
 * row's tag is its OrganizationBean), its check box selects it (tag: the bean, and its position
 * under ResourceIds.checkbox_img). At most one row is selected.
 */
public class OrgSelectAdapter extends RecyclerView.Adapter<OrgSelectAdapter.ViewHolder> {

    private ArrayList<OrganizationBean> mData;
    private final Context mContext;
    /**
     * -1 means nothing is selected; any other value is an index into mData, which getSelectedOrg
     * checks against the list size.
     */
    private int mSelected = -1;
    private View.OnClickListener mItemClickListener;
    private View.OnClickListener mCheckBoxListener;

    /**
     * mode 0: one organisation is picked (the only mode the picker uses); none is selected at
     * first.
     */
    public OrgSelectAdapter(ArrayList<OrganizationBean> data, Context context, int mode) {
        mData = data;
        mContext = context;
    }

    public void setData(ArrayList<OrganizationBean> data) {
        mData = data;
        // The old index would point to an unrelated row in the new list, so the selection is
        // cleared. This method does not notify the adapter, so the caller must do that.
        mSelected = -1;
    }

    public OrganizationBean getSelectedOrg() {
        // Both bounds are checked: with mSelected at 3 and a list of 2 beans, the result is null
        // rather than an exception.
        return mSelected >= 0 && mSelected < mData.size() ? mData.get(mSelected) : null;
    }

    public boolean isSelected(int position) {
        return position == mSelected;
    }

    /**
     * Selecting a row moves the single selection away from the previous row. Deselecting clears
     * the selection only if that row is the selected one, so deselecting row 2 while row 5 is
     * selected keeps row 5. Every call refreshes all rows.
     */
    public void setSelected(int position, boolean selected) {
        if (selected) {
            mSelected = position;
        } else if (position == mSelected) {
            mSelected = -1;
        }
        notifyDataSetChanged();
    }

    public void setmItemClickListener(View.OnClickListener listener) {
        mItemClickListener = listener;
    }

    public void setCheckBoxListener(View.OnClickListener listener) {
        mCheckBoxListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes.org_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrganizationBean bean = mData.get(position);
        holder.name.setText(bean.getDisplayName());
        holder.itemView.setTag(bean);
        // Listeners and tags are set again on each bind because holders are reused for other
        // positions.
        holder.itemView.setOnClickListener(mItemClickListener);
        holder.check.setChecked(isSelected(position));
        holder.check.setTag(bean);
        // The keyed tag stores the position beside the bean tag on the same view, so the check-box
        // listener can pass that position to setSelected.
        holder.check.setTag(ResourceIds.checkbox_img, position);
        holder.check.setOnClickListener(mCheckBoxListener);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(ResourceIds.tv_org);
            check = itemView.findViewById(ResourceIds.checkbox_img);
        }
    }
}
