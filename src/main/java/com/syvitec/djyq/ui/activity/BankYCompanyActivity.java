/*
 * Lets the user write an invitation message to a company whose id and name come from the launching
 * intent (positional parameters 0 and 1), then sends it. The title bar's right-hand send text
 * checks that the message is not blank and calls regeditSubmit. That method sends the company id
 * and the trimmed text through BankTask.addBankComPair. On success it shows a toast, posts
 * YaoQingEvents(true) on the default EventBus so other screens can react, and closes the screen.
 * companyid is set in initView and only read when the message is sent.
 */
package com.syvitec.djyq.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fu.fwbbaselibrary.bean.Status;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.ui.BaseTitleActivity;
import com.fu.fwbbaselibrary.util.ActivityUtil;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.syvitec.djyq.R;
import com.syvitec.djyq.event.YaoQingEvents;
import com.syvitec.djyq.net.BankTask;
import com.syvitec.djyq.utils.StateBarUtils;

import de.greenrobot.event.EventBus;

public class BankYCompanyActivity extends BaseTitleActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_yaoqing);
        // Gives the status bar area a red background through a helper view, applied after the
        // content view is set.
        StateBarUtils.addStatusViewWithColor(this, getResources().getColor(R.color.red));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected TextView tvTitle;
    protected TextView tvName;
    protected EditText edtDesc;

    @Override
    public void initView() {
        super.initView();
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvName = (TextView) findViewById(R.id.tv_name);
        edtDesc = (EditText) findViewById(R.id.edt_desc);
        setTopTxt("填写邀请信息");
        // The company id is taken as-is, even if null, and passed straight to the server call;
        // only the name is null-guarded, and only for display.
        companyid = ActivityUtil.getStringParam(this, 0);
        companyname = ActivityUtil.getStringParam(this, 1);
        tvTitle.setText("受邀银企");
        tvName.setText((StringUtils.nullStrToEmpty(companyname)));
    }

    @Override
    public void initListener() {
        super.initListener();
        setRightTxt("发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming before isBlank rejects messages that are only whitespace. regeditSubmit
                // reads and trims the field again rather than receiving this value.
                if (StringUtils.isBlank(edtDesc.getText().toString().trim())) {
                    PopupUtil.toast("请填写邀请信息");
                } else regeditSubmit();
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
     * Package-private and filled only by initView; regeditSubmit depends on companyid being set by
     * then.
     */
    String companyid;
    String companyname;

    private void regeditSubmit() {

        // Only onMsgSuccess adds behaviour, so on a failed request the screen stays open with the
        // text intact and whatever ApiCallBack2 does by default applies.
        BankTask.addBankComPair(companyid, edtDesc.getText().toString().trim(), new ApiCallBack2<Status>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onMsgSuccess(Status param) {
                super.onMsgSuccess(param);
                PopupUtil.toast("邀请成功，请等待对方审核");
                // The event is posted before finish() so subscribers are told of the new
                // invitation while this screen is still closing.
                EventBus.getDefault().post(new YaoQingEvents(true));
                finish();
            }
        });
    }

}
