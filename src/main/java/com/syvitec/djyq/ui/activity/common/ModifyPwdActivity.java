/*
 * Lets the user change their password by entering the old one and the new one twice. onCreate sets
 * the layout and then calls initView, which binds the three fields and the confirm button to this
 * activity's onClick. On confirm, onClick checks the inputs locally and sends
 * UserTask.modifyPassword only when they pass. A loading dialog covers the request, and a success
 * message is shown before the screen closes.
 */
package com.syvitec.djyq.ui.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fu.fwbbaselibrary.bean.Status;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.ui.BaseTitleActivity;
import com.syvitec.djyq.R;
import com.syvitec.djyq.net.UserTask;
import com.syvitec.djyq.utils.StateBarUtils;

public class ModifyPwdActivity extends BaseTitleActivity implements View.OnClickListener {
    protected EditText etOldPasswd;
    protected EditText etNewPasswd;
    protected EditText etNewPasswd2;
    protected TextView txtConfirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // The layout must be set before initView() below, because initView's findViewById lookups
         // depend on it.
         super.setContentView(R.layout.activity_modify_pwd);
        StateBarUtils.addStatusViewWithColor(this, getResources().getColor(R.color.red));
        setTopTxt("修改密码");
        // initView is called directly here so the fields and the click listener are bound before
        // any click can occur.
        initView();
    }

    @Override
    public void onClick(View view) {
        int viewid = view.getId();
        switch (viewid){
            case R.id.txt_confirm:
                String oldpasswd = etOldPasswd.getText().toString();
                String newpasswd = etNewPasswd.getText().toString();
                String newpwd2 = etNewPasswd2.getText().toString();

                // The checks run in this order: old password, new password, confirmation must each
                // be non-empty, then length, then match. Each check stops at its first failure
                // with a toast.
                if(TextUtils.isEmpty(oldpasswd)){
                    Toast.makeText(ModifyPwdActivity.this, "请输入旧密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(newpasswd)){
                    Toast.makeText(ModifyPwdActivity.this, "请输入新密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(newpwd2)){
                    Toast.makeText(ModifyPwdActivity.this, "请输入确认密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
//                验证新密码为6-16位且两次输入一致
                if(newpasswd.length()>=6&&newpasswd.length()<= 16){
                    // The match is checked only after the length passes. For example, "abc" in
                    // both fields reports the length error, while "abcdef" with "abcdeg" reports
                    // the mismatch.
                    if(!newpasswd.equals(newpwd2)){
                        Toast.makeText(ModifyPwdActivity.this, "确认密码与新密码不一致，请重新输入！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else {
                    // Reached when the new password is outside 6 to 16 characters inclusive, for
                    // example 5 or 17. Only the length is examined here.
                    Toast.makeText(ModifyPwdActivity.this, "密码为6-16位字母/数字！", Toast.LENGTH_SHORT).show();
                    return;
                }

//              调取修改密码接口
                UserTask.modifyPassword(oldpasswd, newpasswd, new ApiCallBack2<Status>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the dialog that showLoading opened in onStart.
                        hidenDialog();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("正在提交");
                    }

                    @Override
                    public void onMsgSuccess(Status param) {
                        super.onMsgSuccess(param);
                        // On success the message is shown and then the activity finishes,
                        // returning to the previous screen.
                        showSuccess("密码修改成功");
                        finish();
                    }
                });

                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        etOldPasswd = (EditText)findViewById(R.id.et_old_passwd);
        etNewPasswd = (EditText)findViewById(R.id.et_new_passwd);
        etNewPasswd2 = (EditText)findViewById(R.id.et_new_passwd_2);
        txtConfirm = (TextView)findViewById(R.id.txt_confirm);
        // Clicks on the confirm button go to onClick, which acts only on the txt_confirm id.
        txtConfirm.setOnClickListener(this);
    }


    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void requestDataFromNet() {
        super.requestDataFromNet();

    }
}
