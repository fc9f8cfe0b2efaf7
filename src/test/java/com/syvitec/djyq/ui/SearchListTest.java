/*
 * Runs the trade search screen against the test backend. It covers the first page of 20, loading
 * the rest on scroll, an empty search, and a failed load followed by a retry. The test stops the
 * backend field from WithBackend and assigns a newly started one, so later code sees the new
 * instance.
 */
package com.syvitec.djyq.ui;

import static com.syvitec.djyq.Await.login;
import static com.syvitec.djyq.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.syvitec.djyq.R;
import com.syvitec.djyq.WithBackend;
import com.syvitec.djyq.ui.activity.manager.MGJiaoYiSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A search list screen of the first commit, through the list, refresh and prompt replacements. */
@RunWith(RobolectricTestRunner.class)
public class SearchListTest extends WithBackend {

    @Before
    public void setUp() {
        // Each test starts logged in as testuser_a.
        login("testuser_a");
    }

    static String emptyText(EmptyLayout empty) {
        // Returns the empty layout's message, read from its second child, or "hidden" when the
        // layout is not visible, so one string covers both states.
        return empty.getVisibility() == View.VISIBLE ? ((TextView) empty.getChildAt(1)).getText().toString() : "hidden";
    }

    @Test
    public void pagesSearchesAndRetries() throws Exception {
        MGJiaoYiSearchActivity activity = Robolectric.setupActivity(MGJiaoYiSearchActivity.class);
        MyBaseRecylerViewAdapter adapter = activity.getAdapter();
        ListView list = activity.findViewById(R.id.recyclerView);
        until(() -> adapter.getItemCount() == 20);
        until(() -> list.getChildCount() > 0);
        assertEquals("东疆银行", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bank)).getText().toString());
        assertEquals("hidden", emptyText(activity.emptyLayout));

        // Scrolling to row 19 loads the next page. A total of 23 items and the load-over flag show
        // that nothing more is left.
        list.setSelection(19);
        until(() -> adapter.getItemCount() == 23);
        assertTrue(adapter.getIsLoadOver());
        // Scrolling to the end again must not load more, so the count stays 23.
        list.setSelection(22);
        until(() -> list.getLastVisiblePosition() == 22);
        assertEquals(23, adapter.getItemCount());

        activity.clearEditText.setText("没有这笔交易");
        activity.tv_search.performClick();
        until(() -> emptyText(activity.emptyLayout).equals("没有数据"));
        assertEquals(0, adapter.getItemCount());

        // With the backend stopped, the search fails and the layout offers a reload. After a
        // restart, tapping the layout brings back the first 20.
        backend.stop();
        activity.clearEditText.setText("");
        activity.tv_search.performClick();
        until(() -> emptyText(activity.emptyLayout).equals("获取数据失败,点击重新加载"));
        backend = Backend.start();
        activity.emptyLayout.performClick();
        until(() -> adapter.getItemCount() == 20);
        assertEquals("hidden", emptyText(activity.emptyLayout));
    }
}
