/*
 * Shows one registered company's details and lets the user approve or reject that registration.
 * initData reads the company id from the launch parameters. requestDataFromNet sends that id to
 * fetch a CompanyDetailBean, whose fields fill the text views and the logo. The reject and approve
 * buttons go through onClick into checkRequest, which asks for confirmation before sending the
 * decision for the same id. Every view, the image loader and its options are assigned in initView,
 * and the network callbacks write to them, so those callbacks depend on initView having run.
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
import com.syvitec.djyq.bean.manager.CompanyDetailBean;
import com.syvitec.djyq.net.CompanyTask;
import com.syvitec.djyq.utils.StateBarUtils;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * 我的企业详细信息
 */
public class MGMyCompanyDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    protected ImageView ivLogo;
    /**
     * Result stamps: ivSuccess is made visible after an approval succeeds and ivFalit after a
     * rejection succeeds; nothing here hides either one again.
     */
    protected ImageView ivSuccess;
    protected ImageView ivFalit;
    protected TextView tvUsername;
    protected TextView tvCompanyCode;
    protected TextView tvCompanyName;
    protected TextView tvXinyongCode;
    protected TextView tvFarenName;
    protected TextView tvRegeditMoney;
    protected TextView tvChengliTime;
    protected TextView tvBegintime;
    protected TextView tvEndTime;
    protected TextView tvRegeditDepartment;
    protected TextView tvRegeditAddress;
    protected TextView tvJingyingAddress;
    protected TextView tvFarenZhengjianType;
    protected TextView tvFarenZhengjianCode;
    protected TextView tvJingyangFanwei;
    protected TextView tvCreateTime;
    protected TextView tvCompanyDesc;
    protected TextView tvJujue;
    protected TextView tvAgree;
    protected LinearLayout llBottom;

    /**
     * Starts as an empty string and is replaced in initData; the detail request and the
     * approve/reject request each send whatever value it holds when they run.
     */
    String companyid = "";
    /**
     * Holds the last non-null detail response; a null response leaves the earlier value in place.
     */
    CompanyDetailBean detailBean = null;
    private ImageLoader imageLoader;
    /**
     * Built once in initView and reused for every logo load.
     */
    private DisplayImageOptions options;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_company_detail);
        StateBarUtils.addStatusViewWithColor(this, getResources().getColor(R.color.red));
        setTopTxt("注册企业详情");
    }

    @Override
    public void initView() {
        super.initView();
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        ivSuccess = (ImageView) findViewById(R.id.iv_success);
        ivFalit = (ImageView) findViewById(R.id.iv_falit);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        tvCompanyCode = (TextView) findViewById(R.id.tv_company_code);
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        tvXinyongCode = (TextView) findViewById(R.id.tv_xinyong_code);
        tvFarenName = (TextView) findViewById(R.id.tv_faren_name);
        tvRegeditMoney = (TextView) findViewById(R.id.tv_regedit_money);
        tvChengliTime = (TextView) findViewById(R.id.tv_chengli_time);
        tvBegintime = (TextView) findViewById(R.id.tv_begintime);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        tvRegeditDepartment = (TextView) findViewById(R.id.tv_regedit_department);
        tvRegeditAddress = (TextView) findViewById(R.id.tv_regedit_address);
        tvJingyingAddress = (TextView) findViewById(R.id.tv_jingying_address);
        tvFarenZhengjianType = (TextView) findViewById(R.id.tv_faren_zhengjian_type);
        tvFarenZhengjianCode = (TextView) findViewById(R.id.tv_faren_zhengjian_code);
        tvJingyangFanwei = (TextView) findViewById(R.id.tv_jingyang_fanwei);
        tvCreateTime = (TextView) findViewById(R.id.tv_create_time);
        tvCompanyDesc = (TextView) findViewById(R.id.tv_company_desc);
        tvJujue = (TextView) findViewById(R.id.tv_jujue);
        tvJujue.setOnClickListener(this);
        tvAgree = (TextView) findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(this);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);

        imageLoader = ImageLoader.getInstance();
        // One default company icon covers loading, an empty URI and a failed decode, so the logo
        // slot always shows something. RGB_565 stores 2 bytes per pixel instead of the 4 of
        // ARGB_8888, which halves the memory of the decoded bitmap but gives up transparency.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_company_default) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.icon_company_default)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.icon_company_default)     // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public void initData() {
        super.initData();
        // Takes launch parameter 0 as a string.
        companyid = ActivityUtil.getStringParam(this, 0);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void requestDataFromNet() {
        super.requestDataFromNet();
        // Only the success callback is overridden, so a failed request changes none of the views
        // here.
        CompanyTask.getRegeditCompanyDetail(companyid, new ApiCallBack2<CompanyDetailBean>() {
            @Override
            public void onMsgSuccess(CompanyDetailBean param) {
                super.onMsgSuccess(param);
                if (param != null) {
                    detailBean = param;
                    // Each field passes through StringUtils.nullStrToEmpty before display. The
                    // logo URI goes to the image loader, which falls back to the default icon as
                    // configured in initView.
                    imageLoader.displayImage(StringUtils.nullStrToEmpty(param.getComlogo()), ivLogo, options);
                    tvUsername.setText(StringUtils.nullStrToEmpty(param.getAccount()));
                    tvCompanyCode.setText(StringUtils.nullStrToEmpty(param.getCode()));
                    tvCompanyName.setText(StringUtils.nullStrToEmpty(param.getFullname()));
                    tvXinyongCode.setText(StringUtils.nullStrToEmpty(param.getXinyongdaima()));
                    tvFarenName.setText(StringUtils.nullStrToEmpty(param.getManager()));
                    tvRegeditMoney.setText(StringUtils.nullStrToEmpty(param.getYishijiaoziben()));
                    tvChengliTime.setText(StringUtils.nullStrToEmpty(param.getChengliriqi()));
                    tvBegintime.setText(StringUtils.nullStrToEmpty(param.getKaishiriqi()));
                    tvEndTime.setText(StringUtils.nullStrToEmpty(param.getJieshuriqi()));
                    tvRegeditDepartment.setText(StringUtils.nullStrToEmpty(param.getDengjijiguan()));
                    tvRegeditAddress.setText(StringUtils.nullStrToEmpty(param.getZhucedizhi()));
                    tvJingyingAddress.setText(StringUtils.nullStrToEmpty(param.getYingyedizhi()));
                    tvFarenZhengjianType.setText(StringUtils.nullStrToEmpty(param.getZhengjianleixing()));
                    tvFarenZhengjianCode.setText(StringUtils.nullStrToEmpty(param.getZhengjianhaoma()));
                    tvCompanyDesc.setText(StringUtils.nullStrToEmpty(param.getQiyejianshu()));
                    tvJingyangFanwei.setText(StringUtils.nullStrToEmpty(param.getJingyingfanwei()));
                    tvCreateTime.setText(StringUtils.nullStrToEmpty(param.getCreatedate()));

                    // Hides the bottom bar as soon as a non-null detail has been shown.
                    llBottom.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Tapping reject calls checkRequest(false), which later sends
        // status 2. Tapping approve calls checkRequest(true), which sends status 1.
        if (view.getId() == R.id.tv_jujue) {
            checkRequest(false);
        } else if (view.getId() == R.id.tv_agree) {
            checkRequest(true);
        }
    }

    /**
     * Builds a warning dialog with a cancel button and a confirm button. isagree selects both the
     * question text and the status code, and only the confirm button sends a request.
     */
    private void checkRequest(final boolean isagree) {
        final PromptDialog promptDialog = new PromptDialog(this);
        final PromptButton confirm = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                // 1 通过, 2 拒绝
                CompanyTask.checkCompany(isagree ? 1 : 2, companyid, new ApiCallBack2<Status>() {
                    // On success the bottom bar is hidden and exactly one stamp is shown, chosen
                    // by isagree. No failure override exists here, so a rejected request leaves
                    // the buttons and stamps as they were.
                    @Override
                    public void onMsgSuccess(Status param) {
                        super.onMsgSuccess(param);
                        llBottom.setVisibility(View.GONE);
                        if (isagree) {
                            ivSuccess.setVisibility(View.VISIBLE);
                        } else {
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
                // The dialog is dismissed as soon as checkCompany returns, not from inside its
                // callbacks.
                promptDialog.dismiss();
            }
        });
        // The confirm button gets its own text colour to set it apart from cancel, and it is
        // passed to showWarnAlert after the cancel button.
        confirm.setTextColor(Color.parseColor("#ce0200"));
        promptDialog.showWarnAlert(isagree ? "您确定要通过该申请？" : "您确定要拒绝该申请？", new PromptButton("取消", new PromptButtonListener() {

            @Override
            public void onClick(PromptButton button) {
                // Cancel only closes the dialog; no request is sent.
                promptDialog.dismiss();
            }
        }), confirm);
    }
}
