/*
 * Shows category banner images in a list. Each row inflates a single image view, sets its height
 * from the screen width, and loads the item's image through ImageUtil with a centre crop followed
 * by rounded corners. A tap on the row goes through notifyItemClicked to the base adapter's
 * item-click listener, if one is set.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CategoryItemDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

public class CategoryImageAdapter extends BaseRecyclerAdapter<CategoryItemDTO.MarketCategoryBannerListBean> {

    public CategoryImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ImageListHolder(LayoutInflater
                .from(mContext).inflate(R.layout.item_category_image, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder viewHolder, final int position) {


        if (viewHolder instanceof ImageListHolder) {

            final ImageListHolder holder = (ImageListHolder) viewHolder;
            // The height assigned below is ((screen width − 30dp) × 3/4 − 20dp) / 2, cut to an
            // int. Take a 1080px screen where 30dp and 20dp come to 90px and 60px: (990 × 0.75 −
            // 60) / 2 = 341.25, so the height is 341px.
            final CategoryItemDTO.MarketCategoryBannerListBean item = getItem(position);

            // Image height: half of three quarters of the usable screen width, minus spacing
            holder.imgPic.getLayoutParams().height =(int) (((ScreenUtils.getScreenWidth(mContext) - DensityUtils.dpToPx(mContext, 30.0F)) * 3.0 / 4.0 - DensityUtils.dpToPx(mContext, 20.0F)) / 2.0);

            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DensityUtils.dpToPx(getContext(), 10.0F), 0, RoundedCornersTransformation.CornerType.ALL);

            // MultiTransformation applies its transformations in the listed order, so `CenterCrop` runs
            // before the corners are rounded.
            MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), roundedCornersTransformation);


            ImageUtil.getInstance().loadNormalImage(mContext, item.getImg(), holder.imgPic, RequestOptions.bitmapTransform(multi));

            // The lambda captures the position and item of this bind, and the holder's next bind
            // replaces it.
            holder.itemView.setOnClickListener(v -> notifyItemClicked(holder, position, item, v));

        }

    }

    /**
     * Reports the row's itemView with the position and banner item, and does nothing when no
     * listener is registered.
     */
    private void notifyItemClicked(ImageListHolder holder, int position, CategoryItemDTO.MarketCategoryBannerListBean bean, View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder.itemView, position, bean);
        }
    }


    static class ImageListHolder extends BaseViewHolder {
        @BindView(R.id.img_pic)
        ImageView imgPic;


        ImageListHolder(View view) {
            super(view);
            // ButterKnife.bind finds the binding class named after this holder and fills imgPic,
            // so item_category_image must contain an ImageView with id img_pic or construction
            // fails.
            ButterKnife.bind(this, view);
        }
    }
}
