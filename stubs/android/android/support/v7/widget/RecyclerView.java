package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the support library's RecyclerView: a scrolling list (a ListView underneath) that
 * creates its Adapter's ViewHolders, binds them as rows come into view and rebinds on notify.
 */
public class RecyclerView extends ListView {

    final Map<View, ViewHolder> holders = new WeakHashMap<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here: rows are always a vertical list, whatever layout manager is set.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void scrollToPosition(int position) {
        setSelection(position);
    }

    public void setAdapter(final Adapter adapter) {
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        adapter.rows = new BaseAdapter() {
            public int getCount() {
                return adapter.getItemCount();
            }

            public Object getItem(int position) {
                return null;
            }

            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = convertView == null ? null : holders.get(convertView);
                if (holder == null) {
                    // The view type is always 0, since this stub's Adapter has no getItemViewType
                    // for the library to ask per position.
                    holder = adapter.onCreateViewHolder(RecyclerView.this, 0);
                    holders.put(holder.itemView, holder);
                }
                adapter.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        };
        super.setAdapter(adapter.rows);
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        BaseAdapter rows;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public long getItemId(int position) {
            return position;
        }

        public final void notifyDataSetChanged() {
            if (rows != null) rows.notifyDataSetChanged();
        }

        /**
         * Rebinds every row, where the library updates only the given range.
         */
        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
