/*
 * Backs a grid of picked LocalMedia pictures followed by one add tile. The tile is never a list
 * entry; it is an extra position one past the end of the list. getItemCount adds that slot while
 * fewer than selectMax pictures are held, and getItemViewType marks index list.size() as the tile.
 * Taps on the tile go to onAddPicClickListener, while taps and deletions on pictures go to
 * OnItemEventListener with the position.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.DeviceUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private onAddPicClickListener onAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    public OnItemEventListener mItemEventListener;

    /**
     * Upper limit on pictures, 9 unless changed. When the list reaches it, the add tile slot
     * disappears.
     */
    private int selectMax = 9;

    private Context context;

    public GridImageAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    private void onAddPicClicked(View view) {
        if (onAddPicClickListener != null) {
            onAddPicClickListener.onAddPicClick();
        }
    }

    private void onImageDeleteClick(ViewHolder holder, View view) {
        int pos = holder.getAdapterPosition();
        // NO_POSITION means the row has already left the adapter, so the tap is dropped.
        if (pos != RecyclerView.NO_POSITION) {
            list.remove(pos);
            notifyItemRemoved(pos);
            // A full grid had no add tile; it comes back at the end.
            if (list.size() == selectMax - 1) {
                notifyItemInserted(list.size());
            }
            // Rebinds the rows from pos onward, since they moved up by one.
            notifyItemRangeChanged(pos, list.size());
            if (mItemEventListener != null) {
                // The listener gets the index that was removed from the list.
                mItemEventListener.onItemDelete(pos);
            }
        }
    }

    /**
     * onItemClick receives the holder's current position, which can differ from the bound position
     * after deletions.
     */
    private void onImageItemClick(ViewHolder holder, View view) {
        int pos = holder.getAdapterPosition();
        mItemEventListener.onItemClick(pos, view);
    }

    /**
     * Only the extra slot has position equal to list.size(). Example: with 3 pictures, positions 0
     * to 2 are pictures and 3 is the add tile.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size();
        return position == size;
    }

    public List<LocalMedia> getDatas() {
        return this.list;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 4 pictures give 5 items, and 9 pictures give 9 items with no
        // add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * Keeps the caller's list itself and sends no notify, so the caller must refresh the grid.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnAddPicClickListener(onAddPicClickListener onAddPicClickListener) {
        this.onAddPicClickListener = onAddPicClickListener;
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        this.mItemEventListener = listener;
    }

    /**
     * Sends no notify; getItemCount uses the new limit on the next layout pass.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public void onBindViewHolder(final GridImageAdapter.ViewHolder holder, int position) {
        // Four square cells per row from the screen width minus 39 dp, truncated to whole pixels.
        int screenWidth = (int) ((ScreenUtils.getScreenWidth(context)- DensityUtils.dpToPx(context, 39.0F))/4.0);
        holder.rlContent.getLayoutParams().width = screenWidth;
        holder.rlContent.getLayoutParams().height = screenWidth;
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.flNormal.setVisibility(View.GONE);
            holder.llAdd.setVisibility(View.VISIBLE);
            holder.llAdd.setOnClickListener(this::onAddPicClicked);
        } else {
            holder.flNormal.setVisibility(View.VISIBLE);
            holder.llAdd.setVisibility(View.GONE);
            holder.imgDel.setOnClickListener(view -> onImageDeleteClick(holder, view));
            LocalMedia media = list.get(position);
            // Paths starting with "http" are kept. Any other non-empty path, and a null or empty
            // one, is replaced by the Android Q path or the real path, depending on the running
            // version. The new path is written into the LocalMedia itself, so the list keeps it
            // after this bind.
            if ((!TextUtils.isEmpty(media.getPath())&&!media.getPath().startsWith("http"))||
                    media.getPath() == null||TextUtils.isEmpty(media.getPath())) {
                media.setPath(DeviceUtils.isAtLeastAndroidQ()?media.getAndroidQToPath():media.getRealPath());
            }
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DensityUtils.dpToPx(holder.itemView.getContext(), 4.0F), 0, RoundedCornersTransformation.CornerType.ALL);
            MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), roundedCornersTransformation);
            ImageUtil.getInstance().loadNormalImage(holder.itemView.getContext(),media.getPath(),holder.imgPic, RequestOptions.bitmapTransform(multiTransformation).placeholder(R.color._bg).error(R.color._bg));
            // The row tap is only wired when a listener exists at bind time; a listener set later
            // takes effect on the next bind.
            if (mItemEventListener != null) {
                holder.itemView.setOnClickListener(view -> onImageItemClick(holder, view));
            }
        }
    }

    @Override
    public GridImageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both view types share one layout, and onBindViewHolder switches between flNormal and
        // llAdd.
        return new GridImageAdapter.ViewHolder(mInflater.inflate(R.layout.item_filter_image, viewGroup, false));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        ImageView imgPic;
        FrameLayout flNormal;
        LinearLayout llAdd;
        ImageView imgDel;

        public ViewHolder(View itemView) {
            super(itemView);
            rlContent = itemView.findViewById(R.id.rl_content);
            imgPic = itemView.findViewById(R.id.img_pic);
            flNormal = itemView.findViewById(R.id.fl_normal);
            llAdd = itemView.findViewById(R.id.ll_add);
            imgDel = itemView.findViewById(R.id.img_delete);
        }
    }

    /**
     * Called with no arguments when the add tile is tapped.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemEventListener {
        void onItemClick(int position, View v);

        void onItemDelete(int position);
    }
}
