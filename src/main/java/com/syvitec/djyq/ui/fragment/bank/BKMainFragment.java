/*
 * Shows three tabs in a RadioGroup: newest companies, pairings (created with 1) and financing
 * needs. Each tab's fragment is a child placed in fl_tab_fragment. initData builds the three
 * fragments and checks the first tab. The check-change listener then records the tab in
 * curentIndex and calls switchFragment, which adds or shows the chosen child and hides the
 * previous one. The left search icon reads curentIndex to open the search screen that matches the
 * visible tab. switchTo changes tabs only through setChecked, so the fragment swap happens only if
 * the listener from initListener is already attached.
 */
package com.syvitec.djyq.ui.fragment.bank;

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
import com.syvitec.djyq.R;
import com.syvitec.djyq.ui.activity.bank.BKNewestCompanySearchActivity;
import com.syvitec.djyq.ui.activity.manager.MGNewestPeiDuiSearchActivity;
import com.syvitec.djyq.ui.activity.manager.MGRongZiSearchActivity;
import com.syvitec.djyq.ui.fragment.manager.MGNewestPeiDuiFragment;
import com.syvitec.djyq.ui.fragment.manager.MGRongZiFragment;

public class BKMainFragment extends BaseFragment implements View.OnClickListener {
    protected        View               rootView;
    protected        RadioGroup         rgTab;
    protected        FrameLayout        flTabFragment;
    protected        RadioButton        rbTop00;
    protected        RadioButton        rbTop01;
    protected        RadioButton        rbTop02;
    protected        ImageView          ivLeft;         //搜索
    protected        ImageView          ivRight;
    /**
     * The child now on screen. It is null until the first switch and is compared by identity to
     * skip redundant transactions.
     */
    Fragment                            curFragment;
    /**
     * Indexed by tab position 0 to 2 and filled in initData. The same instances are reused so that
     * isAdded can decide between show and add.
     */
    protected final Fragment[]         menuFragments = new Fragment[3];
    /**
     * Tab position 0 to 2, copied from the checked radio button and read by onClick to choose the
     * search screen.
     */
    int curentIndex=0;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_bank_main;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        rootView = view;
        rgTab = (RadioGroup) rootView.findViewById(R.id.rg_tab);
        flTabFragment = (FrameLayout) rootView.findViewById(R.id.fl_tab_fragment);
        rbTop00 = (RadioButton) rootView.findViewById(R.id.rb_top_00);
        rbTop01 = (RadioButton) rootView.findViewById(R.id.rb_top_01);
        rbTop02 = (RadioButton) rootView.findViewById(R.id.rb_top_02);
        ivLeft = (ImageView) rootView.findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);
        ivRight = (ImageView) rootView.findViewById(R.id.iv_right);
        ivRight.setOnClickListener(this);

        // The right icon is hidden but still takes up its layout space.
        ivRight.setVisibility(View.INVISIBLE);

        rbTop00.setText("新上线企业");
        rbTop01.setText("最新配对");
        rbTop02.setText("融资需求");
    }

    @Override
    public void initData() {
        super.initData();
        menuFragments[0] = new BKNewestCompanyFragment();
        menuFragments[1] = MGNewestPeiDuiFragment.creat(1);
        menuFragments[2] = new MGRongZiFragment();

        // Checking tab 0 fires the check-change listener, which loads the first child fragment.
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

                // i is the checked button's view id. Any other id is ignored, which leaves the
                // current fragment and index unchanged.
                switch (i) {
                    case R.id.rb_top_00:
                        curentIndex=0;
                        switchFragment(menuFragments[0]);
                        break;
                    case R.id.rb_top_01:
                        curentIndex=1;
                        switchFragment(menuFragments[1]);
                        break;
                    case R.id.rb_top_02:
                        curentIndex=2;
                        switchFragment(menuFragments[2]);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab opens its own search activity. Only the financing search is started with the
        // extra int 2.
        if(v.getId()==R.id.iv_left){
            switch (curentIndex) {
                case 0:
                   ActivityUtil.start(getActivity(),BKNewestCompanySearchActivity.class);
                    break;
                case 1:
                    ActivityUtil.start(getActivity(),MGNewestPeiDuiSearchActivity.class);
                    break;
                case 2:
                    ActivityUtil.start(getActivity(),MGRongZiSearchActivity.class,2);
                    break;
            }
        }else if(v.getId()==R.id.iv_right){
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Selects a tab by checking its button rather than swapping fragments directly, so the index
     * update and fragment swap stay in the listener. An index outside 0 to 2 does nothing, and
     * re-checking the already checked button fires no change.
     */
    public void switchTo(int index) {
        switch (index) {
            case 0:
                RadioButton child0 = (RadioButton) rgTab.findViewById(R.id.rb_top_00);
                child0.setChecked(true);
                break;
            case 1:
                RadioButton child1 = (RadioButton) rgTab.findViewById(R.id.rb_top_01);
                child1.setChecked(true);
                break;
            case 2:
                RadioButton child2 = (RadioButton) rgTab.findViewById(R.id.rb_top_02);
                child2.setChecked(true);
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

    /**
     * Shows the target and hides the current child in one transaction. A fragment already added is
     * only shown, so each child is added once and keeps its views while hidden. Example: switching
     * from tab 0 to tab 1 for the first time adds fragment 1 and hides fragment 0; switching back
     * shows fragment 0 and hides fragment 1. Selecting the current fragment commits nothing.
     */
    protected void switchFragment(Fragment fragment) {
        if (curFragment != fragment) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (fragment.isAdded()) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.add(R.id.fl_tab_fragment, fragment);
            }
            if (curFragment != null) {
                fragmentTransaction.hide(curFragment);
            }
            curFragment = fragment;
            // Commits even after state has been saved, accepting that this switch may not be
            // restored rather than throwing.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
