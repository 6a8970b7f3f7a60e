/*
 * Input filter for decimal fields. It rebuilds the text as it would read after the edit and keeps
 * the edit only if the whole text matches a pattern built from the two digit counts.
 */
package com.app.paediatrics.filters;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Refuses an edit that would leave more digits before or after the decimal point than allowed.
 * For example, with (3,2) "123.45" is let through and "1234" or "1.234" is not.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final Pattern pattern;

    public DecimalDigitsInputFilter(int digitsBeforeDot, int digitsAfterDot) {
        // No sign is accepted. Both parts may be empty, so "", "." and ".5" all match.
        pattern = Pattern.compile("[0-9]{0," + digitsBeforeDot + "}(\\.[0-9]{0," + digitsAfterDot + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A refused deletion still goes through, because an empty replacement is what a deletion
        // inserts anyway. For example, with (3,2) deleting the dot of "123.45" leaves "12345".
        String result = "" + dest.subSequence(0, dstart) + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // null keeps the edit as typed; "" drops what was typed.
        return pattern.matcher(result).matches() ? null : "";
    }
}
