/*
 * Caches every descendant view that has an id under a root in a SparseArray keyed by that id, so
 * adapters and screens can fetch views without repeated findViewById calls. The createByRoot
 * overloads walk the tree once to fill the cache, and the typed getters then only cast the cached
 * View. The print methods map each cached id back to a field name in the library's R.id by
 * reflection and log generated lookup or declaration code, so they depend on the cache already
 * being filled.
 */
package com.fu.fwbbaselibrary.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fu.fwbbaselibrary.R;

import java.lang.reflect.Field;

/**
 * 利用反射，根据所有view的 id，使用sparseArray做缓存。达到在adapter里，发挥findViewById的作用。
 */
public class SparseViewHolder {

    private static final String TAG = "SparseViewHolder";

    /**
     * Filled only in findAllViewWithId. If two views share an id, the later put wins, and in
     * depth-first order a parent is put after its descendants.
     */
    private SparseArray<View> array = new SparseArray<>();

    /**
     * Private so a holder can only come from createByRoot, which always fills the cache before
     * returning it.
     */
    private SparseViewHolder() {
    }

    /**
     * SparseArray.get returns null for a key it does not hold, so an id not found under the root
     * gives null.
     */
    public View getView(int id) {
        return array.get(id);
    }

    /**
     * Throws ClassCastException if the cached view under this id is not a TextView, while a
     * missing id passes null through the cast.
     */
    public TextView getTextView(int id) {
        return (TextView) getView(id);
    }

    public ViewGroup getViewGroup(int id) {
        return (ViewGroup) getView(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) getView(id);
    }


    /**
     * 缓存Activity内容视图下所有带id的子控件。
     *
     * @param activity Activity
     */
    public static SparseViewHolder createByRoot(Activity activity) {
        // Starts from the activity's content container, which sits at level 0 and so is not cached
        // itself, while the views set as its content are.
        return createByRoot(activity.findViewById(android.R.id.content));
    }

    /**
     * fragment调用
     */
    public static SparseViewHolder createByRoot(Fragment fragment){
        // Fragment.getView() is null before the fragment's view exists, and a null root fails the
        // ViewGroup check at level 0, so the result is an empty holder.
        return createByRoot(fragment.getView());
    }

    /**
     * 用于convertView 为 null 的情况，即，当view 从未创建。
     *
     * @param root 需要被findAllViewWithId方法 缓存的父控件对象
     */
    public static SparseViewHolder createByRoot(View root) {
        SparseViewHolder sparseViewHolder = new SparseViewHolder();
        // Level 0 marks the root, which the walk never stores.
        sparseViewHolder.findAllViewWithId(root, 0);
        return sparseViewHolder;
    }


    /**
     * Recursive depth-first walk that visits children before storing the current view. For root,
     * then LinearLayout id a, then TextView id b, b is put first, then a, and the root is skipped.
     */
    private void findAllViewWithId(View view, int viewLevel) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = viewGroup.getChildAt(i);
                findAllViewWithId(v, viewLevel + 1);
            }
        }
        if (viewLevel != 0) {// 根 view 不保存
            // Views without an id cannot be looked up by id, so they are left out.
            if (View.NO_ID != view.getId()) {// 无id 不保存
                array.put(view.getId(), view);
            }
        }
    }

    /**
     * Linear scan over every field of the library's R.id that returns the name of the first field
     * whose value equals id, or null when none match.
     */
    private static String getIdFieldName(int id) {
        String resultName = null;
        Field[] idFields = R.id.class.getDeclaredFields();
        for (Field f : idFields) {
            try {
                // A null target reads the static field's value.
                int fid = f.getInt(null);
                if (id == fid) {
                    return f.getName();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return resultName;
    }

    static String getViewTypeName(View v) {
        return v.getClass().getSimpleName();
    }

    /**
     * Builds one line of source text. A TextView with name title gives
     * sparseViewHolder.getTextView(R.id.title).setText(null); and an ImageView named icon gives
     * ImageUtil.display(sparseViewHolder.getImageView(R.id.icon),null);
     */
    static String getAdapterVewFindCode(View view, String resName) {
        String typeName = getViewTypeName(view);
        StringBuilder builder = new StringBuilder("sparseViewHolder.get" + typeName + "(R.id." + resName + ")");
        // Exact class equality, so TextView subclasses get no setText suffix, while the ImageView
        // branch uses instanceof and also wraps subclasses.
        if (view.getClass().equals(TextView.class)) {
            builder.append(".setText(null)");
        } else if (view instanceof ImageView) {
            builder.insert(0, "ImageUtil.display(");
            builder.append(",null)");
        }
        builder.append(";");
        return builder.toString();
    }

    /**
     * 利用生成的View 找到 list adapter 中执行代码 打印出来。<br/>
     * 打印log.i
     *
     * @param obj 调用对象。需要在log中显示的 对象名
     */
    public void printAdapterViewCode(Object obj) {
        int size = array.size();
        // The caller is logged only by simple class name, and a null caller just drops that header
        // line.
        if (obj != null) {
            Log.i(TAG, obj.getClass().getSimpleName());
        }
        StringBuilder findCodeBuilder = new StringBuilder("find code:\n");
        for (int i = 0; i < size; i++) {
            // An id with no matching R.id field yields the text R.id.null in this line.
            findCodeBuilder.append(getAdapterVewFindCode(array.valueAt(i), getIdFieldName(array.keyAt(i))));
            findCodeBuilder.append("\n");
        }
        Log.i(TAG, findCodeBuilder.toString());
    }

    static String genViewDeclareCode(View v, String name) {
        String viewTypeName = getViewTypeName(v);
        // For a TextView named title this gives private TextView title;
        return "private " + viewTypeName + " " + name + ";";
    }

    static String genViewFindCode(String viewTypeName, String name) {
        // The id name doubles as the variable name, as in
        // title=(TextView)findViewById(R.id.title);
        return name + "=(" + viewTypeName + ")findViewById(R.id." + name + ");";
    }

    /**
     * 生成activity中使用findViewById的代码。<br/>
     * 打印在Log.i
     *
     * @param obj 调用对象。需要在log中显示的 对象名
     */
    public void printViewFindCode(Object obj) {
        int size = array.size();
        if (obj != null) {
            Log.i(TAG, obj.getClass().getSimpleName());
        }
        // Declarations and find statements are built in two separate passes and logged as two
        // messages, so each block can be copied whole.
        StringBuilder dcBuilder = new StringBuilder("declare code:\n");
        for (int i = 0; i < size; i++) {
            dcBuilder.append(genViewDeclareCode(array.valueAt(i), getIdFieldName(array.keyAt(i))));
            dcBuilder.append("\n");
        }
        Log.i(TAG, dcBuilder.toString());
        StringBuilder fcBuilder = new StringBuilder("find code:\n");
        for (int i = 0; i < size; i++) {
            fcBuilder.append(genViewFindCode(getViewTypeName(array.valueAt(i)), getIdFieldName(array.keyAt(i))));
            fcBuilder.append("\n");
        }
        Log.i(TAG, fcBuilder.toString());
    }

    /**
     * 输出所有确保缓存视图的正确性。<br/>
     * 打印在Log.i
     */
    public void printAll() {
        int size = array.size();
        // Logs one line per cache entry, pairing the resolved id name with the view's toString so
        // the cached view can be checked against its id.
        for (int i = 0; i < size; i++) {
            String name = getIdFieldName(array.keyAt(i));
            String result = "R.id." + name + ":" + array.valueAt(i).toString();
            Log.i(TAG, result);
        }
    }

}
