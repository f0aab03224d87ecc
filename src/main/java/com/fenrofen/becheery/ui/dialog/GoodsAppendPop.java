/*
 * Shows a bottom sheet that lists the attribute entries of one goods detail. On inflation,
 * bindViews sizes the container to three quarters of the screen height, attaches a vertical list
 * with an adapter, and loads the attribute list into it once. The OK button only closes the sheet;
 * there is no listener.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miverio.tools.utils.ScreenUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDetailDTO;
import com.fenrofen.becheery.ui.adapter.GoodsAppendAdapter;

public class GoodsAppendPop {

    private AppCompatActivity context;

    private GoodsDetailDTO goodsDetailDTO;

    public GoodsAppendPop(AppCompatActivity context, GoodsDetailDTO goodsDetailDTO) {
        this.context = context;
        this.goodsDetailDTO = goodsDetailDTO;
    }

    private void bindViews(CustomDialog dialog, View v) {

        // Closing needs no callback because the sheet only displays data.
        v.findViewById(R.id.tv_ok).setOnClickListener(view -> {
            dialog.doDismiss();
        });

        RecyclerView rcList = v.findViewById(R.id.rc_list);
        LinearLayout llContainer = v.findViewById(R.id.ll_container);
        // Gives the sheet a fixed height no matter how many rows there are. For a screen 2000 px
        // tall the container becomes 1500 px and the list scrolls inside it.
        llContainer.getLayoutParams().height = (int) (ScreenUtils.getScreenHeight(context) * 3d / 4);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcList.setLayoutManager(linearLayoutManager);
        GoodsAppendAdapter goodsAppendAdapter = new GoodsAppendAdapter(context);
        rcList.setAdapter(goodsAppendAdapter);
        // The list is taken from the DTO at bind time and not refreshed afterwards while the sheet
        // is open.
        goodsAppendAdapter.setItem(goodsDetailDTO.getGoodsAttributeDtoList());
        goodsAppendAdapter.notifyDataSetChanged();
    }

    /**
     * No setCancelable(false) here, so the sheet keeps CustomDialog's default cancel behaviour.
     */
    public void show() {
        CustomDialog.build(context, R.layout.dialog_goods_append_pop, (dialog, v) -> {
            bindViews(dialog, v);
        }).setAlign(CustomDialog.ALIGN.BOTTOM)
                .show();
    }
}
