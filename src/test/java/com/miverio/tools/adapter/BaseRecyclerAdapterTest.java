/*
 * Opens the search screen and reads the word of every hot-word row laid out, in order. It then
 * taps the row for 牛肉干 and checks that a goods list opens with that word as its search and that
 * the word is stored first in the search history.
 */
package com.miverio.tools.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.goods.NormalGoodsListActivity;
import com.fenrofen.becheery.utils.LocalDataUtil;

import org.junit.Test;

/** The search screen's hot words: rows bound by the app's adapter, a tap reported through the base adapter's listener. */
public class BaseRecyclerAdapterTest extends JobTest {

    @Test
    public void hotWordRowsShowAndATapSearchesTheWord() {
        open("/becheery/appSearch");
        ViewGroup rows = (ViewGroup) view(R.id.rc_hot);
        View beef = null;
        StringBuilder words = new StringBuilder();
        // Only rows laid out as children of the list are read; the expected string joins their
        // words, each followed by a space.
        for (int i = 0; i < rows.getChildCount(); i++) {
            String word = ((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
            words.append(word).append(' ');
            if (word.equals("牛肉干")) beef = rows.getChildAt(i);
        }
        assertEquals("坚果 牛肉干 饼干 咖啡 10元3件 ", words.toString());
        // beef is still null, and this throws, when no row shows the word.
        beef.performClick();
        driver.runUntil(NormalGoodsListActivity.class, 2000);
        assertEquals("牛肉干", text(R.id.tv_search_word));
        assertEquals("牛肉干", LocalDataUtil.getHistoryWords().get(0).getWord());
    }
}
