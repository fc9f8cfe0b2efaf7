package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout, which no registry serves: around one content view, a pull down
 * at its top calls the refresh listener, and a pull up at its end, or a list scrolled to its end,
 * calls the load-more listener while load-more is enabled. finishRefresh and finishLoadMore end
 * them.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    OnRefreshListener refreshListener;
    OnLoadMoreListener loadMoreListener;
    boolean enableLoadMore = true;
    /**
     * False by default here, while in the library auto load-more at the list's end starts enabled.
     */
    boolean enableAutoLoadMore;
    boolean refreshing;
    boolean loading;
    float downY;
    final int slop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    View content() {
        return getChildAt(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (content() instanceof AbsListView) {
            ((AbsListView) content()).setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (enableAutoLoadMore && total > 0 && first + visible >= total && view.canScrollVertically(-1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) downY = event.getY();
        float dy = event.getY() - downY;
        return event.getAction() == MotionEvent.ACTION_MOVE && (dy > slop && !content().canScrollVertically(-1)
                || -dy > slop && !content().canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (dy > slop) {
                refresh();
            } else if (-dy > slop) {
                loadMore();
            }
        }
        // No header or footer is drawn and the content does not follow the finger, as it does in
        // the library; only how far the finger has moved at release decides.
        return true;
    }

    void refresh() {
        if (!refreshing && !loading && refreshListener != null) {
            refreshing = true;
            refreshListener.onRefresh(this);
        }
    }

    void loadMore() {
        if (enableLoadMore && !refreshing && !loading && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        // Clears the flag at once, where the library first closes the header with an animation.
        refreshing = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }
}
