/*
 * A ViewPager with its own adapter that shows one ImageView per URL in the images list. Each image
 * is center-cropped and loaded through ImageUtil's normal-image loader. setImages replaces the
 * list contents, tells the adapter to rebuild every page and jumps to the first page. The banner
 * keeps its own list, so later changes to the caller's list have no effect until setImages is
 * called again.
 */
package com.fenrofen.becheery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenrofen.becheery.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：图片轮播（商品主图），左右滑动翻页，图片按 centerCrop 填满
 */
public class Banner extends ViewPager {
    private final List<String> images = new ArrayList<>();

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the ImageView itself, so comparing identity is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtil.getInstance().loadNormalImage(container.getContext(), images.get(position), imageView);
                // The page must be added to the container here; destroyItem later removes the same
                // view.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            // Returning POSITION_NONE makes the pager destroy and re-create every page after
            // notifyDataSetChanged, so a new list of the same size still shows the new URLs.
            @Override
            public int getItemPosition(@NonNull Object object) {
                // Pages are rebuilt whenever the images change.
                return POSITION_NONE;
            }
        });
    }

    /**
     * Shows these image URLs from the first page on.
     */
    public void setImages(List<String> urls) {
        images.clear();
        // A null list leaves the banner with zero pages.
        if (urls != null) {
            images.addAll(urls);
        }
        getAdapter().notifyDataSetChanged();
        // false jumps straight to page 0 without a smooth scroll.
        setCurrentItem(0, false);
    }
}
