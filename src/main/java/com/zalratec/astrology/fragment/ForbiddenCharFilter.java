/*
 * Input filter that rejects any insertion containing a character from a fixed set.
 */
package com.zalratec.astrology.fragment;

import android.text.InputFilter;
import android.text.Spanned;

final class ForbiddenCharFilter implements InputFilter {

    final char[] chars;
    String forbiddenChars;

    ForbiddenCharFilter(AddProfileFragment addProfileFragment, char[] cs) {
        this.chars = cs;
        forbiddenChars = new String(this.chars);
    }

    /**
     * Returns "" to drop the whole inserted text, such as "a&b", at the first forbidden character.
     * null keeps the input as typed, including deletions.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (end > start) {
            for (int index = start; index < end; ++index) {
                String sourceString = String.valueOf(source.charAt(index));
                if (forbiddenChars.contains(sourceString)) {
                    return "";
                }
            }
        }
        return null;
    }
}
