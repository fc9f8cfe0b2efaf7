/*
 * Text box that shows the platform clear icon at its right edge while it holds text. When a tap
 * ends over that icon the box empties itself; other touches go to normal editing.
 */
package com.fu.fwbbaselibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Search box whose clear button, shown while it holds text, empties it.
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // This replaces all four compound drawables, so a left, top or bottom icon set in
                // the layout disappears on the first edit.
                setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        s.length() > 0 ? android.R.drawable.ic_menu_close_clear_cancel : 0, 0);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, which is null after an edit leaves the box empty.
        Drawable clear = getCompoundDrawables()[2];
        // Only the release counts, and only when it lands within the icon's width inside the right
        // padding.
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            // setText fires afterTextChanged, which removes the icon.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
