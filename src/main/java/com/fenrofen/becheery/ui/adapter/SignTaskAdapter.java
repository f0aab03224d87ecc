/*
 * Shows a list of point tasks. Each row has an icon, a title, a reward text and one button whose
 * label and action follow the task's type. showViewHolder fills one of three layouts for types 0,
 * 1 and 2, and it enables the button only while isFinish is 0 or less. Button taps pass through
 * private helpers to the optional OnButtonClickListener. For type 1, getName chooses the page
 * shown in the title, and getPageDto hands the first unfinished page to the browse callback.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.SignTaskDTO;

public class SignTaskAdapter extends BaseRecyclerAdapter<SignTaskDTO> {

    /**
     * One callback per task type. Each receives the button view, the bound position and the task,
     * and browse also receives the page chosen by getPageDto, which may be null.
     */
    public interface OnButtonClickListener {

        void sign(View view, int position, SignTaskDTO signTaskDTO);

        void browse(View view, int position, SignTaskDTO signTaskDTO, SignTaskDTO.ListDto listDto);

        void invite(View view, int position, SignTaskDTO signTaskDTO);

    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_type)
        ImageView imgType;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_button)
        BLTextView tvButton;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public SignTaskAdapter(Context context) {
        super(context);
    }

    public OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sign_task, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        SignTaskDTO signTaskDTO = getItem(position);
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            // Type 0 uses the task name as its title, a reward text built from the point value,
            // and routes taps to sign.
            if (signTaskDTO.getType() == 0){
                viewHolder.tvName.setText(signTaskDTO.getName());
                viewHolder.imgType.setImageResource(R.drawable.task_sign);
                viewHolder.tvDesc.setText("奖励" + signTaskDTO.getPoint());
                // Any isFinish above 0 counts as done: the button reads 已完成 and is disabled, so
                // taps no longer reach its click listener. A value of 0 or below leaves the button
                // enabled.
                if (signTaskDTO.getIsFinish() > 0){
                    viewHolder.tvButton.setText("已完成");
                    viewHolder.tvButton.setEnabled(false);
                }else {
                    viewHolder.tvButton.setText("去完成");
                    viewHolder.tvButton.setEnabled(true);
                }
                viewHolder.tvButton.setOnClickListener(view -> {
                    onSignClick(viewHolder, position, signTaskDTO, view);
                });
            }else if (signTaskDTO.getType() == 1){
                // The title is the format string filled with the page name from getName,
                // finishNum, and the page count, which is 0 for a null or empty list. For example,
                // pages A (done), B (open) and C (open) with finishNum 1 give B, 1 and 3.
                viewHolder.tvName.setText(mContext.getString(R.string.task_name_format, getName(signTaskDTO), signTaskDTO.getFinishNum(),
                        signTaskDTO.getList() != null && !signTaskDTO.getList().isEmpty() ? signTaskDTO.getList().size() : 0));
                viewHolder.imgType.setImageResource(R.drawable.task_liulan);
                // The reward text joins the time and point values. For example, time 30 and point
                // 10 give 浏览30秒可得10.
                viewHolder.tvDesc.setText("浏览" + signTaskDTO.getTime() + "秒可得" + signTaskDTO.getPoint());
                if (signTaskDTO.getIsFinish() > 0){
                    viewHolder.tvButton.setText("已完成");
                    viewHolder.tvButton.setEnabled(false);
                }else {
                    viewHolder.tvButton.setText("去浏览");
                    viewHolder.tvButton.setEnabled(true);
                }
                viewHolder.tvButton.setOnClickListener(view -> {
                    onBrowseClick(viewHolder, position, signTaskDTO, view);
                });
            }else if (signTaskDTO.getType() == 2) {
                // Type 2 reuses the same title format, filled with the task name, the invitations
                // made so far and the invitations required.
                viewHolder.tvName.setText(mContext.getString(R.string.task_name_format, signTaskDTO.getName(),
                        signTaskDTO.getHasInvitationNum(), signTaskDTO.getInvitationNum()));
                viewHolder.imgType.setImageResource(R.drawable.task_yaoqing);
                viewHolder.tvDesc.setText("奖励" + signTaskDTO.getPoint());
                if (signTaskDTO.getIsFinish() > 0){
                    viewHolder.tvButton.setText("已完成");
                    viewHolder.tvButton.setEnabled(false);
                }else {
                    viewHolder.tvButton.setText("去邀请");
                    viewHolder.tvButton.setEnabled(true);
                }
                viewHolder.tvButton.setOnClickListener(view -> {
                    onInviteClick(viewHolder, position, signTaskDTO, view);
                });
            }

        }
    }

    private void onSignClick(ViewHolder viewHolder, int position, SignTaskDTO signTaskDTO, View view){
        if (onButtonClickListener != null){
            onButtonClickListener.sign(viewHolder.tvButton, position, signTaskDTO);
        }
    }

    /**
     * The target page is looked up at tap time, from the record captured when the row was bound.
     */
    private void onBrowseClick(ViewHolder viewHolder, int position, SignTaskDTO signTaskDTO, View view){
        if (onButtonClickListener != null){
            onButtonClickListener.browse(viewHolder.tvButton, position, signTaskDTO, getPageDto(signTaskDTO));
        }
    }

    private void onInviteClick(ViewHolder viewHolder, int position, SignTaskDTO signTaskDTO, View view){
        if (onButtonClickListener != null){
            onButtonClickListener.invite(viewHolder.tvButton, position, signTaskDTO);
        }
    }

    /**
     * Returns the page name of the first entry whose isFinish is 0. If there is none, it returns
     * the last entry's page name, and with a null or empty list it returns the task's own name.
     * For example, [A done, B open, C open] gives B, and [A done, B done] also gives B, as the
     * last entry.
     */
    private String getName(SignTaskDTO signTaskDTO) {
        String name = signTaskDTO.getName();
        if (signTaskDTO.getList() != null && !signTaskDTO.getList().isEmpty()) {
            name = signTaskDTO.getList().get(signTaskDTO.getList().size() - 1).getPageName();
        }
        if (signTaskDTO.getList() == null) {
            return name;
        }
        for (SignTaskDTO.ListDto l : signTaskDTO.getList()) {
            if (l.getIsFinish() == 0) {
                name = l.getPageName();
                break;
            }
        }
        return name;
    }

    /**
     * Returns the first entry whose isFinish is exactly 0. It returns null when the list is null,
     * empty, or has no such entry. Whenever such an entry exists, it is the same one that getName
     * takes its title from.
     */
    private SignTaskDTO.ListDto getPageDto(SignTaskDTO signTaskDTO) {
        if (signTaskDTO.getList() == null) {
            return null;
        }
        for (SignTaskDTO.ListDto l : signTaskDTO.getList()) {
            if (l.getIsFinish() == 0) {
                return l;
            }
        }
        return null;
    }

}
