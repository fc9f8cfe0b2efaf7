/*
 * A FragmentManager fills these fields, and the child manager is built on first request and then
 * kept.
 */
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment, which no registry serves in the form the app
 * calls: a piece of a FragmentActivity whose view a FragmentManager puts into a container.
 */
public class Fragment {

    FragmentActivity activity;
    FragmentManager childManager;
    Bundle arguments;
    View view;
    boolean added;

    public FragmentActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public View getView() {
        return view;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public boolean isAdded() {
        return added;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public FragmentManager getChildFragmentManager() {
        if (childManager == null) childManager = new FragmentManager(activity, this);
        return childManager;
    }

    /**
     * No check that overrides call super, unlike the support library.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }
}
