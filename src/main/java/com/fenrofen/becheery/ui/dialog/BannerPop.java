/*
 * Shows a non-cancelable, centered dialog that holds an image carousel built from a list of window
 * entries. Each entry's image is loaded by URL, and tapping an entry opens its link. show() builds
 * the dialog from the banner layout and passes the view to setupDialogView. That method sizes the
 * container, sets the banner's aspect ratio, autoplay, adapter, data and click delegate, and wires
 * the close icon. The list given to the constructor is read both to decide autoplay and as the
 * banner's data.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.FloatDTO;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.ImageUtil;

import java.util.List;

/**
 * 描述: 轮播图弹窗
 */
public class BannerPop {

    AppCompatActivity context;
    private List<FloatDTO.WindowBean> floatDTOList;

    public BannerPop(AppCompatActivity context, List<FloatDTO.WindowBean> floatDTOList) {
        this.context = context;
        this.floatDTOList = floatDTOList;
    }

    /**
     * Adapter callback body: it uses only the model's window image URL and the target view, and
     * ignores the banner and the position.
     */
    private void loadBannerImage(BGABanner banner, ImageView itemView, FloatDTO.WindowBean model, int position) {
        ImageUtil.getInstance().loadNormalImage(context, model.getWindowImg(), itemView);
    }

    private void setupDialogView(
            final CustomDialog dialog,
            View v) {

        // The width is the larger of 250dp and two thirds of the screen width, and the height
        // follows a 25:32 ratio. For example, on a 1080px-wide screen where 250dp is 750px,
        // finalWidth = max(720, 750) = 750 and height = 960.
        int width = DensityUtils.dp2px(context, 250f);
        int realWidth = (int) (ScreenUtils.getScreenWidth(context)*2.0/3.0);
        int finalWidth = Math.max(realWidth, width);
        int height = (int) (finalWidth*32.0/25.0);
        // Only the container width is set here; the banner's height comes from the aspect ratio
        // applied below.
        v.findViewById(R.id.ll_container).getLayoutParams().width = finalWidth;
        BGABanner banner = (BGABanner) v.findViewById(R.id.banner_view);
        // 设置图片宽高比
        banner.setAspectRatio((float) finalWidth / height);
        // 多于一张时开启自动轮播
        banner.setAutoPlayAble(floatDTOList.size() > 1);

        // The cast to the typed Adapter lets the lambda receive ImageView items and WindowBean
        // models.
        banner.setAdapter((BGABanner.Adapter<ImageView, FloatDTO.WindowBean>) (bannerView, itemView, model, position) ->
                loadBannerImage(bannerView, itemView, model, position));

        // The second argument is null, so the pages get no tip texts.
        banner.setData(floatDTOList,null);
        banner.setDelegate(new BannerPopItemClickListener());
        v.findViewById(R.id.img_close).setOnClickListener(view -> dialog.doDismiss());

    }

    public void show() {
        CustomDialog.build(context, R.layout.dialog_banner_pop, (dialog, v) ->
                setupDialogView(dialog, v))
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    /**
     * The delegate casts the model back to WindowBean, so the data list must contain only
     * WindowBean items. The entry's window URL is then handed to ActionUtil along with the
     * activity.
     */
    private class BannerPopItemClickListener implements BGABanner.Delegate {

        @SingleClick
        @Override
        public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
            FloatDTO.WindowBean bean = (FloatDTO.WindowBean) model;
            ActionUtil.go(context, bean.getWindowUrl());
        }
    }


}
