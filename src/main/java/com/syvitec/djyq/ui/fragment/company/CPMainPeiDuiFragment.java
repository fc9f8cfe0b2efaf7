/*
 * Shows three tabbed lists under a radio-button bar and swaps them inside fl_tab_fragment using
 * the child fragment manager. Each tab is a CPMyPeiDuiBankListFragment created with type 1, 2 or
 * 3. initData fills menuFragments and calls switchTo(0), which only checks the first button. The
 * checked-change listener set in initListener then records curindex and calls switchFragment with
 * the matching fragment. curindex is shared with onClick, so the left icon opens the search screen
 * for whichever tab is showing, while the right icon opens CPRongZiRequestActivity.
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
import com.syvitec.djyq.ui.activity.company.CPMyBankSearchActivity;
import com.syvitec.djyq.ui.activity.company.CPRongZiRequestActivity;

public class CPMainPeiDuiFragment extends BaseFragment implements View.OnClickListener{

    protected View rootView;
    protected RadioGroup rgTab;

    protected ImageView ivLeft;
    protected RadioButton rbTop00;
    protected RadioButton rbTop01;
    protected RadioButton rbTop02;
    protected ImageView ivRight;

    protected FrameLayout flTabFragment;
    /**
     * The fragment currently shown in fl_tab_fragment. It is null until the first switchFragment
     * call; after that, switchFragment hides it before showing another.
     */
    Fragment curFragment;
    /**
     * Filled in initData in tab order, so index i belongs to rb_top_0i and was created with type i
     * + 1.
     */
    protected final Fragment[] menuFragments = new Fragment[3];

    @Override
    public int getLayoutId() {
        return R.layout.fragment_peidui_main;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        this.rootView = view;
        rgTab = (RadioGroup) rootView.findViewById(R.id.rg_tab);

        ivLeft = (ImageView) rootView.findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);
        rbTop00 = (RadioButton) rootView.findViewById(R.id.rb_top_00);
        rbTop01 = (RadioButton) rootView.findViewById(R.id.rb_top_01);
        rbTop02 = (RadioButton) rootView.findViewById(R.id.rb_top_02);
        ivRight = (ImageView) rootView.findViewById(R.id.iv_right);
        ivRight.setOnClickListener(this);

        flTabFragment = (FrameLayout) rootView.findViewById(R.id.fl_tab_fragment);

        rbTop00.setText("我的银行");
        rbTop01.setText("发出邀请");
        rbTop02.setText("收到邀请");

        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_record);//记录
    }

    @Override
    public void initData() {
        super.initData();

        //初始化fragment
        menuFragments[0] = CPMyPeiDuiBankListFragment.creat(1);
        menuFragments[1] = CPMyPeiDuiBankListFragment.creat(2);
        menuFragments[2] = CPMyPeiDuiBankListFragment.creat(3);

        // This only checks the first radio button; the fragment itself appears through the
        // checked-change listener, so that listener must already be registered for tab 0 to be
        // shown.
        switchTo(0);
    }

    @Override
    public void requestDataFromNet() {
        super.requestDataFromNet();
    }

    @Override
    public void initListener() {
        super.initListener();
        //选中radiogroup的时候，切换到对应的fragment
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Logger.i("radioGroup change:" + checkedId);

                // Each case sets curindex before swapping, so a later tap on the left icon
                // searches in the same tab. Ids outside the three tabs change nothing.
                switch (checkedId) {
                    case R.id.rb_top_00: {
                        curindex=0;
                        switchFragment(menuFragments[0]);
                        break;
                    }
                    case R.id.rb_top_01: {
                        curindex=1;
                        switchFragment(menuFragments[1]);
                        break;
                    }
                    case R.id.rb_top_02: {
                        curindex=2;
                        switchFragment(menuFragments[2]);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Index of the selected tab, 0 to 2. It is written only by the checked-change listener and
     * read by onClick, and it starts at 0 to match switchTo(0).
     */
    int curindex=0;
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {//搜索
            // The search screen gets curindex + 1, the same type the shown list fragment was built
            // with; for example, with the second tab checked, curindex is 1 and 2 is passed.
            switch (curindex) {
                case 0: {
                    ActivityUtil.start(v.getContext(), CPMyBankSearchActivity.class,1);
                    break;
                }
                case 1: {
                    ActivityUtil.start(v.getContext(), CPMyBankSearchActivity.class,2);
                    break;
                }
                case 2: {
                    ActivityUtil.start(v.getContext(), CPMyBankSearchActivity.class,3);
                    break;
                }
            }
        } else if (v.getId() == R.id.iv_right) {//记录
            ActivityUtil.start(v.getContext(), CPRongZiRequestActivity.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    //切换二级菜单
    public void switchTo(int id) {
        // Checking a button lets the RadioGroup fire its change listener; checking the button that
        // is already checked fires nothing, and ids other than 0 to 2 are ignored.
        switch (id) {
            case 0: {
                RadioButton radiobutton = (RadioButton) rgTab.findViewById(R.id.rb_top_00);
                radiobutton.setChecked(true);
                break;
            }
            case 1: {
                RadioButton radiobutton = (RadioButton) rgTab.findViewById(R.id.rb_top_01);
                radiobutton.setChecked(true);
                break;
            }
            case 2: {
                RadioButton radiobutton = (RadioButton) rgTab.findViewById(R.id.rb_top_02);
                radiobutton.setChecked(true);
                break;
            }
        }
    }

    //切换二级菜单
    private void switchTopMenu(int position) {
        // Maps position 0 to 2 straight to switchFragment without touching the radio buttons, so
        // the checked tab is not updated by this path.
        switch (position) {
            case 0: {
                switchFragment(menuFragments[0]);
                break;
            }
            case 1: {
                switchFragment(menuFragments[1]);
                break;
            }
            case 2: {
                switchFragment(menuFragments[2]);
                break;
            }
        }
    }


    protected void switchFragment(Fragment targetFragment) {
        // Returns without any transaction when the target is already the shown fragment.
        if (curFragment != targetFragment) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A fragment is added to fl_tab_fragment only the first time it is shown; later visits
            // just show it again, so a hidden tab keeps its view and loaded rows.
            if (targetFragment.isAdded()) {
                transaction.show(targetFragment);
            }else{
                transaction.add(R.id.fl_tab_fragment,targetFragment);
            }
            if (curFragment != null) {
                transaction.hide(curFragment);
            }
            curFragment = targetFragment;
            // commitAllowingStateLoss lets the swap run even after the host's state has been
            // saved, at the cost that this transaction may be lost if the fragment is later
            // restored.
            transaction.commitAllowingStateLoss();
        }
    }
}
