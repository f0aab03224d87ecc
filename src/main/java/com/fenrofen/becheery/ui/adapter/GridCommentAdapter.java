/*
 * Backs a grid of comment attachments: picture and video entries plus a picture add tile and a
 * video add tile, all held in one MediaDTO list whose type field also serves as the RecyclerView
 * view type. Taps on an add tile go to OnAddClickListener. Pictures and videos arrive through
 * addImageItem and addVideoItem, which also drop an add tile that is no longer wanted. Delete
 * buttons remove an entry in place, then afterDeleteImage or afterDeleteVideo bring back a missing
 * add tile. Every change edits the list first and then sends the matching notify call, so notify
 * positions must match the list as it is after the edit.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.MediaDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class GridCommentAdapter extends RecyclerView.Adapter<GridCommentAdapter.ViewHolder> {


    /**
     * These are MediaDTO's type values, since getItemViewType returns the stored type
     * unchanged.
     */
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;
    /**
     * The two placeholder types mark the add tiles: 3 draws the picture add tile and 4 draws the
     * video add tile.
     */
    public static final int TYPE_PICTURE_PLACEHOLD = 3;
    public static final int TYPE_VIDEO_PLACEHOLD = 4;
    private LayoutInflater mInflater;
    /**
     * Display order of the grid. setItems swaps in the caller's own list and getDatas hands this
     * list out, so edits made through either show up directly in the grid.
     */
    private List<MediaDTO> list = new ArrayList<>();
    private Context context;
    /**
     * Optional. While it is null, taps on both add tiles are ignored.
     */
    private OnAddClickListener onAddClickListener;


    public GridCommentAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Passes the video add tile view to the listener rather than the clicked view argument.
     */
    private void onVideoAddClick(ViewHolder holder, View view) {
        if (onAddClickListener != null) {
            onAddClickListener.addVideoClick(holder.llVideoAdd);
        }
    }

    /**
     * Appends the picture add tile again when it is missing and fewer than five pictures (type 1)
     * are left, so pictures can be added again.
     */
    private void afterDeleteImage() {
        int count = 0;
        boolean hasAddTile = false;
        for (MediaDTO dto : list) {
            if (dto.getType() == TYPE_PICTURE) {
                count += 1;
            } else if (dto.getType() == TYPE_PICTURE_PLACEHOLD) {
                hasAddTile = true;
            }
        }
        // Example: with four pictures left and no add tile, count is 4, so the tile is appended at
        // the end. With five pictures nothing is added.
        if (!hasAddTile && count < 5) {
            MediaDTO media = new MediaDTO();
            media.setPath("");
            media.setType(TYPE_PICTURE_PLACEHOLD);
            // Read before the add, so it equals the index where the tile lands.
            int id = getItemCount();
            list.add(media);
            notifyItemInserted(id);
        }
    }

    /**
     * Puts the video add tile back at the front when no entry of type 2 is left. The scan stops at
     * the first video it finds.
     */
    private void afterDeleteVideo() {
        boolean isHaveVideo = false;
        for (MediaDTO dto : list) {
            if (dto.getType() == TYPE_VIDEO) {
                isHaveVideo = true;
                break;
            }
        }
        if (!isHaveVideo) {
            MediaDTO media = new MediaDTO();
            media.setPath("");
            media.setType(TYPE_VIDEO_PLACEHOLD);
            list.add(0, media);
            notifyItemInserted(0);
        }
    }

    /**
     * Passes the picture add tile view and the number of type 1 entries, as counted by
     * getRealImageDatasSize.
     */
    private void onPicAddClick(ViewHolder holder, View view) {
        if (onAddClickListener != null) {
            onAddClickListener.addPicClick(holder.llImageAdd, getRealImageDatasSize());
        }
    }

    private void onImageDeleteClick(ViewHolder holder, View view) {
        // Uses the holder's current adapter position, because earlier removals shift entries after
        // bind time. NO_POSITION means the row is no longer in the adapter, so the tap is dropped.
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            list.remove(pos);
            notifyItemRemoved(pos);
            // Rebinds the rows from pos onward, since they have all moved up by one.
            notifyItemRangeChanged(pos, list.size());
            afterDeleteImage();
        }
    }

    /**
     * Same removal steps as onImageDeleteClick, then afterDeleteVideo restores the video add tile
     * if no video remains.
     */
    private void onVideoDeleteClick(ViewHolder holder, View view) {
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            list.remove(pos);
            notifyItemRemoved(pos);
            notifyItemRangeChanged(pos, list.size());
            afterDeleteVideo();
        }
    }

    /**
     * Inserts a picture in front of the trailing tiles. If the entry at size-2 is the video add
     * tile, the picture goes before it; otherwise it goes before the last entry. Example: [video
     * add, picture add] becomes [picture, video add, picture add], and [video, picture add]
     * becomes [video, picture, picture add]. Lists with fewer than two entries are left unchanged.
     */
    public void addImageItem(MediaDTO media) {
        if (list == null || list.isEmpty() || list.size() < 2) {
            return;
        }
        if (list.get(list.size() - 2).getType() == TYPE_VIDEO_PLACEHOLD) {
            list.add(list.size() - 2, media);
            // After the add, the picture sits at new size minus 3, which is the old size minus 2
            // used as the insert index.
            notifyItemInserted(list.size() - 3);
        } else {
            list.add(getItemCount() - 1, media);
            notifyItemInserted(getItemCount() - 2);
        }
        int count = 0;
        for (MediaDTO model : list) {
            if (model.getType() == TYPE_PICTURE) {
                count += 1;
            }
        }
        // Once the fifth picture is in, the last entry is removed; in the layouts above that entry
        // is the picture add tile. After the removal, list.size() equals the removed index.
        if (count == 5) {
            list.remove(list.size() - 1);
            notifyItemRemoved(list.size());
        }
    }

    /**
     * Puts the video at the front, then removes the first video add tile found. Example: [video
     * add, picture add] becomes [video, video add, picture add], then [video, picture add]. An
     * empty list is left untouched.
     */
    public void addVideoItem(MediaDTO media) {
        if (list == null || list.isEmpty()) {
            return;
        }
        list.add(0, media);
        notifyItemInserted(0);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == TYPE_VIDEO_PLACEHOLD) {
                list.remove(i);
                notifyItemRemoved(i);
                // Only one tile is removed, even if more than one is present.
                break;
            }
        }
    }

    public List<MediaDTO> getDatas() {
        return this.list;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type is returned as the view type, so onBindViewHolder only draws entries
        // whose type is one of the four constants.
        return getDatas().get(position).getType();
    }

    public int getRealImageDatasSize() {
        int i = 0;
        for (MediaDTO media : list) {
            if (media.getType() == TYPE_PICTURE) {
                i += 1;
            }
        }
        return i;
    }

    /**
     * True only when the list is exactly [video add tile, picture add tile], meaning there is no
     * picture and no video in it.
     */
    public boolean hasEmptyVideoAndImage() {
        return list.size() == 2 && list.get(0).getType() == TYPE_VIDEO_PLACEHOLD && list.get(1).getType() == TYPE_PICTURE_PLACEHOLD;
    }


    /**
     * Replaces the entry without any notify call, so the caller has to refresh the row.
     */
    public void setItem(int position, MediaDTO item) {
        this.list.set(position, item);
    }

    /**
     * Keeps the caller's list itself and sends no notify, so the caller must refresh the grid
     * afterwards.
     */
    public void setItems(List<MediaDTO> data) {
        this.list = data;
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Four square cells per row from the screen width minus 49 dp. Example: on a 1080 px
        // screen where 49 dp converts to 147 px, (1080 - 147) / 4 = 233.25, which truncates to 233
        // px.
        int screenWidth = (int) ((ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 49.0F))/4.0);
        holder.rlContent.getLayoutParams().width = screenWidth;
        holder.rlContent.getLayoutParams().height = screenWidth;
        // All types share one layout, so each branch shows one of flNormal, llImageAdd and
        // llVideoAdd and hides the other two.
        if (getItemViewType(position) == TYPE_VIDEO_PLACEHOLD) {
            holder.flNormal.setVisibility(View.GONE);
            holder.llImageAdd.setVisibility(View.GONE);
            holder.llVideoAdd.setVisibility(View.VISIBLE);

            holder.llVideoAdd.setOnClickListener(view -> onVideoAddClick(holder, view));
        } else if (getItemViewType(position) == TYPE_PICTURE_PLACEHOLD) {
            holder.flNormal.setVisibility(View.GONE);
            holder.llVideoAdd.setVisibility(View.GONE);
            holder.llImageAdd.setVisibility(View.VISIBLE);
            holder.llImageAdd.setOnClickListener(view -> onPicAddClick(holder, view));
        } else if (getItemViewType(position) == TYPE_PICTURE) {
            holder.flNormal.setVisibility(View.VISIBLE);
            holder.llImageAdd.setVisibility(View.GONE);
            holder.llVideoAdd.setVisibility(View.GONE);
            holder.imgPlay.setVisibility(View.GONE);
            holder.imgDel.setOnClickListener(view -> onImageDeleteClick(holder, view));
            MediaDTO media = list.get(position);
            // CenterCrop runs first, then the rounded-corner transformation with a 4 dp value, in
            // that order.
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DensityUtils.dpToPx(holder.itemView.getContext(), 4.0F), 0, RoundedCornersTransformation.CornerType.ALL);
            MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), roundedCornersTransformation);
            // The placeholder and the error image are the same color, so a failed load looks like
            // a load still in progress.
            ImageUtil.getInstance().loadNormalImage(holder.itemView.getContext(), media.getPath(), holder.imgPic, RequestOptions.bitmapTransform(multiTransformation).placeholder(R.color._bg).error(R.color._bg));
        } else if (getItemViewType(position) == TYPE_VIDEO) {
            holder.flNormal.setVisibility(View.VISIBLE);
            holder.llImageAdd.setVisibility(View.GONE);
            holder.llVideoAdd.setVisibility(View.GONE);
            holder.imgPlay.setVisibility(View.VISIBLE);

            holder.imgDel.setOnClickListener(view -> onVideoDeleteClick(holder, view));
            MediaDTO media = list.get(position);
            // Glide's frameOf(0) asks the video decoder for the frame at time 0. OPTION_CLOSEST
            // takes the frame nearest that time rather than only a sync frame.
            BaseRequestOptions<?> options = RequestOptions.frameOf(0L);
            options.set(VideoDecoder.FRAME_OPTION,
                    MediaMetadataRetriever.OPTION_CLOSEST);
            // This transformation hands the frame back unchanged. Its only effect is the disk
            // cache key part it adds, built from the package name and a fixed text.
            options.transform(new BitmapTransformation() {

                @Override
                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                    try {
                        messageDigest.update((context.getPackageName()
                                + "RotateTransform").getBytes("utf-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                    return toTransform;
                }
            });
            Glide.with(context)
                    .load(media.getPath())
                    .apply(options)
                    .into(holder.imgPic);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // One layout serves all four view types. viewType is ignored, and onBindViewHolder decides
        // what is shown.
        return new ViewHolder(mInflater.inflate(R.layout.item_filter_image2, viewGroup, false));
    }


    /**
     * Looks up the row views once per inflated row, so onBindViewHolder only changes their
     * visibility and content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        ImageView imgPic;
        FrameLayout flNormal;
        LinearLayout llImageAdd;
        LinearLayout llVideoAdd;
        ImageView imgDel;
        ImageView imgPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            rlContent = itemView.findViewById(R.id.rl_content);
            imgPic = (ImageView) itemView.findViewById(R.id.img_pic);
            flNormal = itemView.findViewById(R.id.fl_normal);
            llImageAdd = itemView.findViewById(R.id.ll_image_add);
            llVideoAdd = itemView.findViewById(R.id.ll_video_add);
            imgDel = (ImageView) itemView.findViewById(R.id.img_delete);
            imgPlay = itemView.findViewById(R.id.img_play);
        }
    }

    /**
     * addPicClick receives the picture add tile view and the current picture count. addVideoClick
     * receives the video add tile view.
     */
    public interface OnAddClickListener {
        void addPicClick(View view, int realImageCount);

        void addVideoClick(View view);
    }
}
