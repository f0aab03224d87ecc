/*
 * Shows a rating form for each goods item returned for a trial ID and an order ID, and submits one
 * review per item. onCreate binds the views, builds the list adapter, and then requests the rating
 * criteria. bindCommentData stores the response, gives each item one rating entry per
 * comma-separated criterion, and feeds the adapter. A tap on submit passes through
 * onViewClickedAdvice, which drops fast repeat clicks; submitComment then checks that no score is
 * zero and posts all items in one request. StateFrameLayout switches between loading, content and
 * empty states as each request starts, succeeds or fails.
 */
package com.fenrofen.becheery.ui.freetast;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.FreeTastCommentDTO;
import com.fenrofen.becheery.event.FreeTastRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.trace.TraceAspect;
import com.fenrofen.becheery.ui.adapter.FreeTastCommentAdapter;
import com.fenrofen.becheery.ui.base.BaseActivity;
import com.fenrofen.becheery.ui.dialog.AskPop;
import com.fenrofen.becheery.ui.dialog.ExcellentPop;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.utils.XClickUtil;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/freeTastComment",extras = RouterExtras.EXTRA_LOGIN)
public class FreeTastCommentActivity extends BaseActivity {
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Filled from the launch extra "tryId" and sent with both the load request and the submit
     * request.
     */
    @Autowired(name = "tryId")
    int tryId;

    /**
     * Filled from the extra "id" and sent as orderId when loading; on submit, each item's own
     * orderId is used instead.
     */
    @Autowired(name = "id")
    int orderId;

    /**
     * Filled from the extra "entry" and copied unchanged into every submitted item as orderSn.
     */
    @Autowired(name = "entry")
    String orderSn;

    private FreeTastCommentAdapter freeTastCommentAdapter;
    /**
     * Last loaded response, set in bindCommentData before the adapter gets its data; submitComment
     * reads its criteria string and activity type from here.
     */
    private FreeTastCommentDTO freeTastCommentDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tast_comment);
        // Views must be bound before the init steps touch them. initView must run before
        // initListener because it creates the adapter that the listener is set on.
        ButterKnife.bind(this);

        initImmersionBar();
        initTitleBar();
        initView();
        initListener();
        requestData();
    }

    @Override
    protected void onResume() {
        EventUtil.postViewTraceEvent(this, "bp0047");
        super.onResume();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnKeyboardListener(this::setSubmitVisible)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    private void setSubmitVisible(boolean isPopup, int keyboardHeight) {
        // Hides the submit view while the soft keyboard is open and shows it again when the
        // keyboard closes; the height is not used.
        tvSubmit.setVisibility(isPopup ? View.GONE : View.VISIBLE);
    }

    private void initTitleBar() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this, "发布评价");
    }

    private void initView() {
        rcList.setNestedScrollingEnabled(false);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 10 dp gap between items, converted to pixels for this screen's density.
        rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this,10)));
        freeTastCommentAdapter =new FreeTastCommentAdapter(this,stateFrameLayout);
        rcList.setAdapter(freeTastCommentAdapter);
    }

    private void initListener(){
        freeTastCommentAdapter.setOnCommentClickListener((view, position, data) -> showExcellentPop(view,position,data));
    }


    private void requestData() {
        // Encrypted GET of the rating criteria. The loading state is shown on subscribe, and
        // RxLife delivers results on the main thread and disposes them with this activity's
        // lifecycle.
        RxHttp.getEncrypt("n6/marketTryComment/commentIndex")
                .add("tryId", tryId)
                .add("orderId", orderId)
                .asResponse(FreeTastCommentDTO.class)
                .doOnSubscribe(disposable -> showLoading(disposable))
                .to(RxLife.toMain(this))
                .subscribe(this::bindCommentData, (OnError) error -> showLoadError(error));
    }

    private void showLoading(Disposable disposable) throws Throwable {
        stateFrameLayout.switchToLoadingState();
    }

    /**
     * Used while submitting, so the filled-in form content stays shown during loading.
     */
    private void showLoadingButContent(Disposable disposable) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    void showLoadError(ErrorInfo error) throws Exception {
        // A failed load leaves nothing to rate, so the empty state is shown along with the server
        // message.
        stateFrameLayout.switchToEmptyState();
        ToastUtils.show(error.getErrorMsg());
    }

    void showSubmitError(ErrorInfo error) throws Exception {
        // A failed submit returns to the form with the user's input still in place, so they can
        // retry.
        stateFrameLayout.switchToContentState();
        ToastUtils.show(error.getErrorMsg());
    }

    private void bindCommentData(FreeTastCommentDTO freeTastCommentDTO) throws Throwable {
        this.freeTastCommentDTO = freeTastCommentDTO;
        stateFrameLayout.switchToContentState();
        // The free-text feedback box appears only when the activity type is 1.
        llFeedback.setVisibility(this.freeTastCommentDTO.getActType() == 1 ? View.VISIBLE : View.GONE);
        List<FreeTastCommentDTO.TryCommentGoodsDtoListDto> datalist= new ArrayList<>();
        // Criteria names arrive as one comma-separated string; for example, "a,b,c" gives three
        // rating entries per goods item, each named after one criterion.
        String[] commentIndexArray = this.freeTastCommentDTO.getCommentIndex().split(",");
        datalist.clear();
        for (FreeTastCommentDTO.TryCommentGoodsDtoListDto listDto : this.freeTastCommentDTO.getTryCommentGoodsDtoList()) {
                // A fresh list is built for each item, so items never share rating entries.
                List<FreeTastCommentDTO.TryCommentGoodsDtoListDto.RatingbarDto> list=new ArrayList<>();
                for (String index : commentIndexArray) {
                    FreeTastCommentDTO.TryCommentGoodsDtoListDto.RatingbarDto commentInfo=new FreeTastCommentDTO.TryCommentGoodsDtoListDto.RatingbarDto();
                    commentInfo.setName(index);
                    // Type 0 pre-fills each rating with 5; any other type starts every rating at
                    // 0.
                    commentInfo.setValue(this.freeTastCommentDTO.getActType() == 0 ? 5: 0);
                    list.add(commentInfo);
                }
                listDto.setRatingbarDtos(list);
                datalist.add(listDto);
        }
        freeTastCommentAdapter.setDatalist(datalist);
        // Uses a full refresh because the whole list is replaced.
        freeTastCommentAdapter.notifyDataSetChanged();
    }

    /**
     * Static description of onViewClicked, set once in the static initializer before any click can
     * arrive.
     */
    private static JoinPoint.StaticPart onViewClickedJoinPoint;

    /**
     * On view clicked
     */
    @OnClick(R.id.tv_submit)
    @SingleClick
    public void onViewClicked(View view) {
        // Every submit tap goes through the advice below rather than calling submitComment
        // directly, so the repeat-click filter always applies.
        JoinPoint joinPoint = Factory.makeJP(onViewClickedJoinPoint, this, this, view);
        onViewClickedAdvice(this, view, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * submit评价
     */
    private void submitComment() {

        // Read before the checks; the same feedback text is attached to every item.
        String feedback = etFeedback.getText().toString();

        // Nothing is sent when the adapter does not exist yet or reports itself empty.
        if (freeTastCommentAdapter==null||freeTastCommentAdapter.isEmpty()){
            return;
        }

        // A zero score on any item blocks the whole submission and shows a prompt to rate first.
        if (hasZeroRatingBarValue()) {
            ToastUtils.show("请先打分");
            return;
        }

        // One map per goods item. advice, commentIndex, orderSn, tryId and type are identical
        // across items, while the scores, content, media, orderId and spuId come from that item.
        List<Map<String,Object>> tryCommentQuery=new ArrayList<>();
        for (FreeTastCommentDTO.TryCommentGoodsDtoListDto commentDto : freeTastCommentAdapter.getDatalist()) {
            // TreeMap keeps the keys sorted by name, so each item's fields are iterated in
            // alphabetical order.
            Map<String,Object> map=new TreeMap<>();
            map.put("advice",feedback);//建议意见
            // The full criteria string goes back exactly as received, the same for every item.
            map.put("commentIndex",freeTastCommentDTO.getCommentIndex());//评价维度
            map.put("commentScore",commentDto.getRatingbarScores());// 评分

            map.put("content",commentDto.getContent());//评论内容
            map.put("img",commentDto.getImageMediasStr());//图片
            map.put("orderId",commentDto.getOrderId());//商品订单ID
            map.put("orderSn",orderSn);
            map.put("spuId",commentDto.getGoodsId());//商品ID
            map.put("tryId",tryId);//试吃品ID
            map.put("type",freeTastCommentDTO.getActType());
            map.put("video",commentDto.getVideoMediasStr());//视频
            tryCommentQuery.add(map);
        }
        requestSubmitData(tryCommentQuery);
    }


    /**
     * 请求接口 订单评价
     */
    private void requestSubmitData(List<Map<String,Object>> tryCommentQuery) {
        // All items go in one encrypted JSON POST under "tryCommentQuery". The response body is
        // ignored, and the loading view keeps the form visible.
        RxHttp.postEncryptJson("n6/marketTryComment/submitComment")
                .add("tryCommentQuery",tryCommentQuery)
                .asResponse(Object.class)
                .doOnSubscribe(disposable -> showLoadingButContent(disposable))
                .to(RxLife.toMain(this))
                .subscribe(this::onSubmitSuccess, (OnError) error -> showSubmitError(error));
    }

    private void onSubmitSuccess(Object data)throws Throwable{
        stateFrameLayout.switchToContentState();
        ToastUtils.show("提交成功");
        // Notifies EventBus subscribers of a FreeTastRefreshEvent before this screen closes.
        EventBus.getDefault().post(new FreeTastRefreshEvent());
        // finish runs 500 ms later through the handler inherited from BaseActivity.
        handler.postDelayed(this::finish, 500);
    }

    /**
     * 校验是否有未打分的评分
     */
    private boolean hasZeroRatingBarValue() {
        // Returns true at the first item whose scores contain "0"; an empty list gives false.
        for (FreeTastCommentDTO.TryCommentGoodsDtoListDto listDto : freeTastCommentAdapter.getDatalist()) {
            if (listDto.getRatingbarScores().contains("0"))
                return true;
        }
        return false;
    }


    /**
     * 优质评价显示
     */
    private void showExcellentPop(View view, int position, FreeTastCommentDTO.TryCommentGoodsDtoListDto data) {
        // The clicked view, position and item are not used, so the same popup shows for every
        // item.
        ExcellentPop pop = new ExcellentPop(this);
        pop.show();
    }

    @Override
    public void onBackPressed() {
        // Back is intercepted, and the screen closes only if the user confirms.
        AskPop askPop=new AskPop(this, "确认退出评价？", "退出后编辑过的内容将不保存");
        askPop.show();
        askPop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
            @Override
            public void confirm() {
                // The qualified super call reaches the superclass's back handling from inside the
                // anonymous listener, bypassing this override.
                FreeTastCommentActivity.super.onBackPressed();
            }

            @Override
            public void cancel() {

            }
        });
    }

    // Runs the click only when it is not a fast repeated click on the same view.
    private static final void onViewClickedAdvice(FreeTastCommentActivity activity, View view, JoinPoint joinPoint, TraceAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Takes the first View among the call's arguments; with no View argument, the click is
        // dropped.
        Object[] args = proceedingJoinPoint.getArgs();
        View clickedView = null;
        int length = args.length;

        for(int i = 0; i < length; ++i) {
            Object arg = args[i];
            if (arg instanceof View) {
                clickedView = (View)arg;
                break;
            }
        }

        if (clickedView != null) {
            MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
            Method method = signature.getMethod();
            // If the method lacks @SingleClick, nothing runs. If it has it, the annotation's value
            // is passed with the clicked view to XClickUtil.isFastDoubleClick, and a fast repeat
            // returns without submitting.
            if (method.isAnnotationPresent(SingleClick.class)) {
                SingleClick singleClick = method.getAnnotation(SingleClick.class);
                if (singleClick != null) {
                    if (XClickUtil.isFastDoubleClick(clickedView, singleClick.value())) {
                        return;
                    }

                    handleViewClicked(activity, view, proceedingJoinPoint);
                } else {
                    handleViewClicked(activity, view, proceedingJoinPoint);
                }
            }

        }
    }

    private static final void handleViewClicked(FreeTastCommentActivity activity, View view, JoinPoint joinPoint) {
        // The view and join point are unused; the click always ends in submitComment.
        activity.submitComment();
    }

    static {
        // Runs when the class loads, so the static join point exists before any instance receives
        // a click.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FreeTastCommentActivity.java", FreeTastCommentActivity.class);
        // Describes onViewClicked as a public method that takes one View named view and returns
        // void.
        onViewClickedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "com.fenrofen.becheery.ui.freetast.FreeTastCommentActivity", "android.view.View", "view", "", "void"), 155);
    }
}
