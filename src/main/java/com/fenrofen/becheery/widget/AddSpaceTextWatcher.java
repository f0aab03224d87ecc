/*
 * Reformats an EditText's text after every edit: it strips all spaces, puts one back before each
 * index of the space-free text that the SpaceType marks as a group start, and moves the caret to
 * the same place among the non-space characters. The constructor attaches the watcher to the
 * field. It also replaces any filters already on the field with a single length limit that counts
 * the spaces. A formatting flag stops the watcher from handling the text change that its own
 * replace call causes.
 */
package com.fenrofen.becheery.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 描述：输入时自动插入空格分组（如手机号 138 0013 8000），构造时即挂到输入框上并限制总长度（含空格）
 */
public class AddSpaceTextWatcher implements TextWatcher {
    private SpaceType spaceType;
    private boolean formatting;

    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
    }

    /**
     * Until a type is set the text is left as typed.
     */
    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The formatting flag is true only while the replace below runs, so the nested
        // afterTextChanged call it triggers returns here.
        if (formatting || spaceType == null) {
            return;
        }
        String text = s.toString();
        // The caret keeps its place among the non-space characters.
        int cursor = Math.max(Selection.getSelectionEnd(s), 0);
        // The caret position is counted in non-space characters; for example, "138 00" with the
        // caret at the end (6) gives kept = 5.
        int kept = 0;
        for (int i = 0; i < cursor && i < text.length(); i++) {
            if (text.charAt(i) != ' ') {
                kept++;
            }
        }
        String raw = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        int newCursor = 0;
        for (int i = 0; i < raw.length(); i++) {
            if (spaceType.isGroupStart(i)) {
                sb.append(' ');
            }
            sb.append(raw.charAt(i));
            // The caret lands after the kept-th raw character; for raw "1380013" with kept = 4 the
            // output is "138 0013" and newCursor is 5, just after "138 0". If kept is 0, the caret
            // goes to the start.
            if (i < kept) {
                newCursor = sb.length();
            }
        }
        // When the text is already formatted, nothing is replaced and the caret is left where the
        // user put it.
        if (sb.toString().equals(text)) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), sb);
        formatting = false;
        // The caret is clamped so it never passes the end of the text.
        Selection.setSelection(s, Math.min(newCursor, s.length()));
    }

    public enum SpaceType {
        /**
         * 3-4-4: a space before the 4th and the 8th digit.
         */
        mobilePhoneNumberType;

        /**
         * Indices refer to the space-free text, so indices 3 and 7 turn "13800138000" into "138
         * 0013 8000".
         */
        boolean isGroupStart(int index) {
            return index == 3 || index == 7;
        }
    }
}
