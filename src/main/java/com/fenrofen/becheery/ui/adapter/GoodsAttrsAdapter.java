/*
 * Lets the user pick at most one value in each SKU attribute group, enabling only values that some
 * SKU in the stock list still allows. setDatas stores groups and SKUs, sizes the per-group arrays
 * and preselects the given SKU's values. Each bound row records its buttons in childrenViews.
 * After every bind or click, initOptions, canClickOptions and getSelected run over all recorded
 * rows to disable everything, re-enable values compatible with the other groups' picks, then
 * restyle the current picks. Picks are reported through SKUInterface.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.collection.SimpleArrayMap;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.utils.DensityUtils;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.SkuDTO;
import com.fenrofen.becheery.widget.SKUInterface;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

/**
 * 商品 SKU 属性选择适配器
 */

public class GoodsAttrsAdapter extends BaseRecyclerAdapter<SkuDTO.AttributeDtoListBean> {

    /**
     * 属性选中
     *
     */
    private final int SELECTED = 0x0100;

    /**
     * 取消选中
     */
    private final int CANCEL = 0x0101;

    /**
     * 选中的键值
     */
    private String selectedValue[];

    /**
     * 保存的点击
     */
    private SimpleArrayMap<Integer, String> saveClick;

    /**
     * Row i holds group i's buttons in value order, filled by showViewHolder; setDatas starts
     * every row at length zero, so the passes skip groups not yet bound instead of failing on
     * null.
     */
    private BLTextView childrenViews[][]; // 存放所有控件

    /**
     * Each SKU's getAttributeValues is read by group index, so every entry needs at least as many
     * values as there are groups.
     */
    private List<SkuDTO.CartSkuDtoListBean>  stockGoodsList;

    private String [] selectedCnValue;

    /**
     * Used without a null check in onClick and in initSelected when the default SKU is found, so
     * setSKUInterface has to run before setDatas.
     */
    private SKUInterface myInterface;

    public GoodsAttrsAdapter(Context context) {
        super(context);
        saveClick = new SimpleArrayMap<>();
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sku_attrs,parent,false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        SkuDTO.AttributeDtoListBean item = getItem(position);
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(item.getAttributeName());
            List<String> types = item.getAttributeValues();
            BLTextView flowViews[] = new BLTextView[types.size()];//显示 按钮的数组
            // A recycled holder still holds buttons from its earlier bind, so they are removed
            // before new ones are added.
            viewHolder.flowSkus.removeAllViews();

            for (int j = 0; j < flowViews.length; j++) {
                FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, DensityUtils.dp2px(mContext,10), DensityUtils.dp2px(mContext,20));

                flowViews[j] = new BLTextView(mContext);
                flowViews[j].setGravity(Gravity.START | Gravity.TOP);
                flowViews[j].setTextSize(12);
                flowViews[j].setPadding(DensityUtils.dp2px(mContext,10),DensityUtils.dp2px(mContext,7),DensityUtils.dp2px(mContext,10),DensityUtils.dp2px(mContext,7));
                flowViews[j].setLayoutParams(lp);
                flowViews[j].setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(DensityUtils.dp2px(mContext, 15))
                        .setSolidColor(Color.parseColor("#F5F5F5"))
                        .build());
                flowViews[j].setText(types.get(j));
                // The tag carries the raw value that the passes and onClick compare with
                // selectedValue and the SKU lists; the text is the same string.
                flowViews[j].setTag(types.get(j));
                flowViews[j].setTextColor(ContextCompat.getColor(mContext, R.color._black3));

                viewHolder.flowSkus.addView(flowViews[j]);
            }

            childrenViews[position] = flowViews;

            // The passes cover every recorded group, not just this row, and getSelected must run
            // last so a pick's selected style and cancel listener override what canClickOptions
            // set.
            initOptions(); // 初始化所有控件为不可点击
            canClickOptions(); // 设置可点击控件
            getSelected(); // 获取已选中属性
        }
    }


    /**
     * 初始化所有控件，都不能被点击
     */
    private void initOptions() {
        // Disables every recorded button and gives it the disabled text color and plain
        // background; a disabled view delivers no clicks, so listeners left from earlier passes
        // stay inert until canClickOptions enables the button again.
        for (int i = 0; i < childrenViews.length; i++) {
            for (int j = 0; j < childrenViews[i].length; j++) {
                BLTextView childrenView = childrenViews[i][j];
                childrenView.setEnabled(false);
                childrenView.setTextColor(Color.parseColor("#dadada"));
                childrenView.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(DensityUtils.dp2px(mContext, 15))
                        .setSolidColor(Color.parseColor("#F5F5F5"))
                        .build());
            }
        }
    }

    /**
     * 设置可点击的项
     */
    private void canClickOptions() {
        // For group i, a SKU is reachable when it agrees with every other group's pick; an empty
        // pick matches anything and group i's own pick is ignored, so the user can still switch
        // values within a group.
        for (int i = 0; i < childrenViews.length; i++) {
            for (int j = 0; j < stockGoodsList.size(); j++) {
                List<String> attrs = stockGoodsList.get(j).getAttributeValues();

                // isOk becomes true on the first conflicting group, which means this SKU enables
                // nothing in group i.
                boolean isOk = false;
                for (int k = 0; k < selectedValue.length; k++) {
                    if (i != k) {
                        if (!TextUtils.isEmpty(selectedValue[k])
                                && !selectedValue[k].equals(attrs.get(k))) {
                            isOk = true;
                            break;
                        }
                    }
                }
                // Example: groups color and size, picks {Red, empty}, SKUs (Red,S) and (Blue,M).
                // For size only (Red,S) agrees with color, so S is enabled and M stays disabled;
                // for color the size pick is empty, so Red and Blue are both enabled.
                if (isOk == false) {
                    // 设置可以点击项
                    for (int k = 0; k < childrenViews[i].length; k++) {
                        // Only the button whose tag equals this SKU's value for group i is enabled
                        // and given a select listener; other compatible SKUs may enable further
                        // buttons.
                        TextView item = childrenViews[i][k];
                        String value = item.getTag().toString();
                       if (attrs.get(i).equals(value)) {
                            item.setEnabled(true);
                            item.setTextColor(ContextCompat.getColor(mContext, R.color._black3));
                            item.setBackground(new DrawableCreator.Builder()
                                    .setCornersRadius(DensityUtils.dp2px(mContext, 15))
                                    .setSolidColor(Color.parseColor("#F5F5F5"))
                                    .build());

                            item.setOnClickListener(new MyOnClickListener(SELECTED, i, k));
                        }
                    }
                }
            }
        }
    }

    /***
     * 用于初始化已选项
     */
    private void initSelected(int skuId) {
        // Takes the first SKU whose id equals skuId; when none matches, or its value list is empty
        // or its length differs from the group count, all picks are reset and no interface call is
        // made.
        List<String> skuInfo = null;
        for (SkuDTO.CartSkuDtoListBean cartSkuDtoListBean : stockGoodsList){
            if (cartSkuDtoListBean.getSkuId() == skuId){
                skuInfo = cartSkuDtoListBean.getAttributeValues();
                break;
            }
        }

        if (skuInfo == null || skuInfo.isEmpty() || skuInfo.size() != getDatas().size()) {
            for (int i = 0; i < getDatas().size(); i++) {
                // Empty strings rather than null are needed because getSelected and the cancel
                // branch of onClick call equals on these entries.
                selectedValue[i] = "";
                selectedCnValue[i] = "";
            }
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < getDatas().size(); i++) {
            selectedValue[i] = skuInfo.get(i);
            selectedCnValue[i] = getAttrName(i, skuInfo.get(i));
        }
        myInterface.selectedAttribute(selectedValue,selectedCnValue);

        notifyDataSetChanged();
    }


    /**
     * 获取已选中的值等
     */
    private void getSelected() {
        // A button gets the selected style when its value equals the selection in its own group.
        for (int i = 0; i < childrenViews.length; i++) {
            // Only k == i can match, so each button is in effect compared with selectedValue[i];
            // the entries must be non-null, which initSelected and onClick keep.
            for (int j = 0; j < childrenViews[i].length; j++) {
                TextView item = childrenViews[i][j];
                String value = item.getTag().toString();

                for (int k = 0; k < selectedValue.length; k++) {
                    if (k == i && selectedValue[k].equals(value)) {
                        // 设置选中样式
                        item.setTextColor(ContextCompat.getColor(mContext, R.color._red));
                        item.setBackground(new DrawableCreator.Builder()
                                .setCornersRadius(DensityUtils.dp2px(mContext, 15))
                                .setSolidColor(Color.parseColor("#11EB0028"))
                                .setStrokeColor(Color.parseColor("#EB0028"))
                                .setStrokeWidth(DensityUtils.dp2px(mContext, 1))
                                .build());
                        // This cancel listener replaces the select listener canClickOptions
                        // attached, so tapping a picked value clears it.
                        item.setOnClickListener(new MyOnClickListener(CANCEL, i, j));
                    }
                }
            }
        }
    }


    /**
     * 设置数据
     *
     * @param skuId 默认选中的 SKU
     * @param dto 数据源
     */
    public void setDatas(int skuId,SkuDTO dto) {
        // Order matters: items and SKU list are stored and both arrays sized to the group count
        // before initSelected writes into them.
        setItem(dto.getAttributeDtoList());
        this.stockGoodsList = dto.getCartSkuDtoList();

        // Every row starts at length zero so the passes can run before any row is bound; buttons
        // from earlier data are dropped.
        this.childrenViews = new BLTextView[getDatas().size()][0];
        // 保存选项
        this.selectedValue = new String[getDatas().size()];
        this.selectedCnValue = new String[getDatas().size()];
        // 初始化
        initSelected(skuId);
    }

    /**
     * 获取属性名
     */
    private String getAttrName(int pos, String value) {
        // Example: group values [S, M] with value M return M; value L returns an empty string.
        List<String> values = getDatas().get(pos).getAttributeValues();
        for (String str : values) {
            if (str.equals(value)) {
                return str;
            }
        }
        return "";
    }

    /**
     * 按钮的选中取消事件监听
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int operation; // 选中或取消操作
        private int positionG; // 所属组的位置
        private int positionC; // 所属子的位置

        public MyOnClickListener(int operation, int positionG, int positionC) {
            super();
            this.operation = operation;
            this.positionG = positionG;
            this.positionC = positionC;
        }

        @Override
        public void onClick(View v) {
            // Tag and text come from the same value in showViewHolder, so both arrays receive the
            // same string.
            String oldValue = childrenViews[positionG][positionC].getTag().toString();
            String oldUnitName = childrenViews[positionG][positionC].getText().toString();
            switch (operation) {
                case SELECTED:
                    saveClick.put(positionG, positionC + ""); // 保存
                    selectedValue[positionG] = oldValue; // 将值放入数组中
                    selectedCnValue[positionG] = oldUnitName;
                    myInterface.selectedAttribute(selectedValue,selectedCnValue);
                    break;
                case CANCEL:
                    saveClick.put(positionG, "");
                    // Clears the selection of this button's own group, positionG.
                    for (int i = 0; i < selectedValue.length; i++) {
                        if (i == positionG && selectedValue[i].equals(oldValue)) {
                            selectedValue[i] = "";
                            selectedCnValue[i] = "";
                            break;
                        }
                    }
                    myInterface.uncheckAttribute(selectedValue,selectedCnValue);
                    break;
                default:
                    break;
            }

            initOptions(); // 初始化所有控件为不可点击
            canClickOptions(); // 设置可点击控件
            getSelected(); // 重新设置已选中控件
        }
    }

    public void setSKUInterface(SKUInterface skuInterface){
        this.myInterface = skuInterface;
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.flow_skus)
        FlowLayout flowSkus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
