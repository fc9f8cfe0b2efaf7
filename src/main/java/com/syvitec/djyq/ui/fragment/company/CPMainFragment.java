/*
 * Hosts three child fragments under a three-button RadioGroup and shows one at a time in the
 * fl_tab_fragment container. initData builds the children into menuFragments and checks the first
 * button. The checked-change listener set in initListener records the index in currentindex and
 * swaps the visible child through switchFragment. switchFragment adds a child the first time it is
 * chosen and afterwards only shows or hides it, so each child keeps its views between tabs. The
 * left icon opens the search screen that matches currentindex, and the right icon opens
 * CPRongZiRequestActivity.
 */
package com.syvitec.djyq.ui.fragment.company;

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
import com.syvitec.djyq.ui.activity.company.CPBankSortSearchActivity;
import com.syvitec.djyq.ui.activity.company.CPRongZiRequestActivity;
import com.syvitec.djyq.ui.activity.manager.MGBankProductSearchActivity;
import com.syvitec.djyq.ui.activity.manager.MGNewestPeiDuiSearchActivity;
import com.syvitec.djyq.ui.fragment.common.BankCompyPeiDuiFragment;
import com.syvitec.djyq.ui.fragment.manager.MGBankProductFragment;

public class CPMainFragment extends BaseFragment implements View.OnClickListener{

    protected View rootView;
    protected RadioGroup rgTab;
    protected FrameLayout flTabFragment;
    protected ImageView ivLeft;
    protected RadioButton rbTop00;
    protected RadioButton rbTop01;
    protected RadioButton rbTop02;
    protected ImageView ivRight;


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
        ivLeft = (ImageView) rootView.findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);
        rbTop00 = (RadioButton) rootView.findViewById(R.id.rb_top_00);
        rbTop01 = (RadioButton) rootView.findViewById(R.id.rb_top_01);
        rbTop02 = (RadioButton) rootView.findViewById(R.id.rb_top_02);
        ivRight = (ImageView) rootView.findViewById(R.id.iv_right);
        ivRight.setOnClickListener(this);
        ivRight.setVisibility(View.VISIBLE);
        // The right icon is made visible with the record image.
        ivRight.setImageResource(R.mipmap.icon_record);
    }

    /**
     * Index of the selected tab, 0 to 2. Only the checked-change listener updates it, and onClick
     * reads it to pick a search screen.
     */
    int currentindex = 0;
    /**
     * The child now shown, or null before the first switch. switchFragment hides it when another
     * child is chosen.
     */
    Fragment curFragment;
    /**
     * One child per radio button, in button order rb_top_00 to rb_top_02. They are created once in
     * initData and reused on every switch.
     */
    protected final Fragment[] menuFragments = new Fragment[3];
    @Override
    public void initData() {
        super.initData();

        menuFragments[0] = new CPBankSortFragment();
        menuFragments[1] = new BankCompyPeiDuiFragment();
        menuFragments[2] = new MGBankProductFragment();

        // This only checks the first button. The child is attached by the checked-change listener,
        // so nothing appears unless that listener is registered when the check state actually
        // changes.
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
                Logger.i("radioGroup change:"+checkedId);
                // Example: checking rb_top_01 sets currentindex to 1 and shows menuFragments[1],
                // hiding the child shown before. Any other id changes nothing.
                switch (checkedId){
                    case R.id.rb_top_00:
                        currentindex = 0;
                        switchFragment(menuFragments[0]);
                        break;
                    case R.id.rb_top_01:
                        currentindex = 1;
                        switchFragment(menuFragments[1]);
                        break;
                    case R.id.rb_top_02:
                        currentindex = 2;
                        switchFragment(menuFragments[2]);
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_right){
            ActivityUtil.start(v.getContext(), CPRongZiRequestActivity.class);
        }else if(v.getId()==R.id.iv_left){
            // Example: with currentindex 2 the left icon opens MGBankProductSearchActivity. Values
            // outside 0 to 2 open nothing.
            switch (currentindex){
                case 0:
                    ActivityUtil.start(v.getContext(), CPBankSortSearchActivity.class);
                    break;
                case 1:
                    ActivityUtil.start(v.getContext(), MGNewestPeiDuiSearchActivity.class);
                    break;
                case 2:
                    ActivityUtil.start(v.getContext(), MGBankProductSearchActivity.class);
                    break;
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void switchTo(int i){
        // Values other than 0, 1 or 2 are ignored and leave the current tab checked.
        switch (i){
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

    protected void switchFragment(Fragment fr) {
        // Choosing the child already shown does nothing, so no empty transaction is committed.
        if (curFragment != fr) {
            FragmentManager fm = this.getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // A child is added to the container only once. Later selections just show it again
            // with its existing views.
            if (fr.isAdded()) {
                ft.show(fr);
            } else {
                ft.add(R.id.fl_tab_fragment, fr);
            }
            if (curFragment != null) {
                ft.hide(curFragment);
            }
            this.curFragment = fr;
            // Lets the tab switch go through even after the host's state has been saved. The
            // trade-off is that this change can be lost if that state is restored.
            ft.commitAllowingStateLoss();
        }
    }

}
