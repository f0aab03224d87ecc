/*
 * Shows the user's saved addresses and lets them pick, edit, add, delete or set a default.
 * onCreate binds views, builds the adapter, wires listeners and then calls requestData.
 * requestData loads the list over RxHttp and switches stateFrameLayout between its loading,
 * content and empty states. Set-default and delete succeed by toasting, posting
 * AddressRefreshEvent and reloading. The activity also subscribes to that event, so address
 * changes made on other pages reload this list too. When it is opened with from equal to
 * "order_confirm", tapping an address returns it to the caller instead of opening the editor.
 */
package com.fenrofen.becheery.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.AddressDTO;
import com.fenrofen.becheery.event.AddressRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.AddressListAdapter;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.ui.dialog.AskPop;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

@Route(extras = RouterExtras.EXTRA_LOGIN, path = "/becheery/addresseList")
public class AddressListActivity extends BaseIBarActivity {

    /**
     * Filled from the intent extra of the same name; only the value "order_confirm" changes
     * item-click behaviour, and null or any other value falls through to editing.
     */
    @Autowired(name = "from")
    String from;

    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    private AddressListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        EventBus.getDefault().register(this);
        // Binding must come before initView and requestData, because both dereference rcList and
        // stateFrameLayout. initView must run before initListener, which needs the adapter it
        // creates.
        ButterKnife.bind(this);

        initTitle();
        initView();
        initListener();
        requestData();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate; without it the bus keeps a reference to the
        // destroyed activity and would still call onRefreshAddress.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 刷新地址列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAddress(AddressRefreshEvent event) {
        requestData();
    }

    @Override
    protected void onResume() {
        EventUtil.postViewTraceEvent(this, "bp0034");
        super.onResume();
    }

    private void initTitle() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this, R.string.manage_address);
    }

    private void initView() {
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 12.0F)));
        adapter = new AddressListAdapter(this);
        rcList.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AddressDTO>() {
            /**
             * 地址选择页面的话，这里则是选择效果，携带点击的item回去
             */
            @SingleClick
            @Override
            public void onItemClick(View view, int position, AddressDTO model) {
                // TextUtils.isEmpty guards against a null extra before equals is called. In
                // selection mode, the clicked model is put as "bean" on the launching intent and
                // returned with RESULT_OK.
                if (!TextUtils.isEmpty(from) && from.equals("order_confirm")) {
                    Intent intent = getIntent();
                    intent.putExtra("bean", model);
                    setResult(RESULT_OK, intent);
                    // Finishing through onBackPressed delivers the result to the caller; the
                    // return keeps the editor from opening as well.
                    onBackPressed();
                    return;
                }


                //地址维护页面，进入addressEdit页面
                ARouter.getInstance().build("/becheery/addressEdit")
                        .withSerializable("mode", AddressEditActivity.EditMode.EDIT)
                        .withSerializable("entry", model)
                        .navigation();

            }

            @Override
            public void onItemLongClick(View view, int position, AddressDTO model) {

            }
        });

        // Buttons inside a row report an action and a position; handleAddressAction resolves the
        // position to an AddressDTO through the adapter.
        adapter.setAddressClickListener((action, position) -> handleAddressAction(action, position));

    }

    final void requestData() {
        // doOnSubscribe shows the loading state before the request starts. RxLife.toMain delivers
        // results on the main thread and ties the subscription to this activity's lifecycle.
        // Failures go to AddressListErrorHandler, which calls handleError.
        RxHttp.postEncryptJson("n3/userAddress/userAddressList")
                .asResponseList(AddressDTO.class)
                .doOnSubscribe(disposable -> showLoadingState(disposable))
                .to(RxLife.toMain(this))
                .subscribe(addressDTOS -> onAddressListLoaded(addressDTOS), new AddressListErrorHandler(this));
    }

    private void onAddressListLoaded(List<AddressDTO> addressDTOS) throws Throwable {
        // A non-empty result replaces the adapter's items and redraws them. An empty result only
        // switches to the empty state and leaves the adapter's items as they were.
        if (!addressDTOS.isEmpty()) {
            stateFrameLayout.switchToContentState();
            adapter.setItem(addressDTOS);
            adapter.notifyDataSetChanged();
        } else {
            stateFrameLayout.switchToEmptyState();
        }
    }

    private void showLoadingState(Disposable disposable) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    private void handleAddressAction(AddressListAdapter.AddressAction action, int position) {
        AddressDTO addressDTO = adapter.getItem(position);
        switch (action) {
            case SET_DEFAULT:
                //设置
                RxHttp.postEncryptJson("n3/userAddress/updateUserAddress")
                        .add("status", 1)
                        .add("id", addressDTO.getId())
                        .asResponse(Object.class)
                        .to(RxLife.toMain(this))
                        .subscribe(o -> onSetDefaultSuccess(o), AddressListToastHandler.INSTANCE);
                break;
            case EDIT:
                //进入addressEdit页面
                ARouter.getInstance().build("/becheery/addressEdit")
                        .withSerializable("mode", AddressEditActivity.EditMode.EDIT)
                        .withSerializable("entry", addressDTO)
                        .navigation();
                break;
            case DELETE:
                //删除
                final AskPop pop = new AskPop(this, "确认删除地址？");
                pop.show();
                pop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
                    @Override
                    public void confirm() {
                        // Delete uses an encrypted GET carrying only the id. It is bound to the
                        // outer activity because this code runs inside the listener's anonymous
                        // class.
                        RxHttp.getEncrypt("n3/userAddress/deleteUserAddress")
                                .add("id", addressDTO.getId())
                                .asResponse(Object.class)
                                .to(RxLife.toMain(AddressListActivity.this))
                                .subscribe(o -> onDeleteSuccess(o), AddressListDeleteErrorHandler.INSTANCE);
                    }

                    @Override
                    public void cancel() {
                    }

                    private void onDeleteSuccess(Object o) throws Throwable {
                        common.widget.toast.ToastUtils.show("删除成功");
                        // This activity is itself subscribed to AddressRefreshEvent, so the post
                        // also triggers onRefreshAddress. Together with the direct requestData
                        // call below, one delete starts two list requests.
                        EventBus.getDefault().post(new AddressRefreshEvent());
                        requestData();
                    }
                });

                break;
        }
    }

    private void onSetDefaultSuccess(Object o) throws Throwable {
        common.widget.toast.ToastUtils.show("设置成功");
        // Same sequence as after a delete: other subscribers are notified, and this list is
        // reloaded both through its own subscription and through the direct call.
        EventBus.getDefault().post(new AddressRefreshEvent());
        requestData();
    }

    /**
     * Both the empty-state button and the regular add button open the editor in NEW mode with a
     * null entry.
     */
    @OnClick({R.id.tv_add_address_empty, R.id.tv_add_address})
    @SingleClick
    void onAddressAddClicked(View view) {
        //新增地址进入addressEdit页面
        ARouter.getInstance().build("/becheery/addressEdit")
                .withSerializable("mode", AddressEditActivity.EditMode.NEW)
                .withSerializable("entry", (AddressDTO) null)
                .navigation();
    }

    /**
     * Public so that AddressListErrorHandler can call it. That handler's onError declares no
     * checked exception, so anything showErrorState throws is passed on unchecked through rethrow.
     */
    public void handleError(ErrorInfo error) {
        try {
            showErrorState(error);
        } catch (Throwable e) {
            // rethrow never returns; the throw keyword only lets the compiler see that this branch
            // ends.
            throw rethrow(e);
        }
    }

    private void showErrorState(ErrorInfo error) throws Exception {
        // An error leaves the page looking empty and also toasts the server's message, so a failed
        // load never stays in the loading state.
        stateFrameLayout.switchToEmptyState();
        common.widget.toast.ToastUtils.show(error.getErrorMsg());
    }

    // Rethrows the original throwable without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is needed. The
        // erased cast does not check the type, and the original throwable, checked or not, is
        // thrown unchanged.
        throw (T) thrown;
    }
}
