/*
 * Shows a non-cancelable dialog that lists a given set of goods and offers close, leave and
 * confirm buttons. bindViews fills a vertical list from the goods list passed in, then wires each
 * button to close the dialog and report its own outcome to an optional listener. The listener can
 * be set any time before a tap, because it is read at click time.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.ui.adapter.goods.FishGoodsAdapter;

import java.util.List;

public class GoodsFishPop {

    private OnButtonClickListner onButtonClickListner;

    /**
     * The caller's list is handed to the adapter as given and is displayed once at bind time.
     */
    private List<GoodsDTO> goodsDTOList;

    private AppCompatActivity context;

    public GoodsFishPop(AppCompatActivity context, List<GoodsDTO> goodsDTOList) {
        this.context = context;
        this.goodsDTOList = goodsDTOList;

    }

    /**
     * Runs after CustomDialog inflates the layout. It uses a vertical LinearLayoutManager and a 10
     * dp gap between rows.
     */
    private void bindViews(CustomDialog dialog, View v) {
        RecyclerView rcList = v.findViewById(R.id.rc_list);
        rcList.setLayoutManager(new LinearLayoutManager(context));
        rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(context, 10f)));
        FishGoodsAdapter fishGoodsAdapter = new FishGoodsAdapter(context);
        rcList.setAdapter(fishGoodsAdapter);
        fishGoodsAdapter.setItem(goodsDTOList);
        fishGoodsAdapter.notifyDataSetChanged();

        // The three buttons map to the listener's dismiss, cancel and confirm methods, so a caller
        // can tell which one was used.
        v.findViewById(R.id.img_close).setOnClickListener(view -> dismissDialog(dialog, view));
        v.findViewById(R.id.tv_leave).setOnClickListener(view -> cancelDialog(dialog, view));
        v.findViewById(R.id.tv_confirm).setOnClickListener(view -> confirmDialog(dialog, view));
    }

    /**
     * The dialog closes before the callback, so the listener sees it already gone.
     */
    private void dismissDialog(CustomDialog dialog, View v) {
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.dismiss();
        }
    }

    private void cancelDialog(CustomDialog dialog, View v) {
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.cancel();
        }
    }

    private void confirmDialog(CustomDialog dialog, View v) {
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.confirm();
        }
    }

    public void setOnButtonClickListner(OnButtonClickListner onButtonClickListner) {
        this.onButtonClickListner = onButtonClickListner;
    }

    /**
     * Not cancelable, so only the three buttons can close it and every exit is reported.
     */
    public void show() {
        CustomDialog.build(context, R.layout.dialog_goods_fish_pop, (dialog, v) -> {
            bindViews(dialog, v);
        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    public interface OnButtonClickListner {
        void dismiss();

        void cancel();

        void confirm();
    }
}
