package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's LinearLayoutManager; the stand-in RecyclerView lays its rows
 * out vertically, the one orientation the app sets.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    /**
     * Ignored; rows are always vertical.
     */
    public void setOrientation(int orientation) {
    }
}
