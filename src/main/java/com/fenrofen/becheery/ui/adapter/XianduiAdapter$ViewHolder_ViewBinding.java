/*
 * Binds the five views of an XianduiAdapter row: the image, name, description, exchange button and
 * usage-limit label. It looks them up in the ViewHolder's source view and clears them again on
 * unbind. The button and the label must be BLTextView in the layout, not plain TextView.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;

public class XianduiAdapter$ViewHolder_ViewBinding implements Unbinder {
    private XianduiAdapter.ViewHolder target;

    @UiThread
    public XianduiAdapter$ViewHolder_ViewBinding(XianduiAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from item_xiandui or has
        // another view type, so layout errors show up when the holder is created.
        target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // The field type BLTextView is checked here, so a plain TextView under tv_button fails at
        // bind time.
        target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", BLTextView.class);
        target.tvUseExplain = Utils.findRequiredViewAsType(source, R.id.tv_use_explain, "field 'tvUseExplain'", BLTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XianduiAdapter.ViewHolder target = this.target;
        // unbind may run only once; later calls throw because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPic = null;
        target.tvName = null;
        target.tvDesc = null;
        target.tvButton = null;
        target.tvUseExplain = null;
    }
}
