/*
 * Hosts three child lists, MGNewestPeiDuiFragment, MGBankProductFragment and MGRongZiFragment,
 * behind one RadioGroup, and opens the search screen that matches the visible tab. initData builds
 * the three children into menuFragments and checks the first radio button. The checked-change
 * listener then records currentIndex and calls switchFragment. switchFragment adds each child the
 * first time it is used and afterwards only shows and hides it, so the children are kept rather
 * than recreated. ivLeft reads currentIndex to choose which search activity to start.
 */
package com.syvitec.djyq.ui.fragment.manager;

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
import com.syvitec.djyq.ui.activity.manager.MGBankProductSearchActivity;
import com.syvitec.djyq.ui.activity.manager.MGNewestPeiDuiSearchActivity;
import com.syvitec.djyq.ui.activity.manager.MGRongZiSearchActivity;

public class MGMainPeiDuiFragment extends BaseFragment implements View.OnClickListener {
    protected View rootView;
    protected RadioGroup rgTab;
    protected RadioButton rbTop00;
    protected RadioButton rbTop01;
    protected RadioButton rbTop02;
    protected FrameLayout flTabFragment;
    protected ImageView ivLeft;
    protected ImageView ivRight;
    /**
     * Indexed by tab position 0 to 2, matching rb_top_00 to rb_top_02 and currentIndex; filled in
     * initData.
     */
    protected final Fragment[] menuFragments = new Fragment[3];
    /**
     * The child currently shown; it is null until the first switch, which is why switchFragment
     * skips hiding when it is null.
     */
    Fragment curFragment;
    /**
     * Written only by the tab listener; ivLeft reads it to pick the search activity.
     */
    int currentIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_peidui_main;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        rootView = view;
        rgTab = (RadioGroup) rootView.findViewById(R.id.rg_tab);
        rbTop00 = (RadioButton) rootView.findViewById(R.id.rb_top_00);
        rbTop01 = (RadioButton) rootView.findViewById(R.id.rb_top_01);
        rbTop02 = (RadioButton) rootView.findViewById(R.id.rb_top_02);
        flTabFragment = (FrameLayout) rootView.findViewById(R.id.fl_tab_fragment);
        ivLeft = (ImageView) rootView.findViewById(R.id.iv_left);
        ivRight = (ImageView) rootView.findViewById(R.id.iv_right);
        rbTop00.setText("已配对");
        rbTop01.setText("银行产品");
        rbTop02.setText("融资需求");
        // Only the left icon is visible; it opens the search screen for the active tab.
        ivRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        // Built through creat so the type value sits in its argument Bundle, which
        // MGNewestPeiDuiFragment reads back in its initView.
        menuFragments[0] = MGNewestPeiDuiFragment.creat(0);
        menuFragments[1] = new MGBankProductFragment();
        menuFragments[2] = new MGRongZiFragment();
        // switchTo only checks a radio button, and the child is attached through the
        // checked-change listener. So this depends on that listener already being registered and
        // on the button not being checked beforehand.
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
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Logger.i("radioGroup change:" + checkedId);
                // Example: tapping rb_top_01 sets currentIndex to 1 and shows menuFragments[1], so
                // a later ivLeft tap opens MGBankProductSearchActivity.
                switch (checkedId) {
                    case R.id.rb_top_00:
                        currentIndex = 0;
                        switchFragment(menuFragments[0]);
                        break;
                    case R.id.rb_top_01:
                        currentIndex = 1;
                        switchFragment(menuFragments[1]);
                        break;
                    case R.id.rb_top_02:
                        currentIndex = 2;
                        switchFragment(menuFragments[2]);
                        break;
                }
            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentIndex) {
                    case 0:
                        ActivityUtil.start(getActivity(), MGNewestPeiDuiSearchActivity.class);
                        break;
                    case 1:
                        ActivityUtil.start(getActivity(), MGBankProductSearchActivity.class);
                        break;
                    case 2:
                        ActivityUtil.start(getActivity(), MGRongZiSearchActivity.class);
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Positions outside 0 to 2 are ignored; the casts assume these ids are RadioButtons inside
     * rgTab.
     */
    public void switchTo(int position) {
        switch (position) {
            case 0:
                ((RadioButton) rgTab.findViewById(R.id.rb_top_00)).setChecked(true);
                break;
            case 1:
                ((RadioButton) rgTab.findViewById(R.id.rb_top_01)).setChecked(true);
                break;
            case 2:
                ((RadioButton) rgTab.findViewById(R.id.rb_top_02)).setChecked(true);
                break;
        }
    }

    private void switchTopMenu(int index) {
        switch (index) {
            case 0:
                switchFragment(menuFragments[0]);
                break;
            case 1:
                switchFragment(menuFragments[1]);
                break;
            case 2:
                switchFragment(menuFragments[2]);
                break;
        }
    }

    protected void switchFragment(Fragment fragment) {
        // Selecting the child that is already visible does nothing, so no empty transaction is
        // committed.
        if (curFragment != fragment) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Adding a child only once keeps a single instance of it in fl_tab_fragment; later
            // switches just toggle its visibility, so its views and loaded rows survive.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.fl_tab_fragment, fragment);
            }
            if (curFragment != null) {
                transaction.hide(curFragment);
            }
            // Updated before the commit, so the next call compares against this child even though
            // the transaction runs later.
            curFragment = fragment;
            // Commits even after the host's state has been saved, where a plain commit would
            // throw; the switch may then be lost if that saved state is restored.
            transaction.commitAllowingStateLoss();
        }
    }
}
