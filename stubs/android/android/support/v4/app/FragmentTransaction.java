package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's FragmentTransaction: add, show and hide, run in order on the
 * main thread after commit, as the real one does.
 */
public class FragmentTransaction {

    final FragmentManager manager;
    final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(final int containerViewId, final Fragment fragment) {
        fragment.added = true;
        ops.add(new Runnable() {
            @Override
            public void run() {
                manager.attach(containerViewId, fragment);
            }
        });
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        ops.add(visibility(fragment, View.VISIBLE));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ops.add(visibility(fragment, View.GONE));
        return this;
    }

    static Runnable visibility(final Fragment fragment, final int visibility) {
        return new Runnable() {
            @Override
            public void run() {
                if (fragment.view != null) fragment.view.setVisibility(visibility);
            }
        };
    }

    public int commit() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Runnable op : ops) op.run();
            }
        });
        // Always 0 here, while the library returns the back-stack entry id, or a negative number
        // when addToBackStack was not called.
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
