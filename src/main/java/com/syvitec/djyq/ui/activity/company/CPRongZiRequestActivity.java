/*
 * Shows a form for publishing a company financing request, checks seven fields for blank input in
 * a fixed order, and sends them through CompanyTask.publishRequest together with the current user
 * id from UserDao. The title-bar button set up in initListener starts the validation. Only when
 * every check passes does regeditSubmit run, which shows a loading dialog while the request is in
 * flight and closes the screen after a success message. Failure callbacks are left to
 * ApiCallBack2's defaults.
 */
package com.syvitec.djyq.ui.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.bean.Status;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseTitleActivity;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.param.RongZiParamBean;
import com.syvitec.djyq.dao.UserDao;
import com.syvitec.djyq.net.CompanyTask;
import com.syvitec.djyq.utils.StateBarUtils;

public class CPRongZiRequestActivity extends BaseTitleActivity implements View.OnClickListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_rongzi_request);
        StateBarUtils.addStatusViewWithColor(this, getResources().getColor(R.color.red));
        setTopTxt("企业需求发布");

        // Binds the edit fields once the layout is inflated, because findViewById needs
        // setContentView to have run.
        initView();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void initView() {
        super.initView();
        edtTitle = (EditText)findViewById(R.id.edt_title);
        edtReason = (EditText)findViewById(R.id.edt_reason);
        edtZijin = (EditText)findViewById(R.id.edt_zijin);
        edtDesc = (EditText)findViewById(R.id.edt_desc);
        edtGuimo = (EditText)findViewById(R.id.edt_guimo);
        edtBankType = (EditText)findViewById(R.id.edt_bank_type);
        edtBankNum = (EditText)findViewById(R.id.edt_bank_num);
    }

    @Override
    public void initListener() {
        super.initListener();
        setRightTxt("发布",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first blank field is reported; each check uses trimmed text, so a field
                // holding only spaces counts as empty.
                if(StringUtils.isBlank(edtTitle.getText().toString().trim())){
                    PopupUtil.toast("请输入需求标题");
                }else if(StringUtils.isBlank(edtGuimo.getText().toString().trim())){
                    PopupUtil.toast("请输入企业规模");
                }else if(StringUtils.isBlank(edtBankType.getText().toString().trim())){
                    PopupUtil.toast("请输入银行种类");
                }else if(StringUtils.isBlank(edtReason.getText().toString().trim())){
                    PopupUtil.toast("请输入融资原因");
                }else if(StringUtils.isBlank(edtZijin.getText().toString().trim())){
                    PopupUtil.toast("请输入到位资金");
                }else if(StringUtils.isBlank(edtBankNum.getText().toString().trim())){
                    PopupUtil.toast("请输入合作银行数量");
                }else if(StringUtils.isBlank(edtDesc.getText().toString().trim())){
                    PopupUtil.toast("请输入描述");
                }else {
                    regeditSubmit();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void requestDataFromNet() {
        super.requestDataFromNet();
    }
    @Override
    public void onClick(View v) {
    }

    /**
     * Sends the untrimmed text of every field. Funds and bank count are sent as strings, with no
     * numeric check beyond being non-blank.
     */
    private void regeditSubmit(){
        RongZiParamBean param = new RongZiParamBean();
        param.setUserid(UserDao.getUserId());
        param.setTitle(edtTitle.getText().toString());

        param.setFunds(edtZijin.getText().toString());
        param.setReason(edtReason.getText().toString());
        param.setRequiredesc(edtDesc.getText().toString());
        param.setCompanysize(edtGuimo.getText().toString());
        param.setBanktype(edtBankType.getText().toString());
        param.setOperativebanknum(edtBankNum.getText().toString());
        // The loading dialog opens in onStart and closes in onFinish, so it is dismissed whether
        // the request succeeds or fails; only onMsgSuccess shows a message and closes the screen.
        CompanyTask.publishRequest(param, new ApiCallBack2<Status>() {
            @Override
            public void onSuccess2(ApiResult<Status> result) {
                super.onSuccess2(result);
            }

            @Override
            public void onMsgFailure(String msg) {
                super.onMsgFailure(msg);
            }

            @Override
            public void onMsgSuccess(Status data) {
                super.onMsgSuccess(data);
                PopupUtil.toast("发布成功，请等待审核！");
                CPRongZiRequestActivity.this.finish();
            }

            @Override
            public void onError2(MyException ex) {
                super.onError2(ex);
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading("正在提交");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hidenDialog();
            }

            @Override
            public void onSuccess(ApiResult<Status> result) {
                super.onSuccess(result);
            }
        });
    }

    protected EditText edtTitle;
    protected EditText edtGuimo;
    protected EditText edtBankType;
    protected EditText edtReason;
    protected EditText edtZijin;
    protected EditText edtBankNum;
    protected EditText edtDesc;

}
