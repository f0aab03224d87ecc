/*
 * Shows a list of addresses, one row each, and reports row actions to the screen that owns it.
 * createViewHolder2 inflates a row and wraps it in a holder whose views are bound on construction.
 * showViewHolder fills the row from the item at that position and attaches click handlers. Each
 * tap goes through a private method that forwards an action and position to the listener set by
 * setAddressClickListener, or the item and its view to the inherited item listener. With no
 * listener set, taps do nothing.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.AddressDTO;

public class AddressListAdapter extends BaseRecyclerAdapter<AddressDTO> {
    private AddressClickListener mAddressClickListener;

    public AddressListAdapter(Context context){
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // parameters, while the list itself inserts the row.
        return new AddressListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address,parent,false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        if(holder instanceof AddressListHolder){
            AddressListHolder addressListHolder = (AddressListHolder) holder;
            AddressDTO data = getItem(position);
            //0基本地址；1默认地址；
            addressListHolder.imgCheck.setImageResource(data.getStatus() == 1 ? R.drawable.ic_checked_v2 : R.drawable.ic_check_empty);
            // The getProvincename, getCityname, getCountryname and getDetailInfo values are joined
            // with no separator, so "A", "B", "C" and "D" show as "ABCD".
            addressListHolder.tvAddress.setText(data.getProvincename()
                    + data.getCityname()
                    + data.getCountryname()
                    + data.getDetailInfo());
            addressListHolder.tvName.setText(data.getReceiverUsername());
            addressListHolder.tvMobile.setText(data.getTelnumber());
            // Handlers are set again on every bind because holders are reused for other rows. Each
            // lambda keeps the item and position of this bind.
            addressListHolder.llCheck.setOnClickListener(view -> onSetDefaultClick(data,position,view));
            addressListHolder.tvEdit.setOnClickListener(view -> onEditClick(position,view));
            addressListHolder.tvDelete.setOnClickListener(view -> onDeleteClick(position,view));
            addressListHolder.itemView.setOnClickListener(view -> onAddressItemClick(addressListHolder,position,data,view));
        }
    }

    private void onSetDefaultClick(AddressDTO addressDTO, int position, View view) {
        // Only a status 0 address raises SET_DEFAULT. Tapping the check area of a status 1
        // address, or of any other status, does nothing.
        if (addressDTO.getStatus() == 0) {
            if (mAddressClickListener != null) {
                mAddressClickListener.onActionClick(AddressAction.SET_DEFAULT, position);
            }
        }
    }

    private void onEditClick(int position, View view) {
        if (mAddressClickListener != null) {
            mAddressClickListener.onActionClick(AddressAction.EDIT, position);
        }
    }

    private void onDeleteClick(int position, View view) {
        if (mAddressClickListener != null) {
            mAddressClickListener.onActionClick(AddressAction.DELETE, position);
        }
    }

    private void onAddressItemClick(AddressListHolder holder, int position, AddressDTO data, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder.itemView, position, data);
        }
    }


    public void setAddressClickListener(AddressClickListener mAddressClickListener) {
        this.mAddressClickListener = mAddressClickListener;
    }

    static class AddressListHolder extends BaseViewHolder {

        @BindView(R.id.img_check)
        ImageView imgCheck;
        @BindView(R.id.ll_check)
        LinearLayout llCheck;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        AddressListHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public enum AddressAction {
        SET_DEFAULT,
        EDIT,
        DELETE
    }

    public interface AddressClickListener {
        void onActionClick(AddressAction action, int position);
    }
}
