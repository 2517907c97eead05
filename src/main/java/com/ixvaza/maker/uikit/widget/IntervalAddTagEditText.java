package com.ixvaza.maker.uikit.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Input of a device (machine body) number that shows the characters in groups of four separated
 * by a space, e.g. "0000 1234 5678", so the number is easy to check. getText keeps the spaces;
 * callers strip them for the real number.
 */
public class IntervalAddTagEditText extends AppCompatEditText {

    private static final int GROUP = 4;
    private static final char TAG = ' ';

    /**
     * s.replace below fires this watcher again, and this flag makes that inner call return at
     * once.
     */
    private boolean formatting;

    public IntervalAddTagEditText(Context context) {
        super(context);
        init();
    }

    public IntervalAddTagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IntervalAddTagEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String formatted = format(s.toString());
                // Text that is already grouped returns here, which also ends the second pass and
                // leaves the caret alone.
                if (formatted.equals(s.toString())) {
                    return;
                }
                // The caret keeps its place among the real characters.
                int selection = getSelectionEnd();
                // Counts the non-space characters before the caret. Typing "6" after "12345" gives
                // 5 before the caret; in "1234 56" the caret lands at 6, after "5".
                int charsBefore = selection < 0 ? 0 : stripTags(s.subSequence(0, selection).toString()).length();
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
                setSelection(positionAfter(formatted, charsBefore));
            }
        });
    }

    /**
     * The text without spaces, cut into groups of four joined by one space.
     */
    static String format(String text) {
        String raw = stripTags(text);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            // A space goes before every fourth character, never at the start or end: "123456789"
            // gives "1234 5678 9".
            if (i > 0 && i % GROUP == 0) {
                out.append(TAG);
            }
            out.append(raw.charAt(i));
        }
        return out.toString();
    }

    private static String stripTags(String text) {
        // Only spaces are removed; every other character stays as typed.
        return text.replace(String.valueOf(TAG), "");
    }

    private static int positionAfter(String formatted, int chars) {
        int seen = 0;
        for (int i = 0; i < formatted.length(); i++) {
            // Checked before counting, so 4 real characters in "1234 5" put the caret at 4, before
            // the space.
            if (seen == chars) {
                return i;
            }
            if (formatted.charAt(i) != TAG) {
                seen++;
            }
        }
        // A count past the last real character puts the caret at the end.
        return formatted.length();
    }
}
