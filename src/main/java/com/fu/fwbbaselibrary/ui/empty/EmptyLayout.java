/*
 * White, centred panel with a spinner and grey text that lies over content while it loads or has
 * nothing to show. setErrorType switches the state: loading shows the spinner and a fixed loading
 * text, hidden takes the panel out of layout, and any other type hides the spinner and shows the
 * text from setNoDataContent. A click reaches the listener only in the clickable state.
 */
package com.fu.fwbbaselibrary.ui.empty;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Overlay over a list for its loading, empty and error states. Types: 2 loading, 3 no data,
 * 4 hidden, 5 error, which reloads on a click through setOnLayoutClickListener.
 */
public class EmptyLayout extends LinearLayout {

    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;
    public static final int NODATA_ENABLE_CLICK = 5;

    final ProgressBar progress;
    final TextView text;
    /**
     * The current state, which the click handler reads, so a click in any other state is ignored.
     */
    int errorType = NETWORK_LOADING;
    String noDataContent = "";
    OnClickListener layoutClickListener;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        progress = new ProgressBar(context);
        text = new TextView(context);
        text.setTextColor(Color.GRAY);
        addView(progress);
        addView(text);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorType == NODATA_ENABLE_CLICK && layoutClickListener != null) {
                    layoutClickListener.onClick(v);
                }
            }
        });
        // Starts in the loading state, so a freshly inflated panel shows the spinner.
        setErrorType(NETWORK_LOADING);
    }

    public void setErrorType(int type) {
        errorType = type;
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        progress.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        // The text is fixed at this moment, so a later setNoDataContent shows nothing new until
        // setErrorType runs again.
        text.setText(type == NETWORK_LOADING ? "加载中…" : noDataContent);
    }

    public void setNoDataContent(String content) {
        // A null becomes an empty string, so the text view is never given null.
        noDataContent = content == null ? "" : content;
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        layoutClickListener = listener;
    }
}
