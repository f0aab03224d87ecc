/*
 * Shows a bottom dialog with the sign-in task list and handles each task's buttons. show() builds
 * the dialog. initDialogView then binds the views, wires the adapter's buttons, registers with
 * EventBus and loads the list, and the dismiss listener unregisters. The list, sign and
 * share-config requests follow one pattern: on subscribe, stateFrameLayout switches to loading
 * over the content; when the request ends it switches back to content; on failure the error
 * message is toasted. A successful sign or a finished SignTaskEvent reloads the list, and a
 * successful sign also calls the optional OnSignEventListener.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.noober.background.view.BLLinearLayout;
import com.rxjava.rxlife.RxLife;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.common.Const;
import com.fenrofen.becheery.dto.FishShareDTO;
import com.fenrofen.becheery.dto.PostSignDTO;
import com.fenrofen.becheery.dto.SignTaskDTO;
import com.fenrofen.becheery.event.SignTaskEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.ui.adapter.SignTaskAdapter;
import com.fenrofen.becheery.utils.MinShareUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class SignTaskPop {

    /**
     * Host activity, used for views, routing and sharing; RxLife binds every request to its
     * lifecycle.
     */
    AppCompatActivity context;
    private RecyclerView rcList;

    /**
     * Assigned in initDialogView. The loading and content switches of every request use it, so a
     * request can only start once the view is built.
     */
    StateFrameLayout stateFrameLayout;

    private SignTaskAdapter signTaskAdapter;
    /**
     * Optional; while it is null, a successful sign notifies no one.
     */
    OnSignEventListener onSignEventListener;

    public SignTaskPop(AppCompatActivity context) {
        this.context = context;
    }
    private void showContent() {
        stateFrameLayout.switchToContentState();
    }

    /**
     * Takes the Disposable so it fits doOnSubscribe, which runs when the request is subscribed.
     * The loading state keeps the current content visible beneath it.
     */
    private void showLoading(Disposable disposable) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    /**
     * doFinally sits upstream of RxLife.toMain, so it can run off the main thread; the view change
     * is therefore posted to the UI thread. It runs after success, error or disposal alike.
     */
    private void showContentOnUiThread() throws Throwable {
        context.runOnUiThread(this::showContent);
    }

    /**
     * Copies the response in order without type-3 tasks, then replaces the adapter's items and
     * redraws the whole list. An empty response clears the list.
     */
    private void showTaskList(List<SignTaskDTO> response) throws Throwable {
        List<SignTaskDTO> tempList = new ArrayList<>();
        for(SignTaskDTO signTaskDTO : response){
            //跳过type为3的任务
            if(signTaskDTO.getType() == 3){
                continue;
            }
            tempList.add(signTaskDTO);
        }
        signTaskAdapter.setItem(tempList);
        signTaskAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化View
     */
    private void initDialogView(CustomDialog signTypeDialog, View view) {
        // The close button only dismisses; the dismiss listener set in show() then unregisters
        // from EventBus.
        view.findViewById(R.id.img_close).setOnClickListener(view1 -> signTypeDialog.doDismiss());

        stateFrameLayout = view.findViewById(R.id.state_frame_layout);
        rcList = view.findViewById(R.id.rc_list);

        BLLinearLayout llContainer = (BLLinearLayout) view.findViewById(R.id.ll_container);
        ViewGroup.LayoutParams layoutParams = llContainer.getLayoutParams();
        // Fixes the container at three quarters of the screen height; for example, 2400 px gives
        // 1800 px.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(context) * 3.0 / 4.0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcList.setLayoutManager(layoutManager);
        // Adds 10 dp of spacing between task items.
        rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(context, 10)));

        signTaskAdapter = new SignTaskAdapter(context);
        rcList.setAdapter(signTaskAdapter);
        // The adapter's buttons map to three actions: browse opens a page, invite shares a link
        // and sign posts the sign-in.
        signTaskAdapter.setOnButtonClickListener(new SignTaskAdapter.OnButtonClickListener() {

            @Override
            public void browse(View view, int position, SignTaskDTO signTaskDTO, SignTaskDTO.ListDto listDto) {
                // pageType picks the route: 0 appNyuan, 1 appWeb with a URL built from
                // Const.baseUrl, 2 goodsDetail. Any other value does nothing. Every route gets the
                // task's time and point and the item id. With no page left (null) it does nothing.
                if (listDto == null) {
                    return;
                }
                if (listDto.getPageType() == 0) {
                    ARouter.getInstance().build("/becheery/appNyuan")
                            .withInt("id", listDto.getParam())
                            .withInt("time", signTaskDTO.getTime())
                            .withInt("xiaoyuganCount", signTaskDTO.getPoint())
                            .withInt("pageId", listDto.getId())
                            .navigation();
                } else if (listDto.getPageType() == 1) {

                    ARouter.getInstance().build("/becheery/appWeb")
                            .withString("url", Const.baseUrl + "mall/activ?id=" + listDto.getParam())
                            .withInt("time", signTaskDTO.getTime())
                            .withInt("xiaoyuganCount", signTaskDTO.getPoint())
                            .withInt("pageId", listDto.getId())
                            .navigation();

                } else if (listDto.getPageType() == 2) {

                    ARouter.getInstance().build("/becheery/goodsDetail")
                            .withInt("goodsId", listDto.getParam())
                            .withInt("time", signTaskDTO.getTime())
                            .withInt("xiaoyuganCount", signTaskDTO.getPoint())
                            .withInt("pageId", listDto.getId())
                            .navigation();
                }
            }

            @Override
            public void invite(View view, int position, SignTaskDTO signTaskDTO) {
                // Fetches the share config (image and text) and passes it to shareInvite.
                // RxLife.toMain delivers the result on the main thread and ties the request to the
                // activity's lifecycle.
                RxHttp.getEncrypt("n6/marketSign/shareConfig")
                        .asResponse(FishShareDTO.class)
                        .doOnSubscribe(this::showInviteLoading)
                        .doFinally(this::finishInviteOnUiThread)
                        .to(RxLife.toMain(context))
                        .subscribe(this::shareInvite, (OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg()));
            }


            private void showInviteLoading(Disposable disposable) throws Throwable {
                stateFrameLayout.switchToLoadingStateButContent();
            }

            private void finishInviteOnUiThread() throws Throwable {
                context.runOnUiThread(this::showInviteContent);
            }

            private void shareInvite(FishShareDTO response) throws Throwable {
                // Shares a mini-program path with the current user's id as fromUid; for example,
                // user 42 gives pages/market/checkIn?fromUid=42. The listener's callbacks are
                // empty, so the share's outcome changes nothing here.
                MinShareUtil.share(
                        context,
                        new UMImage(context, response.getImg()),
                        response.getText(),
                        "",
                        "pages/market/checkIn?fromUid=" + UserInfoUtil.getUserInfo().getUserId(),
                        new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                            }
                        });
            }

            private void showInviteContent() {
                stateFrameLayout.switchToContentState();
            }

            @Override
            public void sign(View view, int position, SignTaskDTO signTaskDTO) {
                // Posts the sign-in with fromId fixed at 0. The task and position are not sent.
                RxHttp.getEncrypt("n6/marketSign/sign")
                        .add("fromId", 0)
                        .asResponse(PostSignDTO.class)
                        .doOnSubscribe(this::showSignLoading)
                        .doFinally(this::finishSignOnUiThread)
                        .to(RxLife.toMain(context))
                        .subscribe(this::onSignSuccess, (OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg()));
            }

            private void showSignLoading(Disposable disposable) throws Throwable {
                stateFrameLayout.switchToLoadingStateButContent();
            }

            private void finishSignOnUiThread() throws Throwable {
                context.runOnUiThread(this::showSignContent);
            }

            // The response body is not read. The list is reloaded first, then the host is told
            // through the listener if one is set.
            private void onSignSuccess(PostSignDTO response) throws Throwable {
                ToastUtils.show("签到成功");
                requestData();
                if(onSignEventListener != null) {
                    onSignEventListener.update();
                }
            }

            private void showSignContent() {
                stateFrameLayout.switchToContentState();
            }
        });
        // Registered here and unregistered in the dismiss listener set in show(), so events reach
        // this object only while the dialog is open.
        EventBus.getDefault().register(this);
        requestData();
    }
    /**
     * Failed task, sign and share requests only show the message.
     */
    static void showRequestError(ErrorInfo errorInfo) {
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    private void unregisterEventBus(){
        //弹窗关闭时解除EventBus注册
        EventBus.getDefault().unregister(this);
    }
    /**
     * Loads the task list. It runs when the view is created, after a successful sign and on a
     * finished task event, and results reach showTaskList on the main thread.
     */
    final void requestData(){
        RxHttp.getEncrypt("n6/marketSign/taskList")
                .asResponseList(SignTaskDTO.class)
                .doOnSubscribe(this::showLoading)
                .doFinally(this::showContentOnUiThread)
                .to(RxLife.toMain(context))
                .subscribe(this::showTaskList, (OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg()));
    }

    /**
     * 任务事件回调，任务完成时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignTaskEvent(SignTaskEvent signTaskEvent) {
        // Delivered on the main thread. A finished task reloads the list; an unfinished one only
        // shows a toast and leaves the list as it is.
        if(signTaskEvent == null){
            return;
        }
        if(signTaskEvent.isFinish()){
            requestData();
        }else{
            ToastUtils.show("任务未完成，不能获得奖励哦");
        }
    }

    public void setOnSignEventListener(OnSignEventListener onSignEventListener){
        this.onSignEventListener = onSignEventListener;
    }

    public void show() {
        // The dialog library inflates the layout and hands it to initDialogView. The dialog is
        // aligned to the bottom, and dismissing it unregisters from EventBus.
        CustomDialog.build(
                context,
                R.layout.dialog_sign_task_pop,
                (CustomDialog dialog, View v) -> {
                    initDialogView(dialog, v);
                }
        ).setAlign(CustomDialog.ALIGN.BOTTOM)
                .setOnDismissListener(() -> unregisterEventBus())
                .show();
    }

    /**
     * Callback to the host after a successful sign.
     */
    public interface OnSignEventListener{
        void update();
    }
}
