/*
 * Shows three tabs of pairing companies: my companies, sent invitations and received invitations.
 * Each tab is a PeiDuiCompanyListFragment created with type 1, 2 or 3 and placed as a child in
 * fl_tab_fragment. initData builds the fragments and checks the first tab. The check-change
 * listener stores currentIndex and calls switchFragment to add or show the chosen child and hide
 * the previous one. The left search icon turns currentIndex into a list type for the search
 * screen. Because switchTo only checks a radio button, the fragment swap relies on the listener
 * registered in initListener already being in place.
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
import com.fu.fwbbaselibrary.util.Logger;
import com.syvitec.djyq.R;
import com.syvitec.djyq.ui.activity.bank.BKMyCompanySearchActivity;

public class BKMainPeiDuiFragment extends BaseFragment implements View.OnClickListener {
    protected        View            rootView;
    protected        RadioGroup              rgTab;
    protected        RadioButton             rbTop00;
    protected        RadioButton             rbTop01;
    protected        RadioButton             rbTop02;
    protected        FrameLayout             flTabFragment;
    protected        ImageView               ivLeft;         //搜索
    protected        ImageView               ivRight;
    /**
     * Tab position maps to list type by adding one: index 0 holds type 1, index 1 type 2 and index
     * 2 type 3. The instances are kept so that isAdded can decide between show and add.
     */
    protected final Fragment[]              menuFragments = new Fragment[3];
    /**
     * The child now on screen. It is null before the first switch.
     */
    Fragment                                 curFragment;
        /**
         * Tab position 0 to 2, updated only by the check-change listener.
         */
        int currentIndex=0;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_peidui_main;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        rootView=view;
        rgTab=(RadioGroup)rootView.findViewById(R.id.rg_tab);
        rbTop00=(RadioButton)rootView.findViewById(R.id.rb_top_00);
        rbTop01=(RadioButton)rootView.findViewById(R.id.rb_top_01);
        rbTop02=(RadioButton)rootView.findViewById(R.id.rb_top_02);
        flTabFragment=(FrameLayout)rootView.findViewById(R.id.fl_tab_fragment);
        ivLeft = (ImageView) rootView.findViewById(R.id.iv_left);
        ivRight = (ImageView) rootView.findViewById(R.id.iv_right);


        rbTop00.setText("我的企业");
        rbTop01.setText("发出邀请");
        rbTop02.setText("收到邀请");
        // The right icon is hidden but keeps its layout space. Unlike the left icon, it gets no
        // click listener here.
        ivRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        menuFragments[0] = PeiDuiCompanyListFragment.creat(1);
        menuFragments[1] = PeiDuiCompanyListFragment.creat(2);
        menuFragments[2] = PeiDuiCompanyListFragment.creat(3);
        // Checking tab 0 drives the listener, which adds the first list fragment.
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
                // i is the checked button's view id. Ids outside the three tabs fall through with
                // no change.
                Logger.i("radioGroup change:" + i);
                switch (i) {
                    case R.id.rb_top_00:
                        currentIndex=0;
                        switchFragment(menuFragments[0]);
                        break;
                    case R.id.rb_top_01:
                        currentIndex=1;
                        switchFragment(menuFragments[1]);
                        break;
                    case R.id.rb_top_02:
                        currentIndex=2;
                        switchFragment(menuFragments[2]);
                        break;
                }
            }
        });
        // Passes the current tab's list type to the search screen. Example: on the
        // sent-invitations tab, currentIndex 1 sends 2, the same type that tab's list fragment was
        // created with.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (currentIndex) {
                    case 0:
                        //我的企业
                        ActivityUtil.start(getActivity(), BKMyCompanySearchActivity.class, 1);
                        break;
                    case 1:
                        //发出邀请
                        ActivityUtil.start(getActivity(), BKMyCompanySearchActivity.class, 2);
                        break;
                    case 2:
                        //收到邀请
                        ActivityUtil.start(getActivity(), BKMyCompanySearchActivity.class, 3);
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
     * Selects a tab only by checking its radio button, leaving the fragment swap to the listener.
     * An index outside 0 to 2 is ignored, and an already checked button fires nothing.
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
     * Adds a child the first time it is chosen and only shows it afterwards, hiding the previous
     * one in the same transaction, so hidden lists keep their loaded rows. Choosing the visible
     * fragment again does nothing.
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
            // Commits even after state is saved, trading a possibly lost switch for no exception.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
