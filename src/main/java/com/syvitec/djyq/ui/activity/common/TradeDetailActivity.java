/*
 * Shows the details of one trade, identified by the string passed as launch parameter 0. initView
 * binds the text views and initData reads the trade id. requestDataFromNet sends that id to
 * JiaoYiTask.getTradeDetail, and on success it fills the views from the returned bean. Missing
 * strings become empty text, the two amounts get a 万元 suffix, and the two dates are formatted with
 * DateUtil.getDateWithTime.
 */
package com.syvitec.djyq.ui.activity.common;

import android.os.Bundle;
import android.widget.TextView;

import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.ui.BaseTitleActivity;
import com.fu.fwbbaselibrary.util.ActivityUtil;
import com.fu.fwbbaselibrary.util.DateUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.CompanyTradDetailBean;
import com.syvitec.djyq.net.JiaoYiTask;
import com.syvitec.djyq.utils.StateBarUtils;

public class TradeDetailActivity extends BaseTitleActivity {
    protected TextView tvProjectName;
    protected TextView tvBankName;
    protected TextView tvCompanyName;
    protected TextView tvJiaoyiMoney;
    protected TextView tvJiaoyiTime;
    protected TextView tvOperator;
    protected TextView tvOperatorTime;
    protected TextView tvMemo;
    protected TextView tvShouxinMoney;
    protected TextView tvDaikuanqixian;
    /**
     * Replaced in initData with launch parameter 0. requestDataFromNet reads it, so initData must
     * run first.
     */
    String tradeid = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoyi_record);
        StateBarUtils.addStatusViewWithColor(this, getResources().getColor(R.color.red));
        setTopTxt("交易详情");
    }

    @Override
    public void initView() {
        super.initView();
        tvProjectName = (TextView)findViewById(R.id.tv_project_name);
        tvBankName = (TextView)findViewById(R.id.tv_bank_name);
        tvCompanyName = (TextView)findViewById(R.id.tv_company_name);
        tvJiaoyiMoney = (TextView)findViewById(R.id.tv_jiaoyi_money);
        tvJiaoyiTime = (TextView)findViewById(R.id.tv_jiaoyi_time);
        tvOperator = (TextView)findViewById(R.id.tv_operator);
        tvOperatorTime = (TextView)findViewById(R.id.tv_operator_time);
        tvMemo = (TextView)findViewById(R.id.tv_memo);
        tvShouxinMoney = (TextView)findViewById(R.id.tv_shouxin_money);
        tvDaikuanqixian = (TextView)findViewById(R.id.tv_daikuanqixian);
    }


    @Override
    public void initData() {
        super.initData();
        tradeid = ActivityUtil.getStringParam(this, 0);
    }

    @Override
    public void initListener() {
        super.initListener();

    }

    @Override
    public void requestDataFromNet() {
        // The request uses whatever tradeid initData stored.
        super.requestDataFromNet();
//        请求交易详情数据
        JiaoYiTask.getTradeDetail(tradeid, new ApiCallBack2<CompanyTradDetailBean>() {
            @Override
            public void onMsgSuccess(CompanyTradDetailBean param) {
                super.onMsgSuccess(param);
                // A null bean leaves every view unchanged.
                if(param != null){
                    tvBankName.setText(StringUtils.nullStrToEmpty(param.getYinhang()));
                    tvCompanyName.setText(StringUtils.nullStrToEmpty(param.getQiye()));
                    // The amount is printed as is with the suffix, so an amount of 50 shows
                    // "50万元".
                    tvJiaoyiMoney.setText(String.valueOf(param.getAmount()) + "万元");
                    // Both trade date and operation date go through the same date-with-time
                    // formatter.
                    tvJiaoyiTime.setText(DateUtil.getDateWithTime(param.getTradedate()));
                    tvOperator.setText(StringUtils.nullStrToEmpty(param.getRealname()));
                    tvOperatorTime.setText(DateUtil.getDateWithTime((param.getOperatedate())));
                    tvMemo.setText(StringUtils.nullStrToEmpty(param.getTradedesc()));
                    tvShouxinMoney.setText(String.valueOf(param.getCreditamount()) + "万元");
                    // Credit period is shown as text, with null turned into empty like the other
                    // string fields.
                    tvDaikuanqixian.setText(StringUtils.nullStrToEmpty(param.getCreditperiod()));
                }

            }
        });


    }
}
