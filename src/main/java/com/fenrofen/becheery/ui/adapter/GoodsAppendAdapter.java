/*
 * Lists a goods item's attributes as key and value rows, one per GoodsDetailDTO.AttributeListBean.
 * createViewHolder2 inflates item_goods_append, and the holder binds its two text views.
 * showViewHolder writes the attribute name as the key and the attribute's values as the value
 * text.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.utils.StringUtils;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDetailDTO;

public class GoodsAppendAdapter extends BaseRecyclerAdapter<GoodsDetailDTO.AttributeListBean> {

    public GoodsAppendAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new GoodsAppendHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_append, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        GoodsDetailDTO.AttributeListBean dto = getItem(position);
        if (holder instanceof GoodsAppendHolder) {
            GoodsAppendHolder viewHolder = (GoodsAppendHolder) holder;
            viewHolder.tvKey.setText(dto.getAttributeName());
            // The attribute's values go to StringUtils.joinIterable with a single space as the
            // separator, forming one line of text.
            viewHolder.tvValue.setText(StringUtils.joinIterable(dto.getAttributeValue(), " "));
        }
    }

    static class GoodsAppendHolder extends BaseViewHolder {

        @BindView(R.id.tv_key)
        TextView tvKey;
        @BindView(R.id.tv_value)
        TextView tvValue;

        GoodsAppendHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
