/*
 * Plays a fly-to-cart animation: a 40 dp circular copy of a product image is drawn into an overlay
 * layer, shrinks to half size while moving toward a target point over 750 ms, then is removed and
 * a CartChangeEvent is posted on EventBus. The constructor creates the overlay by re-parenting the
 * activity's content under a new full-window FrameLayout, which both animAddCart overloads share.
 * The five-argument overload also takes a fallback start point for when the computed one lies left
 * of the window.
 */
package com.fenrofen.becheery.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miverio.tools.utils.DensityUtils;
import com.fenrofen.becheery.event.CartChangeEvent;
import com.fenrofen.becheery.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class AnimUtil {
    private Activity activity;
    private ViewGroup animLayout; // ImageView 的 parent   添加ImageView之前 需要parent

    /**
     * Building an instance rearranges the activity's views at once; each further instance on the
     * same activity nests its FrameLayout inside the previous one.
     */
    public AnimUtil(Activity activity) {
        this.activity = activity;
        this.animLayout = this.createAnimLayout();
    }

    /**
     *   创建parent: 用 FrameLayout 包住 DecorView 原有的 child,
     *   以便用 FrameLayout.LayoutParams.leftMargin topMargin 定位 ImageView
     */
    private ViewGroup createAnimLayout() {
        // Takes the decor view's first child as a ViewGroup; it is removed before being added to
        // the new FrameLayout, since a view may have only one parent.
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();

        ViewGroup mainView = (ViewGroup) rootView.getChildAt(0);
        rootView.removeView(mainView);

        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setBackgroundResource(android.R.color.transparent);
        frameLayout.addView(mainView); // 把原来rootView的child 添加到 frameLayout

        // The wrapper fills the decor view from its origin, so window coordinates from
        // getLocationInWindow can be used directly as margins.
        rootView.addView(frameLayout);  // frameLayout 作为child 重新添加到 rootView

        return frameLayout;
    }

    // 动画
    public void animAddCart(final ImageView ivStart, float specialX, float specialY, final int endX, final int endY) {

        // 40 dp in pixels; at density 3 this is 120 px, so the ghost is shifted back by 60 px to
        // centre it on ivStart.
        int goodWidth = DensityUtils.dp2px(activity, 40);

        /** ivGoods 遮罩 */
        final ImageView ivGoods = new CircleImageView(activity);

        /** 布局参数 */
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(goodWidth, goodWidth);

        /** 起点坐标 */
        int[] startXY = new int[2]; // 数组store 坐标
        ivStart.getLocationInWindow(startXY); //  获取起点坐标
        final int startX = startXY[0] + ivStart.getWidth() / 2 - goodWidth / 2;  //  起点X = X + 中位 -ivGoods的一半
        final int startY = startXY[1] + ivStart.getHeight() / 2 - goodWidth / 2;  // 起点y = Y + 中位 - ivGoods的一半

        // Example at density 3: ivStart at window x -10 and 100 px wide gives startX = -10 + 50 -
        // 60 = -20, so with specialX 30 the ghost starts at x 30 instead.
        if (startX < 0 && specialX > 0) {
            params.leftMargin = (int) specialX;
            params.topMargin = (int) specialY;
        } else {
            params.leftMargin = startX;
            params.topMargin = startY;
        }

        ivGoods.setLayoutParams(params);

        /** image data */
        final Drawable drawable = ivStart.getDrawable();
        // A drawable without intrinsic size cannot size the bitmap; the return comes before
        // addView, so nothing is left on screen.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        /** bitmap Bound Drawable */
        final Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        // The copy is drawn at the drawable's own size; ARGB_8888 keeps transparency for
        // non-opaque drawables, while RGB_565 uses 2 bytes per pixel instead of 4 for opaque ones.
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas); // 把 drawable data --> bitmap

        /** image */
        ivGoods.setImageDrawable(new BitmapDrawable(bitmap));
        animLayout.addView(ivGoods);

        /** 动画集 */
        AnimationSet set = new AnimationSet(true); // true 共享插值器

        // Scales from full to half size about the view's centre, so the 40 dp ghost ends 20 dp
        // wide and stays centred on its moving position.
        ScaleAnimation sa = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); // 大小缩放 取全图 50%
        set.addAnimation(sa);

        Animation translateAnimation = null; // 位移动画
        // 起点X为负时改用传入的坐标
        if (startX < 0 && specialX > 0) {
            // Translation is relative to the view's laid-out spot, so the delta is taken from
            // whichever start the margins used; either way the unscaled top-left ends at (endX,
            // endY).
            translateAnimation = new TranslateAnimation(0, endX - (int) specialX, 0, endY - (int) specialY);
        } else {
            translateAnimation = new TranslateAnimation(0, endX - startX, 0, endY - startY);
        }

        set.addAnimation(translateAnimation);
        set.setFillEnabled(true); // 支持fill
        set.setFillAfter(true); // 动画结束后 停留最终位置
        set.setDuration(750); //动画时间

        // 动画监听
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // 延迟移除View
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Removal is posted rather than done inline because onAnimationEnd runs
                        // during the parent's drawing; the bitmap is recycled only after the view
                        // showing it is gone, and the cart event follows the finished animation.
                        animLayout.removeView(ivGoods);
                        bitmap.recycle();
                        EventBus.getDefault().post(new CartChangeEvent());
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        ivGoods.startAnimation(set);
    }

    // 动画
    public void animAddCart(ImageView ivStart, final int endX, final int endY) {

        // Same as the five-argument form but with no fallback start: a negative startX is used as
        // is, even if that places the ghost off the left edge.
        int goodWidth = DensityUtils.dp2px(activity, 40);

        /** ivGoods 遮罩 */
        final ImageView ivGoods = new CircleImageView(activity);

        /** 布局参数 */
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(goodWidth, goodWidth);

        /** 起点坐标 */
        int[] startXY = new int[2]; // 数组store 坐标
        ivStart.getLocationInWindow(startXY); //  获取起点坐标
        final int startX = startXY[0] + ivStart.getWidth() / 2 - goodWidth / 2;  //  起点X = X + 中位 -ivGoods的一半
        final int startY = startXY[1] + ivStart.getHeight() / 2 - goodWidth / 2;  // 起点y = Y + 中位 - ivGoods的一半
        params.leftMargin = startX;
        params.topMargin = startY;
        ivGoods.setLayoutParams(params);

        /** image data */
        final Drawable drawable = ivStart.getDrawable();
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        /** bitmap Bound Drawable */
        final Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas); // 把 drawable data --> bitmap

        /** image */
        ivGoods.setImageDrawable(new BitmapDrawable(bitmap));
        animLayout.addView(ivGoods);

        /** 动画集 */
        AnimationSet set = new AnimationSet(true); // true 共享插值器

        ScaleAnimation sa = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); // 大小缩放 取全图 50%
        set.addAnimation(sa);

        Animation translateAnimation = new TranslateAnimation(0, endX - startX, 0, endY - startY);
        set.addAnimation(translateAnimation);
        set.setFillEnabled(true); // 支持fill
        set.setFillAfter(true); // 动画结束后 停留最终位置
        set.setDuration(750); //动画时间

        // 动画监听
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // 延迟移除View
                new Handler().post(() -> {
                    // Same deferred cleanup as the other overload, written as a lambda.
                    animLayout.removeView(ivGoods);
                    bitmap.recycle();
                    EventBus.getDefault().post(new CartChangeEvent());
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        ivGoods.startAnimation(set);
    }

    /**
     * Returns the given drawable unchanged.
     */
    public Drawable getRootDrawableInside(Drawable root) {
        return root;
    }

}
