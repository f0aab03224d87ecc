/*
 * Shows a modal dialog with the details of one exchange offer: a title built from its point cost,
 * its image, name, usage term and usage notes. The caller builds it with an activity and the
 * offer, may attach a listener, then calls show(). CustomDialog inflates the layout and hands it
 * to bindViews, which fills the views and wires the close and confirm buttons. Either button
 * closes the dialog first and only then calls the matching listener method, if a listener is set.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.SignDTO;
import com.fenrofen.becheery.utils.ImageUtil;

public class ExchangeFishPop {

    /**
     * Optional callback. When it is null, the close and confirm buttons still close the dialog but
     * nothing else happens.
     */
    private OnButtonClickListner onButtonClickListner;

    private TextView tvTitle;

    private ImageView imgContent;

    private TextView tvDesc;

    private TextView tvTerm;

    private TextView tvExplain;

    private AppCompatActivity context;

    /**
     * The offer whose fields fill every text and image view. It is read only when the layout is
     * inflated inside show().
     */
    private SignDTO.UserMarketExchangeDto.MarketExchangeDto marketExchangeDto;

    public ExchangeFishPop(AppCompatActivity context, SignDTO.UserMarketExchangeDto.MarketExchangeDto marketExchangeDto) {
        this.context = context;
        this.marketExchangeDto = marketExchangeDto;
    }

    /**
     * Runs from the CustomDialog build callback once the layout exists, so the view lookups below
     * cannot happen earlier, for example in the constructor.
     */
    private void bindViews(CustomDialog dialog, View v) {
        tvTitle = v.findViewById(R.id.tv_title);
        imgContent = v.findViewById(R.id.img_content);
        tvDesc = v.findViewById(R.id.tv_desc);
        tvTerm = v.findViewById(R.id.tv_term);
        tvExplain = v.findViewById(R.id.tv_explain);

        // The point value is passed as an argument to the exchange_title format string, so the
        // layout text depends on that resource's placeholder.
        tvTitle.setText(context.getString(R.string.exchange_title, marketExchangeDto.getPoint()));
        ImageUtil.getInstance().loadNormalImage(context, marketExchangeDto.getImg(), imgContent);
        tvDesc.setText(marketExchangeDto.getName());
        tvTerm.setText(context.getString(R.string.exchange_term, marketExchangeDto.getUseTerm()));
        tvExplain.setText(marketExchangeDto.getCouponUseExplain());

        // Each lambda captures this dialog instance, so a tap closes exactly the dialog being
        // bound.
        v.findViewById(R.id.img_close).setOnClickListener(view -> dismissDialog(dialog, view));
        v.findViewById(R.id.tv_confirm).setOnClickListener(view -> confirmDialog(dialog, view));
    }

    private void dismissDialog(CustomDialog dialog, View v) {
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.dismiss();
        }
    }

    private void confirmDialog(CustomDialog dialog, View v) {
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.confirm();
        }
    }

    /**
     * The listener is read at click time, so it may be set before or after show() as long as that
     * happens before a button is tapped.
     */
    public void setOnButtonClickListner(OnButtonClickListner onButtonClickListner) {
        this.onButtonClickListner = onButtonClickListner;
    }

    public void show() {
        // setCancelable(false) keeps back presses and outside taps from closing it, so the close
        // and confirm buttons are the only ways out and both report to the listener.
        CustomDialog.build(context, R.layout.dialog_exchange_fish_pop, (dialog, v) -> {
            bindViews(dialog, v);
        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    public interface OnButtonClickListner {
        void dismiss();
        void confirm();
    }
}
