/*
 * List adapter that shows each ArmyMember as one row with its display name and avatar image, using
 * the list_cell_army_member layout.
 */
package com.m1248.android.partner.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.model.ArmyMember;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.midatia.common.base.ListBaseAdapter;

public class ArmyMemberListAdapter extends ListBaseAdapter<ArmyMember, ArmyMemberListAdapter.ViewHolder> {
    @Override
    public void bindViewHolder(int viewType, ViewHolder vh, int position, ArmyMember item) {
        vh.name.setText(item.getShowName());
        // DisplayImageUtils turns the avatar value into a URL string, which is parsed to a Uri for
        // the SimpleDraweeView to load.
        vh.avatar.setImageURI(Uri.parse(DisplayImageUtils.getUserAvatarUrl(item.getAvatar())));
    }

    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        // View type is fixed at 0, so all rows share one layout.
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_army_member),0);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.tv_name)
        TextView name;

        public ViewHolder(View root, int viewType) {
            super(root, viewType);
        }
    }
}
