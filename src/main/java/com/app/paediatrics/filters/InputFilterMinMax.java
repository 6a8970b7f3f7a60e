/*
 * Input filter for whole-number fields. It keeps an edit only if the text after it parses as an
 * int between the two bounds.
 */
package com.app.paediatrics.filters;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses an edit that would leave a whole number outside min to max. For example, with
 * ("1","28") "28" is let through and "0" or "29" is not.
 */
public class InputFilterMinMax implements InputFilter {

    private final int min, max;

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = "" + dest.subSequence(0, dstart) + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        try {
            // Empty text, a lone sign, or a number too large for an int fails to parse and is
            // refused. Every intermediate value must be in range, so with min 10 a first digit of
            // 1 is refused.
            int input = Integer.parseInt(result);
            if (input >= min && input <= max) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        return "";
    }
}
