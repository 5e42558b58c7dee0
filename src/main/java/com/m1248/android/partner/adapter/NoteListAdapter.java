/*
 * Fills list rows for notes: each row shows the author's avatar, name, update time, text and
 * thumbnail grid, plus an optional linked product card with share and delete actions.
 * createViewHolder inflates the note row layout, and bindViewHolder copies one Note into the
 * holder's bound views and attaches click listeners that capture that Note. Clicks on share, the
 * product card and delete go to the NoteDelegate given in the constructor and are ignored when it
 * is null. Two constructor flags set visibility: isMy gates the delete action and showGoodsShare
 * gates the product card.
 */
package com.m1248.android.partner.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ImagePreviewActivity;
import com.m1248.android.partner.model.Note;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.m1248.android.partner.widget.MultiImageView;
import com.midatia.common.base.ListBaseAdapter;
import com.midatia.common.kit.utils.DateUtil;

import java.util.List;

public class NoteListAdapter extends ListBaseAdapter<Note,NoteListAdapter.ViewHolder>{
    /**
     * The constructor always replaces this initial value with its argument.
     */
    private boolean showGoodsShare=true;

    /**
     * May be null; each click handler checks it before calling.
     */
    private NoteDelegate mDelegate;
    /**
     * True when the list shows the current user's own notes; it is combined with an author check
     * to decide whether delete is shown.
     */
    private final boolean isMy;
    public NoteListAdapter(boolean showGoodsShare, boolean isMy, NoteDelegate delegate){
        mDelegate=delegate;
        this.showGoodsShare=showGoodsShare;
        this.isMy=isMy;
    }
    @Override
    public void bindViewHolder(int type, ViewHolder holder, int position,final Note note) {
        holder.avatar.setImageURI(Uri.parse(DisplayImageUtils.getUserAvatarUrl(note.getUserAvatar())));
        holder.name.setText(note.getUserName());
        holder.content.setText(note.getContent());
        holder.time.setText(DateUtil.getFormatTime(note.getUpdateTime(),false));
        holder.multiImageView.setList(note.getThumbnailList());
        // The preview receives the whole thumbnail list and the tapped position, so it can open at
        // that image.
        holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ImagePreviewActivity.showImage(view.getContext(),(List) note.getThumbnailList(),position);
            }
        });
        holder.productImage.setImageURI(Uri.parse(DisplayImageUtils.getSmallProductThumbnail(note.getProductMainThumbnail())));
        holder.productPrice.setText(PriceUtils.getFormatPriceWithPrefix(note.getProductPrice()));
        holder.productTitle.setText(note.getProductTitle());
        // The share label is a format string filled with the note's share count.
        holder.share.setText(holder.share.getResources().getString(R.string.share_immediately_format,note.getShareCount()));
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDelegate!=null)mDelegate.onClickShare(note);
            }
        });
        holder.product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDelegate!=null)mDelegate.onClickProduct(note);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDelegate!=null)mDelegate.onClickDelete(note);
            }
        });
        // Delete shows only when the list is the user's own and the note's author id matches the
        // logged-in uid; INVISIBLE, unlike GONE, keeps its space in the row.
        holder.delete.setVisibility(isMy&&note.getUserId() == Application.getUID() ?View.VISIBLE:View.INVISIBLE);
        // The card shows only when enabled and the note links a product with an id above zero; for
        // example, with showGoodsShare true and productId 0 it is GONE and takes no space.
        holder.product.setVisibility(showGoodsShare&&note.getProductId()>0?View.VISIBLE:View.GONE);
    }

    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        // Every row uses the same layout, and the holder always gets view type 0, whatever
        // viewType is passed.
        return new ViewHolder(getConvertView(parent,R.layout.list_cell_note),0);
    }

    /**
     * The fields are package-visible so the binder in this package can assign them.
     */
    public static class ViewHolder extends ListBaseAdapter.BaseViewHolder{

        @BindView(R.id.iv_avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_content)
        TextView content;
        @BindView(R.id.multi_image)
        MultiImageView multiImageView;
        @BindView(R.id.tv_product_price)
        TextView productPrice;
        @BindView(R.id.tv_product_title)
        TextView productTitle;
        @BindView(R.id.iv_product)
        SimpleDraweeView productImage;
        @BindView(R.id.tv_share)
        TextView share;
        @BindView(R.id.tv_delete)
        TextView delete;
        @BindView(R.id.ly_product)
        View product;
        public ViewHolder(View itemView, int viewType){
            super(itemView, viewType);
        }
    }
    /**
     * Row action callbacks, each receiving the Note of the clicked row.
     */
    public interface NoteDelegate{
        void onClickDelete(Note note);
        void onClickShare(Note note);
        void onClickProduct(Note note);
    }
}
