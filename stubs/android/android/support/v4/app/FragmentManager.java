package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for the support library's FragmentManager: the fragments of an activity, or of a parent
 * fragment, each created with its view inside a container of that host.
 */
public class FragmentManager {

    final FragmentActivity activity;
    final Fragment parent;
    final List<Fragment> fragments = new ArrayList<>();

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void attach(int containerViewId, Fragment fragment) {
        ViewGroup container = (ViewGroup) (parent == null ? activity.findViewById(containerViewId)
                : parent.getView().findViewById(containerViewId));
        fragment.activity = activity;
        fragments.add(fragment);
        // Unlike the support library, onAttach, onActivityCreated and onStart are never called.
        fragment.onCreate(fragment.arguments);
        fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
            fragment.onViewCreated(fragment.view, null);
        }
        if (activity.resumed) fragment.onResume();
    }

    /** Runs a lifecycle call on every fragment here and below, children first. */
    void dispatch(Consumer<Fragment> call) {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment.childManager != null) fragment.childManager.dispatch(call);
            call.accept(fragment);
        }
    }
}
