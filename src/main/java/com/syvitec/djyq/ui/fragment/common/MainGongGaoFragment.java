/*
 * Hosts two NewsListFragment tabs, created with 1 and 2, in a child FrameLayout and switches
 * between them with a two-button RadioGroup. Checking a button triggers the listener set in
 * initListener. The listener records currentIndex and calls switchFragment, which adds a tab on
 * first use and afterwards only shows or hides it. The left icon opens MGNewsSearchActivity with
 * the number matching the current tab.
 */
package com.syvitec.djyq.ui.fragment.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fu.fwbbaselibrary.ui.BaseFragment;
import com.fu.fwbbaselibrary.util.ActivityUtil;
import com.fu.fwbbaselibrary.util.Logger;
import com.syvitec.djyq.R;
import com.syvitec.djyq.ui.activity.manager.MGNewsSearchActivity;

/**
 * 主界面  公告
 */

public class MainGongGaoFragment extends BaseFragment implements View.OnClickListener {

    protected View rootView;
    protected RadioGroup rgTab;
    protected ImageView ivLeft;
    protected RadioButton rbTop00;
    protected RadioButton rbTop01;
    protected ImageView ivRight;
    protected FrameLayout flTabFragment;

    /**
     * The child fragment now visible. It is null until the first switch, so nothing is hidden on
     * that switch.
     */
    Fragment curFragment;
    /**
     * Tab index 0 or 1, written by the RadioGroup listener and read by onClick to choose the
     * search type.
     */
    int currentIndex = 0;

    /**
     * Both slots are filled in initData. switchFragment dereferences its argument, so it must not
     * run on an empty slot.
     */
    protected final Fragment[] menuFragments = new Fragment[2];

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gonggao_main;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        rootView = view;
        rgTab = (RadioGroup) rootView.findViewById(R.id.rg_tab);
        ivLeft = (ImageView) rootView.findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);
        rbTop00 = (RadioButton) rootView.findViewById(R.id.rb_top_00);
        rbTop01 = (RadioButton) rootView.findViewById(R.id.rb_top_01);
        ivRight = (ImageView) rootView.findViewById(R.id.iv_right);
        ivRight.setOnClickListener(this);
        flTabFragment = (FrameLayout) rootView.findViewById(R.id.fl_tab_fragment);
    }

    @Override
    public void initData() {
        super.initData();
        // Tab fragments are built with 1 and 2, the same numbers onClick passes to the search
        // screen for tabs 0 and 1.
        menuFragments[0] = NewsListFragment.creat(1);
        menuFragments[1] = NewsListFragment.creat(2);
        // Only checks the first radio button. The fragment is shown through the RadioGroup
        // listener reacting to that check.
        switchTo(0);
    }

    @Override
    public void requestDataFromNet() {
        super.requestDataFromNet();
    }

    @Override
    public void initListener() {
        super.initListener();
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Logger.i("radioGroup change:" + i);
                // Other ids fall through, leaving currentIndex and the shown fragment unchanged.
                switch (i) {
                    case R.id.rb_top_00:
                        currentIndex = 0;
                        switchFragment(menuFragments[0]);
                        break;
                    case R.id.rb_top_01:
                        currentIndex = 1;
                        switchFragment(menuFragments[1]);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left) {
            // Tab 0 opens the search with 1 and tab 1 with 2. Any other index opens nothing.
            switch (currentIndex) {
                case 0:
                    ActivityUtil.start(view.getContext(), MGNewsSearchActivity.class, 1);
                    break;
                case 1:
                    ActivityUtil.start(view.getContext(), MGNewsSearchActivity.class, 2);
                    break;
            }
        } else if (view.getId() == R.id.iv_right) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Selects a tab by checking its button, so currentIndex and the visible fragment change
     * through the listener. Indexes other than 0 and 1 are ignored.
     */
    public void switchTo(int index) {
        switch (index) {
            case 0:
                ((RadioButton) rgTab.findViewById(R.id.rb_top_00)).setChecked(true);
                break;
            case 1:
                ((RadioButton) rgTab.findViewById(R.id.rb_top_01)).setChecked(true);
                break;
        }
    }

    /**
     * Changes the visible fragment directly, without checking a radio button or updating
     * currentIndex.
     */
    private void switchTopMenu(int index) {
        switch (index) {
            case 0:
                switchFragment(menuFragments[0]);
                break;
            case 1:
                switchFragment(menuFragments[1]);
                break;
        }
    }

    protected void switchFragment(Fragment fragment) {
        // Reselecting the visible fragment creates no transaction.
        if (curFragment != fragment) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // The first use adds the fragment to the container. Later uses only show it, so its
            // views and loaded data survive tab changes.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.fl_tab_fragment, fragment);
            }

            // The previous tab is hidden rather than removed, so it can be shown again without
            // being rebuilt.
            if (curFragment != null) {
                transaction.hide(curFragment);
            }
            curFragment = fragment;
            // Allows the commit even after the host's state has been saved. In that case this
            // switch may be lost on state restore.
            transaction.commitAllowingStateLoss();
        }
    }
}
