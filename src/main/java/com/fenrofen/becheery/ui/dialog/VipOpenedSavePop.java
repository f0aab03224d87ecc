/*
 * Shows a non-cancelable savings dialog, with the same layout as the guest version but filled from
 * a VipDTO. populateDialog reads the current user at inflation, and only when a user exists are
 * the avatar, nickname and total saved amount set. The coupon-remark list is filled only when the
 * VipDTO and its list are present and non-empty; otherwise the list stays empty.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.dto.VipDTO;
import com.fenrofen.becheery.ui.adapter.VipTotalSaveAdapter;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.CircleImageView;

public class VipOpenedSavePop {

    private AppCompatActivity context;
    private VipDTO vipDTO;
    private UserInfoDTO user;

    private void populateDialog(CustomDialog dialog, final View v) {
        user = UserInfoUtil.getUserInfo();
        // With cancelling disabled in show(), this icon is the only way to close the dialog.
        v.findViewById(R.id.img_close).setOnClickListener(v1 -> dialog.doDismiss());

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.rc_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(context, 20)));
        VipTotalSaveAdapter vipListAdapter = new VipTotalSaveAdapter(context);
        recyclerView.setAdapter(vipListAdapter);
        CircleImageView mCivHead = (CircleImageView) v.findViewById(R.id.civ_head);
        TextView mTvNick = (TextView) v.findViewById(R.id.tv_nick);
        TextView mTvMoney = (TextView) v.findViewById(R.id.tv_save_money);

        // When no user is stored, the avatar, nickname and savings text all stay as the layout
        // defines them.
        if (user != null) {
            ImageUtil.getInstance().loadNormalImage(context, user.getAvatar(), mCivHead, R.drawable.ic_default_avatar);
            mTvNick.setText(context.getString(R.string.vip_nick, user.getNickname()));
            mTvMoney.setText(context.getString(R.string.vip_save_money_opened, NumberFormatUtils.formatNumber(vipDTO.getTotalSave())));
        }
        // Guards against a null DTO, a null list and an empty list; the getter is called up to
        // three times to make these checks.
        if (vipDTO != null && vipDTO.getVipCouponRemarkDtoListRemoveZero() != null && !vipDTO.getVipCouponRemarkDtoListRemoveZero().isEmpty()) {
            vipListAdapter.setItem(vipDTO.getVipCouponRemarkDtoListRemoveZero());
            vipListAdapter.notifyDataSetChanged();
        }
    }

    public VipOpenedSavePop(AppCompatActivity context, VipDTO vipDTO) {
        this.context = context;
        this.vipDTO = vipDTO;
    }

    public void show() {
        CustomDialog.build(context, R.layout.dialog_vip_save_pop, (dialog, v) -> populateDialog(dialog, v))
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();

    }
}
