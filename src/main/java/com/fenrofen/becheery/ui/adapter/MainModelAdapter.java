/*
 * Renders the home page's list of configurable modules in a RecyclerView. Each module's styleType
 * serves as its view type, picks the holder class in createViewHolder2 and picks the load method
 * in showViewHolder. Each load method checks the holder's class, applies the module's background,
 * padding and size, and fills a nested list, a banner or a hotspot layer from the module's data.
 * Clicks go to separate listener classes or inline listeners, which route to goods detail, login
 * or an app URL through ARouter and ActionUtil. The tab module's two adapters are kept in fields,
 * so the see-more click and the "refreshTabModel" payload path use the same instances that
 * loadTypeTab filled.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.countdown.CountDownView;
import com.miverio.tools.decoration.GridSpaceItemDecoration;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.dto.IndexDTO;
import com.fenrofen.becheery.dto.IndexDTO.PageModuleDtoListBean;
import com.fenrofen.becheery.event.FloatTabRefreshEvent;
import com.fenrofen.becheery.event.HomeRefreshEvent;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.goods.GoodsAdapter;
import com.fenrofen.becheery.ui.adapter.goods.ModelTypeTabGoodsAdapter;
import com.fenrofen.becheery.ui.adapter.goods.ModelTypeTabIndicatorAdapter;
import com.fenrofen.becheery.ui.adapter.goods.ModelTypeTime2saleAdapter;
import com.fenrofen.becheery.ui.adapter.holder.ModelHolderBanner;
import com.fenrofen.becheery.ui.adapter.holder.ModelHolderDefault;
import com.fenrofen.becheery.ui.adapter.holder.ModelHolderFree;
import com.fenrofen.becheery.ui.adapter.holder.ModelHolderIcon;
import com.fenrofen.becheery.ui.adapter.holder.ModelHolderList;
import com.fenrofen.becheery.ui.adapter.holder.ModelHolderTab;
import com.fenrofen.becheery.ui.adapter.holder.ModelHolderTime2Sale;
import com.fenrofen.becheery.ui.adapter.holder.ModelHolderTitle;
import com.fenrofen.becheery.ui.dialog.SkuPop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.CommonUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainModelAdapter extends BaseRecyclerAdapter<IndexDTO.PageModuleDtoListBean> {

    /**
     * Created on the first tab bind and reused by every later one; openSelectedTabUrl reads its
     * selected index, and the payload refresh runs only once it exists.
     */
    private ModelTypeTabIndicatorAdapter modelTypeTabIndicatorAdapter;  //指示器
    /**
     * Created on the first tab bind and attached to rcBottom only at that moment; it holds the
     * goods of the selected tab.
     */
    private ModelTypeTabGoodsAdapter modelTypeTabGoodsAdapter;          //tab内容

    public MainModelAdapter(Context context) {
        super(context);
    }


    /**
     * Style 2 loads the image center-cropped with all four corners rounded by 10 dp; every other
     * style, including 3, loads it with no transformation.
     */
    private void loadBannerImage(PageModuleDtoListBean item, BGABanner banner, ImageView imageView, PageModuleDtoListBean.BannerDTO model, int position) {
        //圆角
        if (item.getStyleType() == 2) {
            //构建图片圆角效果
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtils.dp2px(getContext(), 10f), 0, RoundedCornersTransformation.CornerType.ALL);
            // MultiTransformation applies its transformations in list order, so CenterCrop runs first and
            // the rounding runs on its result.
            MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(), transformation);
            ImageUtil.getInstance().loadNormalImage(mContext, model.getImageUrl(), imageView, RequestOptions.bitmapTransform(multi));
        } else {
            ImageUtil.getInstance().loadNormalImage(mContext, model.getImageUrl(), imageView);
        }
    }


    //加入购物车
    final void add2Cart(int goodsId) {
        // A guest is sent to the login route with from set to home/index, and no popup opens.
        if (!UserInfoUtil.isLogin()) {
            ARouter.getInstance().build("/becheery/appLogin")
                    .withString("from", "home/index")
                    .greenChannel().navigation();
            return;
        }
        // The cast requires the adapter's context to be an AppCompatActivity.
        SkuPop pop = new SkuPop((AppCompatActivity) getContext(), goodsId);
        pop.show();
        // MainModelAddCartCallback.confirm is what sends the add-to-cart request after the user
        // picks a SKU.
        pop.setCallBack(new MainModelAddCartCallback(this));
    }

    /**
     * 查看当前选中tab的url
     */
    private void openSelectedTabUrl(PageModuleDtoListBean model, View view) {
        // A null or empty tab list leaves nothing to open, so the method returns without
        // navigating.
        if (model.getGoodsTabListDtoList() == null || model.getGoodsTabListDtoList().isEmpty()) {
            return;
        }
        // The index comes from the indicator adapter, which follows taps, not from the model's
        // selectedTabIndex; loadTypeTab creates that adapter before this click can fire.
        int index = modelTypeTabIndicatorAdapter.getSelectedIndex(); //记住选中记录的
        PageModuleDtoListBean.TabDTO tabDTO = model.getGoodsTabListDtoList().get(index);
        // A tab with a null or empty appUrl falls back to the category page route.
        if (TextUtils.isEmpty(tabDTO.getAppUrl())) {
            ActionUtil.go(mContext, "category/index");
        } else {
            ActionUtil.go(mContext, tabDTO.getAppUrl());
        }
    }


    /**
     * 轮播
     */
    private void loadTypeBanner(BaseViewHolder viewHolder, PageModuleDtoListBean model) {
        // A holder of any other class is skipped, so a mismatched view type leaves the row
        // untouched.
        if (viewHolder instanceof ModelHolderBanner) {
            //style_type  2圆角 3原角
            ModelHolderBanner holder = (ModelHolderBanner) viewHolder;
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // backgroundColor must be a valid color string such as "#RRGGBB".
            holder.itemView.setBackgroundColor(Color.parseColor(model.getBackgroundColor()));
            // The module width plus both side margins is passed as the second argument of every
            // scaleFrom750 call, so all four paddings are scaled against the same total.
            int margin = model.getWide() + model.getMarginLeft() + model.getMarginRight();
            holder.itemView.setPadding(
                    CommonUtil.scaleFrom750(mContext, model.getMarginLeft(), margin),
                    CommonUtil.scaleFrom750(mContext, model.getMarginUp(), margin),
                    CommonUtil.scaleFrom750(mContext, model.getMarginRight(), margin),
                    CommonUtil.scaleFrom750(mContext, model.getMarginDown(), margin));

            //控件的实际宽度（屏幕宽度减去边距）
            int actualBannerWidth = ScreenUtils.getScreenWidth(mContext) - CommonUtil.scaleFrom750(mContext, model.getMarginLeft(), margin) - CommonUtil.scaleFrom750(mContext, model.getMarginRight(), margin);
            // Example: a 1000 px banner area with wide 750 and high 300 gets 1000 * 300 / 750 =
            // 400 px; if either size is zero or negative, the fixed default ratio is used instead.
            int actualBannerHeight;
            if (model.getWide() > 0 && model.getHigh() > 0) {
                actualBannerHeight = (int) (actualBannerWidth * ((double) model.getHigh() / (double) model.getWide()));
            } else {
                //默认宽高比
                actualBannerHeight = (int) (actualBannerWidth * 0.42735042735042733);
            }

            // The banner is sized by this width-to-height ratio, not by a fixed height; in the
            // example above 1000 / 400 = 2.5.
            holder.bannerView.setAspectRatio((float) actualBannerWidth / (float) actualBannerHeight);
            // A null list also turns autoplay off.
            holder.bannerView.setAutoPlayAble(model.getBannerDtoList() != null && model.getBannerDtoList().size() > 1);  // banner>1 才滚动
            // Each page's image goes through loadBannerImage with the whole module, so the
            // module's styleType decides the rounding.
            holder.bannerView.setAdapter((BGABanner.Adapter<ImageView, PageModuleDtoListBean.BannerDTO>) (banner, imageView, bannerDTO, position) -> loadBannerImage(model, banner, imageView, bannerDTO, position));
            holder.bannerView.setData(model.getBannerDtoList(), null);
            // A new delegate is set on every bind; it opens the tapped banner's appUrl.
            holder.bannerView.setDelegate(new MainModelBannerClickListener(this));
        }
    }

    /**
     * 一图多热区
     */
    private void loadTypeFree(BaseViewHolder viewHolder, PageModuleDtoListBean model) {
        if (viewHolder instanceof ModelHolderFree) {
            ModelHolderFree holder = (ModelHolderFree) viewHolder;
            holder.itemView.setBackgroundColor(Color.parseColor(model.getBackgroundColor()));
            int margin = model.getWide() + model.getMarginLeft() + model.getMarginRight();
            holder.itemView.setPadding(
                    CommonUtil.scaleFrom750(mContext, model.getMarginLeft(), margin),
                    CommonUtil.scaleFrom750(mContext, model.getMarginUp(), margin),
                    CommonUtil.scaleFrom750(mContext, model.getMarginRight(), margin),
                    CommonUtil.scaleFrom750(mContext, model.getMarginDown(), margin));


            //View高度
            //控件的实际宽度（屏幕宽度减去边距）
            int actualBannerWidth = ScreenUtils.getScreenWidth(mContext) - CommonUtil.scaleFrom750(mContext, model.getMarginLeft(), margin) - CommonUtil.scaleFrom750(mContext, model.getMarginRight(), margin);
            // Uses the same height rule as the banner module: high / wide times the width, or the
            // fixed default ratio when either size is not positive.
            int actualBannerHeight;
            if (model.getWide() > 0 && model.getHigh() > 0) {
                actualBannerHeight = (int) (actualBannerWidth * ((double) model.getHigh() / (double) model.getWide()));
            } else {
                //默认宽高比
                actualBannerHeight = (int) (actualBannerWidth * 0.42735042735042733);
            }

            // The computed height is written into the image's existing layout params before the
            // image loads.
            holder.imgPic.getLayoutParams().height = actualBannerHeight;
            ImageUtil.getInstance().loadNormalImage(mContext, model.getImageUrl(), holder.imgPic);

            //热区
            holder.rlContent.removeAllViews();
            // The hotspot layer is cleared just above this loop, so each bind builds one
            // transparent view per hotspot and a recycled holder keeps no old ones.
            for (PageModuleDtoListBean.HotDTO hotDTO : model.getHotspotDtoList()) {
                View hotView = new View(mContext);
                hotView.setBackgroundColor(mContext.getResources().getColor(R.color.translucent));
                // Size and position both go through ratio750: width and height come from the
                // hotspot's wide and high, and the left and top margins come from its coordinates.
                RelativeLayout.LayoutParams layoutParamsHot = new RelativeLayout.LayoutParams(CommonUtil.ratio750(mContext, hotDTO.getWide()), CommonUtil.ratio750(mContext, hotDTO.getHigh()));
                //marginLeft
                layoutParamsHot.setMargins(
                        CommonUtil.ratio750(mContext, hotDTO.getCoordinateX()),
                        //marginTop
                        CommonUtil.ratio750(mContext, hotDTO.getCoordinateY()), 0, 0);
                holder.rlContent.addView(hotView, layoutParamsHot);

                // Each hotspot view gets its own listener holding its HotDTO, which then picks
                // goods detail, a coupon claim or a URL.
                hotView.setOnClickListener(new MainModelHotspotClickListener(this, hotDTO));
            }

        }
    }

    /**
     * 商品列表
     */
    private void loadTypeGoods(BaseViewHolder viewHolder, PageModuleDtoListBean model) {
        if (viewHolder instanceof ModelHolderList) {
            ModelHolderList holder = (ModelHolderList) viewHolder;
            holder.itemView.setBackgroundColor(Color.parseColor(model.getBackgroundColor()));
            int margin = model.getWide() + model.getMarginLeft() + model.getMarginRight();
            // Unlike the other modules, the side padding is a fixed 12 dp; only top and bottom
            // follow the module's margins.
            holder.itemView.setPadding(
                    DensityUtils.dp2px(mContext, 12),
                    CommonUtil.scaleFrom750(mContext, model.getMarginUp(), margin),
                    DensityUtils.dp2px(mContext, 12),
                    CommonUtil.scaleFrom750(mContext, model.getMarginDown(), margin));

            holder.rcList.setLayoutManager(new GridLayoutManager(mContext, 2));
            // A spacing decoration is added only when the list has none, so rebinding a recycled
            // holder does not stack another one on top.
            if (holder.rcList.getItemDecorationCount() > 0) {
                if (holder.rcList.getItemDecorationAt(0) == null) {
                    holder.rcList.addItemDecoration(new GridSpaceItemDecoration(mContext, 2, 9));
                }
            } else {
                holder.rcList.addItemDecoration(new GridSpaceItemDecoration(mContext, 2, 9));
            }
            // A new GoodsAdapter is built on every bind and replaces the list's previous adapter.
            GoodsAdapter goodsAdapter = new GoodsAdapter(mContext);
            goodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GoodsDTO>() {
                @SingleClick
                @Override
                public void onItemClick(View view, int position, GoodsDTO model) {
                    // Opens goods detail with the tapped item's goods id and SKU id.
                    ARouter.getInstance()
                            .build("/becheery/goodsDetail")
                            .withInt("goodsId", model.getGoodsId())
                            .withInt("skuId", model.getSkuId())
                            .navigation();
                }

                @Override
                public void onItemLongClick(View view, int position, GoodsDTO model) {

                }
            });
            // Cart icon taps go through add2Cart, so a guest is sent to login instead of the SKU
            // popup.
            goodsAdapter.setOnCartListener(new MainModelGoodsCartListener(this));
            holder.rcList.setAdapter(goodsAdapter);
            goodsAdapter.setItem(model.getGoodsDtoList());
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * icon
     */
    private void loadTypeIcon(BaseViewHolder viewHolder, PageModuleDtoListBean model) {
        if (viewHolder instanceof ModelHolderIcon) {
            ModelHolderIcon holder = (ModelHolderIcon) viewHolder;
            holder.itemView.setBackgroundColor(Color.parseColor(model.getBackgroundColor()));

            // Icon modules ignore the module margins and always get zero padding.
            holder.itemView.setPadding(0, 0, 0, 0);

            // Styles 8 and 10 use five columns, and styles 7 and 9 use four; the same count goes
            // to computeIconWidth below so the item width matches the grid.
            if (model.getStyleType() == 8 || model.getStyleType() == 10) {
                holder.rcList.setLayoutManager(new GridLayoutManager(mContext, 5));
                if (holder.rcList.getItemDecorationCount() > 0) {
                    if (holder.rcList.getItemDecorationAt(0) == null) {
                        holder.rcList.addItemDecoration(new GridSpaceItemDecoration(mContext, 5, 10, true));
                    }
                } else {
                    holder.rcList.addItemDecoration(new GridSpaceItemDecoration(mContext, 5, 10, true));
                }
            } else {
                holder.rcList.setLayoutManager(new GridLayoutManager(mContext, 4));
                if (holder.rcList.getItemDecorationCount() > 0) {
                    if (holder.rcList.getItemDecorationAt(0) == null) {
                        holder.rcList.addItemDecoration(new GridSpaceItemDecoration(mContext, 4, 10, true));
                    }
                } else {
                    holder.rcList.addItemDecoration(new GridSpaceItemDecoration(mContext, 4, 10, true));
                }
            }

            ModelTypeIconAdapter iconAdapter = new ModelTypeIconAdapter(mContext);
            // Icon taps go through MainModelIconClickListener, which checks needLogin before
            // following the icon's URL.
            iconAdapter.setOnItemClickListener(new MainModelIconClickListener(this));
            holder.rcList.setAdapter(iconAdapter);
            holder.rcList.setNestedScrollingEnabled(false);
            if (model.getStyleType() == 8 || model.getStyleType() == 10) {
                //手动计算Icon宽度
                iconAdapter.computeIconWidth(5);
            } else {
                iconAdapter.computeIconWidth(4);
            }
            iconAdapter.setItem(model.getIconDtoList());
            iconAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 6-tab
     */
    private void loadTypeTab(BaseViewHolder viewHolder, PageModuleDtoListBean model) {
        if (viewHolder instanceof ModelHolderTab) {
            ModelHolderTab holder = (ModelHolderTab) viewHolder;
            // The tab module always has a transparent background and zero padding, whatever the
            // module data says.
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            holder.itemView.setPadding(0, 0, 0, 0);

            holder.rcTop.setNestedScrollingEnabled(false);
            holder.rcBottom.setNestedScrollingEnabled(false);
            // The top list is a horizontal row of tabs; the bottom list is a vertical list of the
            // selected tab's goods with 10 dp spacing.
            LinearLayoutManager linearLayoutManagerTop = new LinearLayoutManager(mContext);
            linearLayoutManagerTop.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rcTop.setLayoutManager(linearLayoutManagerTop);
            holder.rcBottom.setLayoutManager(new LinearLayoutManager(mContext));
            if (holder.rcBottom.getItemDecorationCount() > 0) {
                if (holder.rcBottom.getItemDecorationAt(0) == null) {
                    holder.rcBottom.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(mContext, 10)));
                }
            } else {
                holder.rcBottom.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(mContext, 10)));
            }

            // See more opens the URL of the tab the indicator currently marks as selected.
            holder.llSeemore.setOnClickListener(view -> openSelectedTabUrl(model, view));

            if (modelTypeTabGoodsAdapter == null) {
                //点击tab显示商品
                modelTypeTabGoodsAdapter = new ModelTypeTabGoodsAdapter(mContext);
                holder.rcBottom.setAdapter(modelTypeTabGoodsAdapter);
            }
            // With tabs present, the goods shown belong to the model's selectedTabIndex, which
            // must lie inside the tab list.
            if (model.getGoodsTabListDtoList() != null && !model.getGoodsTabListDtoList().isEmpty()) {
                //显示选中tab的商品
                modelTypeTabGoodsAdapter.setItem(model.getGoodsTabListDtoList().get(model.getSelectedTabIndex()).getGoodsDtoList());
                modelTypeTabGoodsAdapter.notifyDataSetChanged();
            }
            if (modelTypeTabIndicatorAdapter == null) {
                //顶部tab指示器
                modelTypeTabIndicatorAdapter = new ModelTypeTabIndicatorAdapter(mContext);
                holder.rcTop.setAdapter(modelTypeTabIndicatorAdapter);
            }
            // Selection is restored from the model's selectedTabIndex on each bind, before the tab
            // list is handed to the indicator.
            holder.rcTop.smoothScrollToPosition(model.getSelectedTabIndex());
            modelTypeTabIndicatorAdapter.select(model.getSelectedTabIndex());
            modelTypeTabIndicatorAdapter.setItem(model.getGoodsTabListDtoList());
            modelTypeTabIndicatorAdapter.notifyDataSetChanged();
            // The listener is replaced on each bind and captures this holder; its model parameter
            // is the tapped TabDTO, not the module.
            modelTypeTabIndicatorAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PageModuleDtoListBean.TabDTO>() {
                @Override
                public void onItemClick(View view, int position, PageModuleDtoListBean.TabDTO model) {
                    // Because a repeat tap returns here, the goods list is not reset or scrolled
                    // again.
                    if (modelTypeTabIndicatorAdapter.getSelectedIndex() == position) {
                        return; //重复点击
                    }
                    // Selecting before notifying makes the indicator redraw with the new tab
                    // marked.
                    modelTypeTabIndicatorAdapter.select(position);
                    modelTypeTabIndicatorAdapter.notifyDataSetChanged();
                    holder.rcTop.smoothScrollToPosition(position);

                    //更换商品
                    modelTypeTabGoodsAdapter.setItem(model.getGoodsDtoList());
                    // The goods adapter records the tab position along with the new goods list.
                    modelTypeTabGoodsAdapter.setTabPosition(position);
                    modelTypeTabGoodsAdapter.notifyDataSetChanged();
                    // The goods list scrolls back to its first item, so a newly chosen tab starts
                    // at the top.
                    holder.rcBottom.smoothScrollToPosition(0);

                    //刷新悬浮tab
                    EventBus.getDefault().post(new FloatTabRefreshEvent(position));
                }

                @Override
                public void onItemLongClick(View view, int position, PageModuleDtoListBean.TabDTO model) {

                }
            });

            // Uses the same goods-detail route as the plain goods list.
            modelTypeTabGoodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GoodsDTO>() {
                @SingleClick
                @Override
                public void onItemClick(View view, int position, GoodsDTO model) {
                    ARouter.getInstance()
                            .build("/becheery/goodsDetail")
                            .withInt("goodsId", model.getGoodsId())
                            .withInt("skuId", model.getSkuId())
                            .navigation();
                }

                @Override
                public void onItemLongClick(View view, int position, GoodsDTO model) {

                }
            });


        }
    }

    /**
     * 11-秒杀
     */
    private void loadTypeTime2Sale(BaseViewHolder viewHolder, PageModuleDtoListBean model) {
        if (viewHolder instanceof ModelHolderTime2Sale) {
            // A seckill module without its tab data binds nothing.
            if (model.getSecKillTabDto() == null) {
                return;
            }
            ModelHolderTime2Sale holder = (ModelHolderTime2Sale) viewHolder;
            holder.itemView.setBackgroundColor(Color.parseColor(model.getBackgroundColor()));
            int margin = model.getWide() + model.getMarginLeft() + model.getMarginRight();
            holder.itemView.setPadding(
                    CommonUtil.scaleFrom750(mContext, model.getMarginLeft(), margin),
                    CommonUtil.scaleFrom750(mContext, model.getMarginUp(), margin),
                    CommonUtil.scaleFrom750(mContext, model.getMarginRight(), margin),
                    CommonUtil.scaleFrom750(mContext, model.getMarginDown(), margin));

            holder.tvModuleMainTitle.setText(model.getSecKillTabDto().getModuleTitle());    //主标题
            holder.tvModuleSubTitle.setText(model.getSecKillTabDto().getModuleSubtitle());  //sub标题
            long timeNow = System.currentTimeMillis();
            // The countdown is shown only while now lies between startTime and endTime inclusive.
            // Its length is endTime minus now: for example, 90000 ms (90 s) when the sale ends a
            // minute and a half from now.
            if (timeNow >= model.getSecKillTabDto().getStartTime() && timeNow <= model.getSecKillTabDto().getEndTime()) {
                holder.cdvTime.setVisibility(View.VISIBLE);
                //使用最简单的倒计时
                holder.cdvTime.countDownFrom(model.getSecKillTabDto().getEndTime() - timeNow).startTimer();
                //设置倒计时状态监听
                holder.cdvTime.setCountDownStatusChange(new CountDownView.StatusListener() {
                    @Override
                    public void onTick() {
                    }

                    @Override
                    public void onFinish() {
                        //销毁时不回调
                        if (getContext() != null && holder.cdvTime != null) {
                            //当前秒杀结束刷新
                            EventBus.getDefault().post(new HomeRefreshEvent());
                        }
                    }
                });
            } else {
                //倒计时隐藏
                holder.cdvTime.setVisibility(View.GONE);
            }


            // The goods run in a horizontal row with 10 dp and 7 dp spacing.
            holder.rcList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            if (holder.rcList.getItemDecorationCount() > 0) {
                if (holder.rcList.getItemDecorationAt(0) == null) {
                    holder.rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 7)));
                }
            } else {
                holder.rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 7)));
            }

            //RecyclerView水平方向宽度
            int actualRecyclerWidth = ScreenUtils.getScreenWidth(mContext) - CommonUtil.scaleFrom750(mContext, model.getMarginLeft(), margin) - CommonUtil.scaleFrom750(mContext, model.getMarginRight(), margin) - DensityUtils.dp2px(mContext, 20 + 7 * 2);

            //Item占父布局宽度
            int actualItemWidth = actualRecyclerWidth / 3;
            // Each item gets a third of the row: the screen width minus both scaled margins minus
            // 34 dp (20 + 7 * 2). Example: a 1080 px screen, 30 px margins and 34 dp = 102 px at
            // density 3 give (1080 - 60 - 102) / 3 = 306 px, and integer division drops any
            // remainder.
            ModelTypeTime2saleAdapter adapter = new ModelTypeTime2saleAdapter(mContext, actualItemWidth);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GoodsDTO>() {
                @SingleClick
                @Override
                public void onItemClick(View view, int position, GoodsDTO model) {
                    ARouter.getInstance()
                            .build("/becheery/goodsDetail")
                            .withInt("goodsId", model.getGoodsId())
                            .withInt("skuId", model.getSkuId())
                            .navigation();
                }

                @Override
                public void onItemLongClick(View view, int position, GoodsDTO model) {

                }
            });

            // A new adapter is built on every bind and filled with the seckill goods list.
            holder.rcList.setAdapter(adapter);
            adapter.setItem(model.getSecKillTabDto().getSecKillGoodsDtoList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 标题
     */
    private void loadTypeTitle(BaseViewHolder viewHolder, PageModuleDtoListBean model) {
        if (viewHolder instanceof ModelHolderTitle) {
            ModelHolderTitle holder = (ModelHolderTitle) viewHolder;
            holder.itemView.setBackgroundColor(Color.parseColor(model.getBackgroundColor()));
            // The title module passes its margins straight to dp2px instead of scaleFrom750, so
            // here they are read as dp values.
            holder.itemView.setPadding(
                    DensityUtils.dp2px(mContext, model.getMarginLeft()),
                    DensityUtils.dp2px(mContext, model.getMarginUp()),
                    DensityUtils.dp2px(mContext, model.getMarginRight()),
                    DensityUtils.dp2px(mContext, model.getMarginDown()));

            holder.tvTitle.setText(model.getTitle());
            // Both side icons load the same iconUrl, with ic_module_icon passed as the default
            // drawable.
            ImageUtil.getInstance().loadNormalImage(mContext, model.getIconUrl(), holder.imgIconLeft, R.drawable.ic_module_icon);
            ImageUtil.getInstance().loadNormalImage(mContext, model.getIconUrl(), holder.imgIconRight, R.drawable.ic_module_icon);
        }
    }


    /**
     * The view type equals styleType: 1 goods grid, 2 and 3 banner, 4 title, 5 hotspot image, 6
     * tab, 7 to 10 icon grid, 11 seckill. Any other value gets the default holder, which
     * showViewHolder leaves unbound.
     */
    @Override
    public BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case 1:
                //商品
                holder = new ModelHolderList(LayoutInflater.from(mContext).inflate(R.layout.item_main_model_goods, parent, false));
                break;
            case 2:
            case 3:
                //轮播
                holder = new ModelHolderBanner(LayoutInflater.from(mContext).inflate(R.layout.item_main_model_banner, parent, false));
                break;
            case 4:
                //标题
                holder = new ModelHolderTitle(LayoutInflater.from(mContext).inflate(R.layout.item_main_model_title, parent, false));
                break;
            case 5:
                //一图多热区
                holder = new ModelHolderFree(LayoutInflater.from(mContext).inflate(R.layout.item_main_model_free, parent, false));
                break;
            case 6:
                //tab
                holder = new ModelHolderTab(LayoutInflater.from(mContext).inflate(R.layout.item_main_model_tab, parent, false));
                break;
            case 7:
            case 8:
            case 9:
            case 10:
                //icon
                holder = new ModelHolderIcon(LayoutInflater.from(mContext).inflate(R.layout.item_main_model_icon, parent, false));
                break;
            case 11:
                //秒杀
                holder = new ModelHolderTime2Sale(LayoutInflater.from(mContext).inflate(R.layout.item_main_model_time2sale, parent, false));
                break;
            default:
                //默认
                holder = new ModelHolderDefault(LayoutInflater.from(mContext).inflate(R.layout.item_main_model_default, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The module's styleType doubles as the view type, so only modules of the same style share
        // recycled holders.
        return getItem(position).getStyleType();
    }

    @Override
    public void showViewHolder(BaseViewHolder viewHolder, int position) {
        // Dispatches on the same view type; each loader checks the holder class again before
        // casting.
        PageModuleDtoListBean model = getItem(position);
        switch (getItemViewType(position)) {
            //商品列表
            case 1:
                loadTypeGoods(viewHolder, model);
                break;
            //轮播
            case 2:
            case 3:
                loadTypeBanner(viewHolder, model);
                break;
            //一图多热区
            case 5:
                loadTypeFree(viewHolder, model);
                break;
            //tab
            case 6:
                loadTypeTab(viewHolder, model);
                break;
            //icon
            case 7:
            case 8:
            case 9:
            case 10:
                loadTypeIcon(viewHolder, model);
                break;
            //11-秒杀
            case 11:
                loadTypeTime2Sale(viewHolder, model);
                break;
            //标题
            case 4:
                loadTypeTitle(viewHolder, model);
                break;
            //默认
            default:
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without payloads this is a full bind through the base class; with payloads only the tab
        // refresh below runs, and nothing else in the row is rebound.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // 有payloads，视作局部刷新刷新tab
            for (Object payload : payloads) {
                if (payload instanceof String) {
                    String payloadString = String.valueOf(payload);
                    // Only the "refreshTabModel" string is acted on; any other payload leaves the
                    // holder unchanged.
                    if ("refreshTabModel".equals(payloadString)) {
                        // The refresh needs both shared tab adapters, so it does nothing until a
                        // tab module has been fully bound once.
                        if (holder instanceof ModelHolderTab && modelTypeTabIndicatorAdapter != null && modelTypeTabGoodsAdapter != null) {
                            ModelHolderTab tabHolderTop = (ModelHolderTab) holder;
                            PageModuleDtoListBean modelIndicator = getItem(position);
                            //滚动到对应位置
                            tabHolderTop.rcTop.smoothScrollToPosition(modelIndicator.getSelectedTabIndex());
                            modelTypeTabGoodsAdapter.setTabPosition(modelIndicator.getSelectedTabIndex());
                            modelTypeTabGoodsAdapter.setItem(modelIndicator.getGoodsTabListDtoList().get(modelIndicator.getSelectedTabIndex()).getGoodsDtoList());
                            modelTypeTabGoodsAdapter.notifyDataSetChanged();
                            modelTypeTabIndicatorAdapter.select(modelIndicator.getSelectedTabIndex());
                            modelTypeTabIndicatorAdapter.setItem(modelIndicator.getGoodsTabListDtoList());
                            modelTypeTabIndicatorAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

}
