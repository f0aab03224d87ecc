/*
 * Shows a bottom dialog with one wheel over a list of strings and reports the chosen index and
 * string when OK is pressed. The wheel starts at index 0. Each wheel selection updates the current
 * index and value, and initWheelIndex can move the wheel after a short delay. Cancel only
 * dismisses.
 */
package com.fenrofen.becheery.ui.dialog;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aigestudio.wheelpicker.WheelPicker;
import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;

import java.util.ArrayList;
import java.util.List;

public class SingleWheelPop implements WheelPicker.OnItemSelectedListener {

    /**
     * Index and value reported on OK; both reset to the first item each time the dialog view is
     * built.
     */
    private int currentFirstIndex;
    private String currentFirstValue;

    private AppCompatActivity context;
    private WheelPicker wheelPicker;
    private TextView tvCancel;
    private TextView tvOk;

    private List<String> list;

    private OnWheelSelectListener onWheelSelectListener;

    /**
     * 构造方法
     * @param context
     * @param data
     */
    public SingleWheelPop(AppCompatActivity context, String[] data){
        this.context = context;
        List<String> list = new ArrayList<>();
        for(String s : data){
            list.add(s);
        }
        // The array is copied into a new list, while the other constructor keeps the caller's list
        // itself.
        this.list = list;
    }

    public SingleWheelPop(AppCompatActivity context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 点击确定按钮
     */
    private void onOkClick(CustomDialog dialog, View view) {
        dialog.doDismiss();
        if(onWheelSelectListener != null) {
            onWheelSelectListener.select(currentFirstIndex, currentFirstValue);
        }
    }
    /**
     * 初始化View
     */
    private void initDialogView(CustomDialog dialog, View view) {
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        wheelPicker = (WheelPicker) view.findViewById(R.id.wheel_picker);

        wheelPicker.setData(list);
        currentFirstIndex = 0;
        // Reads item 0, so the list must not be empty when the dialog is shown.
        currentFirstValue = list.get(currentFirstIndex);
        wheelPicker.setOnItemSelectedListener(this);


        tvCancel.setOnClickListener(v ->{
            dialog.doDismiss();;
        });
        tvOk.setOnClickListener(v ->{
           onOkClick(dialog,v);
        });
    }

    /**
     * 初始化选中index
     * @param index
     */
    public void initWheelIndex(int index){

        // Runs 100 ms later on the current thread's Looper. Call it after show(), because
        // wheelPicker is only set once the dialog view is built. An index outside the data is
        // ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(index >= 0 && index < wheelPicker.getData().size()){
                    wheelPicker.setSelectedItemPosition(index);
                }
            }
        }, 100);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int currentFirstIndex) {
        this.currentFirstIndex = currentFirstIndex;
        // The value comes from the stored list by index, not from the data argument.
        this.currentFirstValue = list.get(currentFirstIndex);
    }

    public void setOnWheelSelectListener(OnWheelSelectListener onWheelSelectListener){
        this.onWheelSelectListener = onWheelSelectListener;
    }

    public void show() {
        CustomDialog.build(
                context,
                R.layout.dialog_single_wheel_pop,
                (CustomDialog dialog, View v) -> {
                    initDialogView(dialog, v);
                }
        ).setAlign(CustomDialog.ALIGN.BOTTOM)
                .show();
    }

    public interface OnWheelSelectListener{
        void select(int firstIndex, String firstValue);
    }
}
