/*
 * Lists VipEquityListDto entries as picture cards with a label and description. showViewHolder
 * sizes the picture to the screen width, then loads the entry's image through ImageUtil with a
 * center crop followed by rounded corners. It then fills the label and description from the entry.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.fenrofen.becheery.dto.EquityDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

public class BottomNewsListAdapter extends BaseRecyclerAdapter<EquityDTO.VipEquityListDto> {

    public BottomNewsListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bottom_news, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        EquityDTO.VipEquityListDto data = getItem(position);
        if(holder instanceof ViewHolder){
            ViewHolder holder1 = (ViewHolder) holder;
            // Picture height keeps a 321:110 width-to-height ratio over the screen width minus
            // 54dp. At 1080px and density 3 that is (1080 - 162) * 110 / 321 = 314.58, truncated
            // to 314px.
            holder1.imgPic.getLayoutParams().height = (int) ((ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 54)) * 110.0 / 321);
            // A new transformation is created on every bind, with the 10dp size converted to
            // pixels for the current density.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtils.dp2px(mContext,10),0, RoundedCornersTransformation.CornerType.ALL);
            // MultiTransformation applies its transformations in the order given, so CenterCrop runs before
            // the corners are rounded.
            MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(),transformation);
            // bitmapTransform turns the combined transformation into request options, which
            // ImageUtil receives along with the entry's image value and the target view.
            ImageUtil.getInstance().loadNormalImage(mContext,data.getImg(), holder1.imgPic, RequestOptions.bitmapTransform(multiTransformation));

            // The label takes the name and the description takes the introduction, replacing the
            // text left in a recycled row.
            holder1.tvLabel.setText(data.getName());
            holder1.tvDesc.setText(data.getIntroduction());
        }
    }

    static class ViewHolder extends BaseViewHolder{

        @BindView(R.id.img_pic)
        ImageView imgPic;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
