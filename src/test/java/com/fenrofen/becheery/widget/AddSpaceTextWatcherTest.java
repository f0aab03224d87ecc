/*
 * Types twelve digits one at a time into the login screen's phone field, then deletes and inserts
 * inside the text. After each step it checks the regrouped text, whether login is enabled and,
 * after the insert, where the caret sits.
 */
package com.fenrofen.becheery.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;

import org.junit.Test;

/** The login screen's phone field groups digits 3-4-4 as they are typed, deleted or inserted, up to 11 digits. */
public class AddSpaceTextWatcherTest extends JobTest {

    @Test
    public void phoneDigitsRegroupAndLoginNeedsAllEleven() {
        open("/becheery/appLogin");
        EditText mobile = (EditText) view(R.id.et_mobile);
        // The twelfth digit is dropped, since only eleven are kept: 138 0013 8000.
        for (char c : "138001380009".toCharArray()) mobile.append(String.valueOf(c));
        assertEquals("138 0013 8000", mobile.getText().toString());
        type(R.id.et_code, "1234");
        assertTrue(view(R.id.tv_login).isEnabled());
        // Index 5 is the second "0" of "0013"; removing it leaves ten digits, regrouped as 138
        // 0138 000, too few for login.
        mobile.getText().delete(5, 6);
        assertEquals("138 0138 000", mobile.getText().toString());
        assertFalse(view(R.id.tv_login).isEnabled());
        mobile.setSelection(1);
        mobile.getText().insert(1, "5");
        assertEquals("153 8013 8000", mobile.getText().toString());
        // After inserting "5" at index 1 the caret sits just after it, at 2.
        assertEquals(2, mobile.getSelectionEnd());
    }
}
