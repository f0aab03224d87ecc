/*
 * Runs the product search screen: a text box, recent-history chips, a two-column hot-word grid,
 * and a suggestion list that replaces the search page while suggestions exist. Typing calls
 * requestPreview, and its response toggles between llSearchPage and llPreviewPage. Submitting, or
 * tapping a hot word, suggestion or history chip, follows the same steps: hide the keyboard,
 * record the word in local history, then open its app URL if present or call searchWords.
 * searchWords logs the word to the server and opens the goods list. History is reread on every
 * resume.
 */
package com.fenrofen.becheery.ui.goods;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.miverio.tools.decoration.GridSpaceItemDecoration;
import com.miverio.tools.utils.ActivityStack;
import com.miverio.tools.utils.DensityUtils;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.WordDTO;
import com.fenrofen.becheery.event.EtRemoveEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.HotListAdapter;
import com.fenrofen.becheery.ui.adapter.PreviewListAdapter;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.ui.dialog.AskPop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.LocalDataUtil;
import com.fenrofen.becheery.utils.PreUtils;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import common.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * Registered with ARouter under this path, so other screens open it by route rather than by class.
 */
@Route(path = "/becheery/appSearch", extras = RouterExtras.EXTRA_COMMON)
public class GoodsSearchActivity extends BaseIBarActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.flow_history)
    FlowLayout flowHistory;
    @BindView(R.id.ll_recent_search)
    LinearLayout llRecentSearch;
    @BindView(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @BindView(R.id.rc_hot)
    RecyclerView rcHot;
    @BindView(R.id.ll_search_page)
    BLLinearLayout llSearchPage;
    @BindView(R.id.rc_preview)
    RecyclerView rcPreview;
    @BindView(R.id.ll_preview_page)
    LinearLayout llPreviewPage;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    /**
     * Both adapters are created in initView and must exist before initListener attaches their
     * click handlers.
     */
    private HotListAdapter hotListAdapter;
    private PreviewListAdapter previewListAdapter;
    /**
     * Fallback term and link read from preferences in initData. The term is shown as the hint, and
     * both are used when the user submits an empty box.
     */
    private String defaultWord;
    private String defaultUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initView and initListener, which touch the bound views.
        // initListener also needs the adapters that initView creates, or setOnItemClickListener
        // would hit null.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEtRemoveEvent can clear the box
        // while the screen lives.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
        requestHotWord();
        etSearch.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching a screen that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEtRemoveEvent(EtRemoveEvent event) {
        // Clearing the text fires afterTextChanged with an empty string, which hides the delete
        // icon and brings back the search page.
        etSearch.setText("", TextView.BufferType.NORMAL);
    }

    @Override
    protected void onResume() {
        EventUtil.postViewTraceEvent(this, "bp0009");
        super.onResume();
        etSearch.requestFocus();
        // Rereading on every resume refreshes the chips after a search from this screen added a
        // word.
        getHistoryWords();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initView() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rcHot.setLayoutManager(manager);
        // Takes the grid out of nested scrolling, so it moves with its parent layout.
        rcHot.setNestedScrollingEnabled(false);
        rcHot.addItemDecoration(new GridSpaceItemDecoration(this, 2, 15));
        hotListAdapter = new HotListAdapter(this);
        rcHot.setAdapter(hotListAdapter);
        rcPreview.setLayoutManager(new LinearLayoutManager(this));
        previewListAdapter = new PreviewListAdapter(this);
        rcPreview.setAdapter(previewListAdapter);
    }

    private void initData() {
        defaultWord = (String) PreUtils.get("default_word", "");
        defaultUrl = (String) PreUtils.get("default_url", "");
        etSearch.setHint(defaultWord);
    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a box holding only spaces counts as empty. A non-empty
                // word only requests suggestions; the page switch waits for the response in
                // showPreviewWords.
                String word = s.toString().trim();
                if (!TextUtils.isEmpty(word)) {
                    imgDelete.setVisibility(View.VISIBLE);
                    requestPreview(word);
                } else {
                    imgDelete.setVisibility(View.GONE);
                    llSearchPage.setVisibility(View.VISIBLE);
                    llPreviewPage.setVisibility(View.GONE);
                }
            }
        });
        // Handles the keyboard search key. Text in the box is searched as typed. An empty box
        // falls back to defaultWord, opening defaultUrl instead when one is stored. Returns true
        // only when there is no word and no default, which shows a prompt; every other path
        // returns false.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (v.getText() != null && !TextUtils.isEmpty(v.getText().toString().trim())) {
                    ActivityStack.getInstance().hideSoftInput(this);
                    WordDTO wordDTO = new WordDTO();
                    wordDTO.setWord(v.getText().toString().trim());
                    LocalDataUtil.addHistoryWords(wordDTO);
                    searchWords(v.getText().toString().trim());
                } else {
                    if (TextUtils.isEmpty(defaultWord)) {
                        ToastUtils.show("请输入搜索关键词");
                        return true;
                    }
                    ActivityStack.getInstance().hideSoftInput(this);
                    WordDTO wordDTO = new WordDTO();
                    wordDTO.setWord(defaultWord);
                    wordDTO.setAppUrl(defaultUrl);
                    LocalDataUtil.addHistoryWords(wordDTO);
                    // The stored link wins over the word: with a non-empty defaultUrl the link
                    // opens, and searchWords is not called.
                    if (!TextUtils.isEmpty(defaultUrl)) {
                        ActionUtil.go(this, defaultUrl);
                    } else {
                        searchWords(defaultWord);
                    }
                }
            }
            return false;
        });
        // A hot word with an app URL opens that link; otherwise its word is searched. If both are
        // empty, only the keyboard hide and the history recording happen.
        hotListAdapter.setOnItemClickListener(new OnItemClickListener<WordDTO>() {
            @Override
            public void onItemClick(View view, int position, WordDTO wordDTO) {
                ActivityStack.getInstance().hideSoftInput(GoodsSearchActivity.this);
                LocalDataUtil.addHistoryWords(wordDTO);
                if (!TextUtils.isEmpty(wordDTO.getAppUrl())) {
                    ActionUtil.go(GoodsSearchActivity.this, wordDTO.getAppUrl());
                } else if (!TextUtils.isEmpty(wordDTO.getWord())) {
                    searchWords(wordDTO.getWord());
                }
            }

            @Override
            public void onItemLongClick(View view, int position, WordDTO wordDTO) {

            }
        });
        previewListAdapter.setOnItemClickListener(new OnItemClickListener<WordDTO>() {
            @Override
            public void onItemClick(View view, int position, WordDTO wordDTO) {
                ActivityStack.getInstance().hideSoftInput(GoodsSearchActivity.this);
                // Switches back to the search page before leaving, so returning shows history and
                // hot words rather than old suggestions.
                llSearchPage.setVisibility(View.VISIBLE);
                llPreviewPage.setVisibility(View.GONE);
                LocalDataUtil.addHistoryWords(wordDTO);
                if (!TextUtils.isEmpty(wordDTO.getAppUrl())) {
                    ActionUtil.go(GoodsSearchActivity.this, wordDTO.getAppUrl());
                } else if (!TextUtils.isEmpty(wordDTO.getWord())) {
                    searchWords(wordDTO.getWord());
                }
            }

            @Override
            public void onItemLongClick(View view, int position, WordDTO wordDTO) {

            }
        });
    }


    /**
     * 热词搜索关键词
     */
    private void requestHotWord() {
        // RxLife ties the request to this screen's lifecycle. A failure leaves the grid as it
        // was.
        RxHttp.getEncrypt("n1/marketSearch/hotKeyList")
                .add("type", 0)
                .asResponseList(WordDTO.class)
                .to(RxLife.toMain(this))
                .subscribe(this::showHotWords, (OnError) error -> {
                });
    }

    /**
     * 热门搜索
     */
    private void showHotWords(List<WordDTO> wordDTOS) throws Throwable {
        // Hands the server list to the adapter and redraws the whole grid.
        hotListAdapter.setItem(wordDTOS);
        hotListAdapter.notifyDataSetChanged();
    }

    /**
     * 根据搜索词显示联想词
     */
    private void requestPreview(String key) {
        // Each keystroke sends a request, so responses may arrive out of order.
        RxHttp.postEncryptJson("n1/marketSearch/keyWordList")
                .add("type", 0)
                .add("word", key)
                .asResponseList(WordDTO.class)
                .to(RxLife.toMain(this))
                .subscribe(wordDTOS -> {
                    // Drops stale answers. Typing "ab" then "abc" sends two requests; if the "ab"
                    // reply lands last, the box no longer reads "ab", so that reply is ignored.
                    if (key.equals(etSearch.getText().toString().trim())) {
                        showPreviewWords(wordDTOS);
                    }
                }, (OnError) this::showSearchPage);
    }

    private void showPreviewWords(List<WordDTO> wordDTOS) throws Throwable {
        // No suggestions, including a null list, falls back to the search page instead of showing
        // an empty list.
        if (wordDTOS == null || wordDTOS.isEmpty()) {
            llSearchPage.setVisibility(View.VISIBLE);
            llPreviewPage.setVisibility(View.GONE);
        } else {
            llSearchPage.setVisibility(View.GONE);
            llPreviewPage.setVisibility(View.VISIBLE);
            previewListAdapter.setItem(wordDTOS);
            previewListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Error path of requestPreview: any failure returns to the search page.
     */
    void showSearchPage(ErrorInfo error) throws Exception {
        llSearchPage.setVisibility(View.VISIBLE);
        llPreviewPage.setVisibility(View.GONE);
    }

    final void getHistoryWords() {
        ArrayList<WordDTO> wordDTOS = LocalDataUtil.getHistoryWords();
        // A null list leaves the recent section as it was, while an empty one hides it.
        if (wordDTOS == null) {
            return;
        }
        if (wordDTOS.size() > 0) {
            llRecentSearch.setVisibility(View.VISIBLE);
            addHistoryWords(wordDTOS);
        } else {
            llRecentSearch.setVisibility(View.GONE);
        }
    }

    private void addHistoryWords(ArrayList<WordDTO> wordDTOS) {
        // Clearing first keeps repeated resumes from piling up duplicate chips.
        flowHistory.removeAllViews();
        for (WordDTO wordDTO : wordDTOS) {
            BLTextView textView = (BLTextView) getLayoutInflater().inflate(R.layout.item_search_word, flowHistory, false);
            // Each chip is 24 dp tall with 5 dp right and bottom spacing, converted to pixels for
            // the screen density.
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 24f));
            int margin = DensityUtils.dp2px(getApplicationContext(), 5f);
            layoutParams.setMargins(0, 0, margin, margin);
            textView.setLayoutParams(layoutParams);
            textView.setText(wordDTO.getWord());
            textView.setOnClickListener(v -> onHistoryWordClicked(wordDTO, v));
            flowHistory.addView(textView);
        }
    }

    /**
     * Unlike the grid and suggestion handlers, this searches the word without an emptiness check
     * when there is no URL.
     */
    private void onHistoryWordClicked(WordDTO wordDTO, View v) {
        ActivityStack.getInstance().hideSoftInput(this);
        LocalDataUtil.addHistoryWords(wordDTO);
        if (!TextUtils.isEmpty(wordDTO.getAppUrl())) {
            ActionUtil.go(this, wordDTO.getAppUrl());
        } else {
            searchWords(wordDTO.getWord());
        }
    }

    @SingleClick
    @OnClick({R.id.img_delete, R.id.img_trash, R.id.tv_cancel})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.img_delete:
                // Clearing the box triggers the empty branch of afterTextChanged, which hides this
                // icon again.
                etSearch.setText("", TextView.BufferType.NORMAL);
                etSearch.requestFocus();
                break;
            case R.id.img_trash:
                ActivityStack.getInstance().hideSoftInput(this);
                // History is removed only after the user confirms; cancel does nothing.
                AskPop askPop = new AskPop(this, "确认删除历史搜索记录吗？");
                askPop.show();
                askPop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
                    @Override
                    public void confirm() {
                        // Removes the stored preference named history, then rereads the list so
                        // the section hides or refreshes at once.
                        PreUtils.remove("history");
                        getHistoryWords();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tv_cancel:
                ActivityStack.getInstance().hideSoftInput(this);
                onBackPressed();
                break;
        }

    }


    /**
     * Logs the term to the server without waiting: success and failure are both ignored. The goods
     * list opens at once with the word as its title and zero for both transition animations.
     */
    public void searchWords(String word) {
        RxHttp.postEncryptJson("n1/marketSearch/addKeyWord")
                .add("type", 0)
                .add("word", word)
                .asResponse(Object.class)
                .to(RxLife.toMain(this))
                .subscribe(data -> {
                }, (OnError) error -> {
                });
        ARouter.getInstance()
                .build("/becheery/goodsList")
                .withString("title", word)
                .withTransition(0, 0)
                .navigation(this);
    }
}
