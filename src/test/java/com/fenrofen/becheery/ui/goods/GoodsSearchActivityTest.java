package com.fenrofen.becheery.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Search from the home bar — hot words, suggestions while typing, results in four orders, history; an empty word. */
public class GoodsSearchActivityTest extends JobTest {
    private static final List<String> NUTS = Arrays.asList("每日坚果", "奶油碧根果", "原色开心果", "蒜香花生");

    /** The goods of the result list, in the order shown. */
    private static List<String> results() {
        List<String> shown = new ArrayList<>(AppDriver.texts());
        shown.retainAll(NUTS);
        return shown;
    }

    private void search() {
        ((EditText) view(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.run(1500);
    }

    @Test
    public void searchSuggestsThenSortsTheResultsAndKeepsTheWord() {
        open("/becheery/main");
        click(R.id.ll_search);
        driver.runUntil(GoodsSearchActivity.class, 2000);
        shows("坚果", "牛肉干", "饼干");
        type(R.id.et_search, "开心");
        shows("原色开心果");
        type(R.id.et_search, "坚果");
        search();
        driver.runUntil(NormalGoodsListActivity.class, 2000);
        assertEquals(NUTS, results());
        click(R.id.tv_sort_sale);
        assertEquals(Arrays.asList("每日坚果", "蒜香花生", "奶油碧根果", "原色开心果"), results());
        click(R.id.ll_price);
        assertEquals(Arrays.asList("蒜香花生", "原色开心果", "奶油碧根果", "每日坚果"), results());
        click(R.id.ll_price);
        assertEquals(Arrays.asList("每日坚果", "奶油碧根果", "原色开心果", "蒜香花生"), results());
        assertEquals(13, server.find("keywords", "word", "坚果").get("count").getAsInt());
        // Back from the results is the search page that was open, the word still typed; cleared, it shows the word in its
        // history. 取消 there leaves search.
        driver.current.onBackPressed();
        driver.runUntil(GoodsSearchActivity.class, 2000);
        assertEquals("坚果", text(R.id.et_search));
        click(R.id.img_delete);
        assertEquals(Arrays.asList("坚果"), AppDriver.texts(view(R.id.flow_history)));
        click(R.id.tv_cancel);
        driver.runUntil(MainActivity.class, 2000);
    }

    @Test
    public void anEmptyWordAsksForOneOrSearchesTheDefaultWord() {
        open("/becheery/appSearch");
        search();
        assertEquals("请输入搜索关键词", toast());
        assertTrue(driver.current instanceof GoodsSearchActivity);
        click(R.id.tv_cancel);
        // The home page brings the server's default word, shown as the hint and searched for an empty word.
        open("/becheery/main");
        click(R.id.ll_search);
        shows("[每日坚果]");
        search();
        driver.runUntil(NormalGoodsListActivity.class, 2000);
        shows("每日坚果", "¥89");
    }
}
