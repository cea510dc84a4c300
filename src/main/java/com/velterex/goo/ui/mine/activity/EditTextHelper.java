package com.velterex.goo.ui.mine.activity;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Input rules for amount fields.
 */
public final class EditTextHelper {

    public static final EditTextHelper INSTANCE = new EditTextHelper();

    private EditTextHelper() {
    }

    /**
     * Refuses input that would leave more than two digits after the decimal point.
     */
    public void limitTwoDecimalPlaces(EditText editText) {
        // Replaces any filters already set on the field, such as a length limit.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would be after the edit. "3.14" plus "5" gives "3.145",
                // with three decimals, so the edit is refused. Returning "" refuses the edit and
                // returning null accepts it.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                return dot >= 0 && result.length() - dot - 1 > 2 ? "" : null;
            }
        }});
    }
}
