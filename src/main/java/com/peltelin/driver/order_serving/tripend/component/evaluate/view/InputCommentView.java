/*
 * Provides a comment input box with a live "n/100" counter. The box switches between an expanded
 * and a collapsed layout as the soft keyboard appears and disappears. A layout listener on the
 * activity's decor view watches the keyboard: it is added in onAttachedToWindow, removed in
 * onDetachedFromWindow, and works out the keyboard height from the visible window frame. On each
 * edit, onTextChanged records the changed range and afterTextChanged then strips excess newlines
 * from that range. afterTextChanged also refreshes the counter and the line limit and forwards the
 * text to the content listener. The view assumes its Context is an Activity.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltelin.driver.R;

/**
 * comment view
 *
 */
public class InputCommentView extends FrameLayout implements TextWatcher {

    // keyboard is considered shown when its height is larger than this value
    private static final int KEYBOARD_HEIGHT_THRESHOLD = 400;

    private static final int MAX_TEXT_LENGTH = 100;
    /**
     * Length recorded in afterTextChanged before excess newlines are stripped; the collapse path
     * reads it only to test for zero.
     */
    private int textLength = 0;
    // range of the latest text change, recorded in onTextChanged
    private int changeStart = 0;
    /**
     * Exclusive end of the inserted text, so start + count; a paste of 5 chars at 2 gives 2 to 7.
     */
    private int changeEnd = 0;
    // maximum number of lines while typing
    private static final int MAX_LINE_COUNT = 3;

    /**
     * Also used in limitLines, where MAX_LINES - 2 equals 1.
     */
    private static final int MAX_LINES = 3;

    private EvaluateEditText editText;
    private TextView limitText;
    private LayoutChangeListener layoutChangeListener;
    private ContentChangeListener contentListener;

    /**
     * DEFAULT is only the listener's starting state, so the first layout pass always applies one
     * of the two real styles.
     */
    private static final int STYLE_DEFAULT = 0;
    private static final int STYLE_COLLAPSED = 1;
    private static final int STYLE_EXPANDED = 2;

    /**
     * Kept as a field so the identical instance can be removed on detach.
     */
    private OnLayoutChangeListener decorLayoutListener;

    private final int defaultStyle = STYLE_COLLAPSED;

    public InputCommentView(Context context) {
        super(context);
        init();
    }

    public InputCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InputCommentView(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.hh_main_view_input_evaluate, this);

        editText = findViewById(R.id.dialog_evaluate_edittext);
        editText.addTextChangedListener(this);

        limitText = findViewById(R.id.dialog_evaluate_limit);
        // Initial counter matches the empty field; afterTextChanged rewrites it on every edit.
        limitText.setText("0/100");

        // The listener keeps its own state so a style is applied only on a transition, not on
        // every layout pass.
        decorLayoutListener = new OnLayoutChangeListener() {
            //flag
            private int state = STYLE_DEFAULT;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                // Expansion happens whether or not text exists, and the layout callback fires only
                // on that transition.
                if (state != STYLE_EXPANDED && isKeyboardShown(editText)) {
                    state = STYLE_EXPANDED;
                    // style_2
                    setInputViewStyle(STYLE_EXPANDED);

                    if (layoutChangeListener != null) {
                        layoutChangeListener.onLayoutChange();
                    }
                } else if (state != STYLE_COLLAPSED && !isKeyboardShown(editText)) {
                    // On keyboard hide focus is dropped, but the collapsed style returns only if
                    // the field is empty, so typed text keeps the expanded layout.
                    state = STYLE_COLLAPSED;
                    // style_1
                    editText.clearFocus();
                    if (textLength == 0) {
                        setInputViewStyle(STYLE_COLLAPSED);
                    }
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // add listener
        getDecorView().addOnLayoutChangeListener(decorLayoutListener);
    }

    /**
     * Expanded sets a 50dp minimum height with the counter pinned bottom-right; collapsed drops
     * the minimum and centers the counter vertically on the right.
     */
    private void setInputViewStyle(int style) {
        int limitPaddingBottom;
        int height;
        int padBottom;
        int gravity;

        switch (style) {
            case STYLE_EXPANDED:
                height = getDimen(R.dimen._50_dp);
                gravity = Gravity.RIGHT | Gravity.BOTTOM;
                padBottom = getDimen(R.dimen._25_dp);
                limitPaddingBottom = getDimen(R.dimen._7_dp);
                break;
            case STYLE_COLLAPSED:
                gravity = Gravity.RIGHT | Gravity.CENTER;
                padBottom = getDimen(R.dimen._10_dp);
                height = 0;
                limitPaddingBottom = 0;
                break;
            default:
                // Every value is zero here, including gravity, which leaves the counter's
                // placement to FrameLayout's default.
                gravity = height = padBottom = limitPaddingBottom = 0;
                break;
        }

        // The minimum height is reset on each call, so collapsing clears the expanded 50dp floor.
        editText.setMinimumWidth(0);
        editText.setMinimumHeight(height);

        editText.setPadding(getDimen(R.dimen._32_dp), getDimen(R.dimen._10_dp),
                getDimen(R.dimen._12_dp), padBottom);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = gravity;

        // A fresh params object replaces any earlier one, so gravity never carries over between
        // styles.
        limitText.setLayoutParams(lp);
        limitText.setPadding(0, 0, getDimen(R.dimen._12_dp), limitPaddingBottom);
    }

    private int getDimen(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /**
     * The keyboard height is the root view height minus the visible frame bottom: a 2000px root
     * with bottom at 1200 gives 800, above the 400 threshold, so the keyboard counts as shown.
     */
    private boolean isKeyboardShown(View rootView) {
        int deviceHeight = getDecorView().getRootView().getHeight();
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int keyboardHeight = deviceHeight - r.bottom;
        // check visibility of keyboard frame/offscreen/or buttons/virtual keys
        return keyboardHeight > KEYBOARD_HEIGHT_THRESHOLD;
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    /**
     * Trimmed, so input made only of spaces or newlines reads as "".
     */
    public String getText() {
        return editText.getText().toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Saved so afterTextChanged strips newlines only from the newly inserted text and leaves
        // earlier content alone.
        changeStart = start;
        changeEnd = start + count;
    }

    // while entering content, only limit the maxLine to 3;
    // when user paste text, the length of the text can exceed 100
    @Override
    public void afterTextChanged(Editable s) {
        // Counts newlines; more than three removes line breaks from the changed text, keeping at
        // most four lines typed.
        int num = 0;
        // Counts newlines across the whole text, not just the change.
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\n') {
                num++;
            }
        }
        textLength = s.length();
        int rangeStart = changeStart;
        // Clamped because text may be shorter than the recorded end by the time this runs.
        int rangeEnd = Math.min(changeEnd, s.length());
        // Scans the inserted range backward while more than 3 newlines remain; pasting
        // "a\nb\nc\nd\ne" into an empty box removes the last break, giving "a\nb\nc\nde".
        for (int i = rangeEnd - 1; i >= rangeStart && num > 3; i--) {
            if (s.charAt(i) == '\n') {
                // Deleting from inside afterTextChanged fires the watcher again; on that nested
                // pass at most 3 newlines remain, so the loop does nothing.
                s.delete(i, i + 1);
                num--;
            }
        }
        // The line limit is refreshed only up to 100 characters, so longer pasted text keeps the
        // previous limit.
        if (s.length() <= 100) {
            limitLines();
        }

        // The counter reports the length after stripping and can exceed 100 after a paste.
        limitText.setText(s.length() + "/100");

        if (contentListener != null) {
            contentListener.onContentChanged(s.toString());
        }
    }

    // if user paste text, the maxLine may exceed 3, so dynmically add limits
    private void limitLines() {
        // Because getLineCountLimited caps at 3, the max below always yields 3; that differs from
        // MAX_LINES - 2 (1), so maxLine is set to 3.
        int maxLine = MAX_LINES;
        int lineCount = getLineCountLimited();
        int currentLine = Math.max(lineCount, MAX_LINE_COUNT);
        if (currentLine != MAX_LINES - 2) {
            maxLine = MAX_LINE_COUNT;
        }
        editText.setMaxLines(maxLine);
    }

    // in some system, set maxLine = 3, but lineCount can exceed 3
    private int getLineCountLimited() {
        // Caps the reported count at 3.
        int lineCount = editText.getLineCount();
        if (lineCount >= MAX_LINE_COUNT) {
            lineCount = MAX_LINE_COUNT;
        }
        return lineCount;
    }

    @Override
    public void clearFocus() {
        // Also clears the inner field, since that field holds focus rather than this container.
        super.clearFocus();
        editText.clearFocus();
    }

    @Override
    public boolean isFocused() {
        // editText is null until init runs after the superclass constructor returns, and the check
        // covers calls made before then.
        return editText != null && editText.isFocused();
    }

    public void setText(String text) {
        // Goes through the TextWatcher, so the counter, newline stripping and content listener all
        // run as for typed input.
        editText.setText(text);
    }

    public void setLayoutChangeListener(LayoutChangeListener l) {
        this.layoutChangeListener = l;
    }

    public void setOnContentChangeListener(ContentChangeListener l) {
        this.contentListener = l;
    }

    private View getDecorView() {
        // Throws ClassCastException if this view was built with a non-Activity Context.
        return ((Activity) getContext()).getWindow().getDecorView();
    }

    /**
     * Called only when the view switches to the expanded style.
     */
    public interface LayoutChangeListener {
        void onLayoutChange();
    }

    /**
     * Receives the full text after newline stripping on each edit.
     */
    public interface ContentChangeListener {
        void onContentChanged(CharSequence content);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // remove listener
        if (decorLayoutListener != null) {
            // Removes the exact instance added on attach, so no callback outlives the view's
            // window.
            getDecorView().removeOnLayoutChangeListener(decorLayoutListener);
        }
    }
}
