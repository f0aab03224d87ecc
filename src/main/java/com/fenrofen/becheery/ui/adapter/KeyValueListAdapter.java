/*
 * Lists key/value pairs, each row showing a key, a value, an optional description and a copy
 * action. showViewHolder decides for each row whether the copy action and the description are
 * shown. Clicking copy passes the row's item to copyToClipboard, which puts its value on the
 * system clipboard and shows a toast.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.KeyValueItemDTO;

import common.widget.toast.ToastUtils;

/*key-value列表*/
public class KeyValueListAdapter extends BaseRecyclerAdapter<KeyValueItemDTO> {

    public KeyValueListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new KeyValueHolder(LayoutInflater.from(mContext).inflate(R.layout.item_key_value, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder baseHolder, int position) {
        KeyValueItemDTO item = getItem(position);

        if (baseHolder instanceof KeyValueHolder) {
            KeyValueHolder holder = (KeyValueHolder) baseHolder;
            holder.tvKey.setText(item.getKey());
            holder.tvValue.setText(item.getValue());
            //订单编号item
            if (item.getKey().equals("订单编号")) {
                holder.tvCopy.setVisibility(View.VISIBLE);
            } else {
                holder.tvCopy.setVisibility(View.GONE);
            }
            // A null or empty description hides the view entirely, so a row without one reserves
            // no space for it.
            if (!TextUtils.isEmpty(item.getDescription())) {
                holder.tvDescription.setVisibility(View.VISIBLE);
                holder.tvDescription.setText(item.getDescription());
            } else {
                holder.tvDescription.setVisibility(View.GONE);
            }
            // The listener is attached on every row, even where the copy action is gone. Each bind
            // replaces the previous listener, so the lambda always captures the item currently
            // shown.
            holder.tvCopy.setOnClickListener(v -> copyToClipboard(item,v));
        }
    }

    /**
     * The clip is labelled order_sn and the toast always reports an order number, whatever key the
     * clicked item has.
     */
    private void copyToClipboard(KeyValueItemDTO item, View v) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("order_sn", item.getValue());
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtils.showToast("订单编号已复制");
    }

    static class KeyValueHolder extends BaseViewHolder {
        @BindView(R.id.tv_key)
        TextView tvKey;
        @BindView(R.id.tv_description)
        BLTextView tvDescription;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_copy)
        TextView tvCopy;

        KeyValueHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
