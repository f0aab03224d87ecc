/*
 * Shows invited users as a list of rows, each with an avatar image and a name. createViewHolder2
 * inflates a row and wraps it in a ViewHolder whose constructor binds the views, and
 * showViewHolder then fills that holder from the item at the given position.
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
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.InvitePeopleDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.CircleImageView;

/*邀请记录列表*/
public class InviteRecordAdapter extends BaseRecyclerAdapter<InvitePeopleDTO.InvitationUserDtoDto.AvatarDto> {

    public InviteRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the list's layout params while
        // leaving the actual attachment to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_invite_record, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder baseHolder, int position) {
        InvitePeopleDTO.InvitationUserDtoDto.AvatarDto item = getItem(position);
        // The base holder type could in principle be something else, so only this adapter's
        // ViewHolder is filled.
        if (baseHolder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) baseHolder;
            ImageUtil.getInstance().loadNormalImage(mContext, item.getHead(), viewHolder.civHead, R.drawable.ic_default_avatar);//头像
            viewHolder.tvName.setText(item.getName());//名字
        }
    }
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.civ_head)
        CircleImageView civHead;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            // Binding once per inflated row lets showViewHolder use civHead and tvName directly on
            // every rebind.
            ButterKnife.bind(this, view);
        }
    }
}
