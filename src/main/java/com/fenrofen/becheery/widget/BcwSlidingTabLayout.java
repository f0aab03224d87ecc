/*
 * A tab strip linked to a ViewPager. It scrolls horizontally and holds a LinearLayout of TextView
 * tabs that setViewPager builds from the titles. The strip registers itself as the pager's
 * page-change listener. onPageScrolled records the page and offset, scrolls the strip and redraws.
 * onDraw then paints a 2dp bar along the bottom, blended between the tab at scrollPosition and the
 * next one. onPageSelected and the setters store currentTab and call updateTabs, which sets each
 * tab's padding, color and width mode. setViewPager must be called before there are any tabs to
 * style or draw.
 */
package com.fenrofen.becheery.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.fenrofen.becheery.R;

/**
 * 描述：与 ViewPager 联动的标签栏。选中标签变色，底部指示条随翻页滑动；
 * 标签可等分宽度，或按文字宽度加左右间距排开（可横向滚动）
 */
public class BcwSlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * This is the only child of the scroll view, and every child in it is a TextView, which
     * updateTabs and onDraw rely on when casting.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The dp-to-pixel factor, used for the tab padding and the indicator height.
     */
    private final float density;
    private final int textSelectColor;
    private final int textUnselectColor;
    private ViewPager viewPager;
    /**
     * The index of the tab with the selected color; while a swipe is running, it can differ from
     * scrollPosition.
     */
    private int currentTab;
    /**
     * Page and offset of the last scroll, which place the indicator between two tabs.
     */
    private int scrollPosition;
    /**
     * The fraction of the way from scrollPosition toward the next tab, as reported by the pager; 0
     * means the indicator sits exactly under one tab.
     */
    private float scrollOffset;
    private boolean tabSpaceEqual;
    private boolean indicatorWidthEqualTitle;
    /**
     * Stored in pixels; the constructor sets 10dp and setTabPadding converts from dp.
     */
    private float tabPadding;

    public BcwSlidingTabLayout(Context context) {
        this(context, null);
    }

    public BcwSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Fill-viewport stretches the container to the strip's width, so equal-weight tabs fill it
        // even when their content is narrower.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and without this call the indicator would never be
        // painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int primary = ContextCompat.getColor(context, R.color.colorPrimary);
        // attrs is null when the one-argument constructor is used; every lookup then falls back to
        // the defaults given below.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BcwSlidingTabLayout);
        textSelectColor = ta.getColor(R.styleable.BcwSlidingTabLayout_bcw_textSelectColor, primary);
        textUnselectColor = ta.getColor(R.styleable.BcwSlidingTabLayout_bcw_textUnselectColor, Color.parseColor("#333333"));
        indicatorPaint.setColor(ta.getColor(R.styleable.BcwSlidingTabLayout_bcw_indicatorColor, primary));
        tabSpaceEqual = ta.getBoolean(R.styleable.BcwSlidingTabLayout_bcw_tabSpaceEqual, true);
        ta.recycle();
        tabPadding = 10 * density;
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        this.viewPager = viewPager;
        // The listener is removed before it is added, so calling setViewPager more than once does
        // not register it twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            final int index = i;
            // A tap only changes the pager's page; the pager's onPageSelected callback then
            // recolors the tabs.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            tabsContainer.addView(tab);
        }
        // The strip starts in step with whatever page the pager already shows.
        currentTab = scrollPosition = viewPager.getCurrentItem();
        scrollOffset = 0;
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        // The tab state is updated at once instead of waiting for the pager's callbacks. With no
        // pager yet set, only the strip changes.
        this.currentTab = scrollPosition = currentTab;
        scrollOffset = 0;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabs();
    }

    public void setIndicatorWidthEqualTitle(boolean indicatorWidthEqualTitle) {
        this.indicatorWidthEqualTitle = indicatorWidthEqualTitle;
        invalidate();
    }

    /**
     * Left and right padding of each tab, in dp.
     */
    public void setTabPadding(float tabPadding) {
        // For example, 12dp at density 3 becomes 36px; updateTabs truncates this value to an int.
        this.tabPadding = tabPadding * density;
        updateTabs();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            tab.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
            // In equal mode, width 0 with weight 1 splits the container evenly. Otherwise each tab
            // is as wide as its text plus padding, and the strip scrolls when the tabs are wider
            // than it.
            tab.setLayoutParams(tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Keeps the tab under the indicator near the middle of the strip.
            int target = tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
            scrollTo(Math.max(target, 0), 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an index out of range, so nothing is drawn before the tabs
        // exist.
        TextView tab = (TextView) tabsContainer.getChildAt(scrollPosition);
        if (tab == null) {
            return;
        }
        float left = indicatorLeft(tab);
        float right = indicatorRight(tab);
        TextView next = (TextView) tabsContainer.getChildAt(scrollPosition + 1);
        // For example, a tab spanning 0–200 and a next tab spanning 200–400 at offset 0.25 give an
        // indicator from 50 to 250.
        if (next != null && scrollOffset > 0) {
            left += (indicatorLeft(next) - left) * scrollOffset;
            right += (indicatorRight(next) - right) * scrollOffset;
        }
        canvas.drawRect(left, getHeight() - 2 * density, right, getHeight(), indicatorPaint);
    }

    private float indicatorLeft(TextView tab) {
        if (!indicatorWidthEqualTitle) {
            return tab.getLeft();
        }
        // With the title-width option, the bar is centered under the text; a 200px tab with 120px
        // of text is inset by 40px on each side, so the padding does not count.
        return tab.getLeft() + (tab.getWidth() - tab.getPaint().measureText(tab.getText().toString())) / 2;
    }

    private float indicatorRight(TextView tab) {
        if (!indicatorWidthEqualTitle) {
            return tab.getRight();
        }
        return tab.getRight() - (tab.getWidth() - tab.getPaint().measureText(tab.getText().toString())) / 2;
    }
}
