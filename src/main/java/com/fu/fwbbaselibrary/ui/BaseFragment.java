/*
 * Base fragment that inflates the layout named by getLayoutId in onCreateView and then runs the
 * setup hooks in order: initView with the inflated root, initListener, initData,
 * requestDataFromNet. With the default layout id of 0 nothing is inflated, no hook runs and
 * onCreateView returns null. The show and hide helpers forward to the hosting activity's
 * PromptDialog and do nothing when the host is not a BaseActivity.
 */
package com.fu.fwbbaselibrary.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fu.fwbbaselibrary.app.MyApplication;
import com.fu.fwbbaselibrary.util.Logger;

public class BaseFragment extends Fragment implements View.OnClickListener, BaseFragmentInterface {

    /**
     * Root inflated in onCreateView; stays null when getLayoutId returns 0.
     */
    View view;

    protected LayoutInflater mInflater;

    public MyApplication getApplication() {
        // getActivity is null while the fragment is detached, and the cast throws unless the
        // application class is MyApplication.
        return (MyApplication) getActivity().getApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i("Test", " BaseFragment onCreateView");
        mInflater = inflater;
        if (getLayoutId() != 0) {
            // Inflated with no parent, so the result is the layout's own root, unattached, and the
            // hooks below can already look up views in it.
            view = inflater.inflate(getLayoutId(), null, false);
            initView(view);
            initListener();
            initData();
            requestDataFromNet();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 通过id来获取view对象
     */
    protected View inflateView(int layoutId) {
        // Uses the inflater saved in onCreateView, so it needs onCreateView to have run.
        return mInflater.inflate(layoutId, null);
    }

    public int getLayoutId() {
        return 0;
    }


    @Override
    public void onClick(View v) {

    }

    public void showLoading(String msg) {
        // getActivity is null when detached; instanceof is false for null, so the call is skipped.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading(msg);
        }
    }


    public void showSuccess(String msg) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showSuccess(msg);
        }
    }

    public void showError(String msg) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showError(msg);
        }
    }

    public void showWarn(String msg) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showWarn(msg);
        }
    }

    public void hidenDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hidenDialog();
        }
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }


    @Override
    public void requestDataFromNet() {

    }
}
