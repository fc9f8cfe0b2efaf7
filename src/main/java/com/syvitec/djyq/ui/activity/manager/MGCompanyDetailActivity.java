/*
 * Loads one registered company's details by id and shows them, along with an icon or action bar
 * chosen from its checkstate. The id comes from the first intent parameter in initData.
 * requestDataFromNet then fetches the details and fills the views found in initView. While the
 * record is pending and the user type is 0, approve and reject buttons appear. They confirm in a
 * dialog, send CompanyTask.checkCompany and update the same views locally.
 */
package com.syvitec.djyq.ui.activity.manager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fu.fwbbaselibrary.bean.Status;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.ui.BaseTitleActivity;
import com.fu.fwbbaselibrary.util.ActivityUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.manager.CompanyRegBean;
import com.syvitec.djyq.dao.UserDao;
import com.syvitec.djyq.net.CompanyTask;
import com.syvitec.djyq.utils.StateBarUtils;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class MGCompanyDetailActivity extends BaseTitleActivity implements View.OnClickListener {
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    protected ImageView ivLogo;
    protected ImageView ivSuccess;
    protected ImageView ivFalit;
    protected TextView tvCompanyName;
    protected TextView tvXinyongCode;
    protected TextView tvLinkman;
    protected TextView tvLinkTell;
    protected TextView tvZhaoshangren;
    protected TextView tvCreateTime;
    protected TextView tvJujue;
    protected TextView tvAgree;
    protected LinearLayout llOperator;

    /**
     * Set in initData. Both the detail request and the check request read it.
     */
    String companyid="";

    /**
     * Holds the last loaded detail; only its logo is read from it.
     */
    CompanyRegBean detailBean=null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        StateBarUtils.addStatusViewWithColor(this, getResources().getColor(R.color.red));
        setTopTxt("注册企业详情");
    }
    @Override
    public void initView() {
        super.initView();

        imageLoader = ImageLoader.getInstance();
        // The default company icon is used while loading, for an empty URI and on failure. RGB_565
        // stores 2 bytes per pixel instead of 4, which halves bitmap memory.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_company_default)
                .showImageForEmptyUri(R.mipmap.icon_company_default)
                .showImageOnFail(R.mipmap.icon_company_default)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ivLogo=(ImageView)findViewById(R.id.iv_logo);
        ivSuccess=(ImageView)findViewById(R.id.iv_success);
        ivFalit=(ImageView)findViewById(R.id.iv_falit);
        tvCompanyName=(TextView)findViewById(R.id.tv_company_name);
        tvXinyongCode=(TextView)findViewById(R.id.tv_xinyong_code);
        tvLinkman=(TextView)findViewById(R.id.tv_linkman);
        tvLinkTell=(TextView)findViewById(R.id.tv_link_tell);
        tvZhaoshangren=(TextView)findViewById(R.id.tv_zhaoshangren);
        tvCreateTime=(TextView)findViewById(R.id.tv_create_time);
        // Both buttons go to onClick, which chooses approve or reject by view id.
        tvJujue=(TextView)findViewById(R.id.tv_jujue); tvJujue.setOnClickListener(this);
        tvAgree=(TextView)findViewById(R.id.tv_agree); tvAgree.setOnClickListener(this);
        llOperator=(LinearLayout)findViewById(R.id.ll_operator);
    }

    @Override
    public void initData() {
        super.initData();
        // requestDataFromNet reads this field, so it must run after initData.
        companyid=ActivityUtil.getStringParam(this,0);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void requestDataFromNet() {
        super.requestDataFromNet();
        CompanyTask.getRegeditCompanyDetailLite(companyid, new ApiCallBack2<CompanyRegBean>() {
            @Override
            public void onMsgSuccess(final CompanyRegBean param) {
                super.onMsgSuccess(param);
                // A null detail leaves the screen as it was laid out.
                if(param!=null)
                {
                    detailBean=param;

                    imageLoader.displayImage(StringUtils.nullStrToEmpty(detailBean.getComlogo()), ivLogo, options);
                    tvCompanyName.setText(StringUtils.nullStrToEmpty(param.getFullname()));
                    tvXinyongCode.setText(StringUtils.nullStrToEmpty(param.getXinyongxaima()));
                    tvLinkman.setText(StringUtils.nullStrToEmpty(param.getRealname()));
                    tvLinkTell.setText(StringUtils.nullStrToEmpty(param.getTelephone()));
                    tvZhaoshangren.setText(StringUtils.nullStrToEmpty(param.getZhaoshanguser()));
                    tvCreateTime.setText(StringUtils.nullStrToEmpty(param.getCreatedate()));
                    // The action bar is hidden first, so that only case 0 can show it.
                    llOperator.setVisibility(View.GONE);
                    // Case 0 shows the action bar only when UserDao.getUserType() returns 0. Case
                    // 1 shows the success icon and case 2 the failure icon. Any other value shows
                    // none of them.
                    switch(param.getCheckstate())
                    {
                        case 0:
                            if(UserDao.getUserType()==0)
                            {
                                llOperator.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 1:
                            ivSuccess.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ivFalit.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_jujue){
            checkRequest(false);
        }
        else if(v.getId()==R.id.tv_agree){
            checkRequest(true);
        }
    }

    /**
     * Nothing is sent until the user presses the confirm button. Cancel only closes the dialog.
     */
    private void checkRequest(final boolean isagree)
    {
        final PromptDialog promptDialog = new PromptDialog(MGCompanyDetailActivity.this);
        PromptButton confirm=new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                // Sends 1 to approve and 2 to reject, the same values that requestDataFromNet maps
                // to the success and failure icons. On success the screen updates in place without
                // reloading.
                CompanyTask.checkCompany(isagree ? 1 : 2, companyid, new ApiCallBack2<Status>() {
                    @Override
                    public void onMsgSuccess(Status param) {
                        super.onMsgSuccess(param);
                        llOperator.setVisibility(View.GONE);
                        if(isagree){
                            ivSuccess.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            ivFalit.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
                // The dialog closes as soon as the request is sent, without waiting for its reply.
                promptDialog.dismiss();
            }
        });
        // Only the confirm button gets this color. The cancel button keeps the dialog's default.
        confirm.setTextColor(Color.parseColor("#ce0200"));
        promptDialog.showWarnAlert(isagree ? "您确定要通过该申请？" : "您确定要拒绝该申请？",
                new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        promptDialog.dismiss();
                    }
                }), confirm);
    }
}
