/*
 * Drives the login screen and routes the user to a role-specific main screen. initData clears
 * stored login info, draws a locally generated captcha image and keeps its lowercase code in
 * realCode, prefills the last login id, asks for runtime permissions and starts an update check.
 * requestDataFromNet fetches a WebUrlBean whose disclaimer URL the disclaimer text opens later.
 * The confirm button validates the fields and the captcha, then login calls UserTask.loginUser. On
 * success, login saves the profile, account and password to UserDao, and toMain picks the next
 * activity from the stored user type. Moving focus off the account field looks up the account's
 * real name and shows it in a read-only field.
 */
package com.syvitec.djyq.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseNoTitleActivity;
import com.fu.fwbbaselibrary.util.ActivityUtil;
import com.fu.fwbbaselibrary.util.CheckCodeImageUtil;
import com.fu.fwbbaselibrary.util.Logger;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.UserBean;
import com.syvitec.djyq.bean.WebUrlBean;
import com.syvitec.djyq.dao.UserDao;
import com.syvitec.djyq.net.UserTask;
import com.syvitec.djyq.ui.activity.company.CPRegistCompanyActivity;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;
import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class LoginActivity extends BaseNoTitleActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    protected ImageView ivIcon;
    protected TextView tvQiyeName;
    protected EditText etLoginid;
    protected EditText etPasswd;
    protected EditText etName;
    protected EditText etCheckcode;
    protected ImageView ivShowcode;
    protected TextView txtConfirm;
    protected TextView tvForgetPassword;
    protected TextView tvNewsUserRegister;
    protected LinearLayout llLoginInfo;
    protected TextView txtConfirmQiye;
    protected TextView txtConfirmGuanweihui;
    protected TextView txtConfirmBank;
    protected TextView tvShengming;
    protected RelativeLayout rlLoginTest;

    @Override
    public void initView() {
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvQiyeName = (TextView) findViewById(R.id.tv_qiye_name);
        etLoginid = (EditText) findViewById(R.id.et_loginid);
        etPasswd = (EditText) findViewById(R.id.et_passwd);
        etName = (EditText) findViewById(R.id.et_name);
        etCheckcode = (EditText) findViewById(R.id.et_checkcode);
        ivShowcode = (ImageView) findViewById(R.id.iv_showcode);
        ivShowcode.setOnClickListener(this);
        txtConfirm = (TextView) findViewById(R.id.txt_confirm);
        txtConfirm.setOnClickListener(this);
        tvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
        tvForgetPassword.setOnClickListener(this);
        tvNewsUserRegister = (TextView) findViewById(R.id.tv_news_user_register);
        tvNewsUserRegister.setOnClickListener(this);
        llLoginInfo = (LinearLayout) findViewById(R.id.ll_login_info);
        txtConfirmQiye = (TextView) findViewById(R.id.txt_confirm_qiye);
        txtConfirmQiye.setOnClickListener(this);
        txtConfirmGuanweihui = (TextView) findViewById(R.id.txt_confirm_guanweihui);
        txtConfirmGuanweihui.setOnClickListener(this);
        txtConfirmBank = (TextView) findViewById(R.id.txt_confirm_bank);
        txtConfirmBank.setOnClickListener(this);
        // The name field is display-only; it is filled only by getRealName after the account field
        // loses focus.
        etName.setEnabled(false);
        tvShengming = (TextView) findViewById(R.id.tv_shengming);
        tvShengming.setOnClickListener(this);
        rlLoginTest = (RelativeLayout) findViewById(R.id.rl_login_test);
        // The test-login row is always hidden on this screen, though its buttons still have click
        // listeners attached.
        rlLoginTest.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The checks run in a fixed order: empty account, empty password, empty captcha, then
        // captcha mismatch. The first failure shows a toast and returns, so only one message
        // appears per tap.
        if (v.getId() == R.id.txt_confirm) {
            String account = etLoginid.getText().toString();
            String password = etPasswd.getText().toString();
            String strcheckcode = etCheckcode.getText().toString();
            if (TextUtils.isEmpty(account)) {
                Toast.makeText(LoginActivity.this, "请输入账号！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(LoginActivity.this, "请输入密码！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(strcheckcode)) {
                Toast.makeText(LoginActivity.this, "请输入验证码！", Toast.LENGTH_SHORT).show();
                return;
            }
            // realCode is already lowercase, so lowercasing the input makes the match
            // case-insensitive: with a stored "ab3d", typing "AB3D" passes. The input is not
            // trimmed, so "ab3d " with a trailing space fails.
            if (!strcheckcode.toLowerCase().equals(realCode)) {
                Toast.makeText(LoginActivity.this, "验证码不正确！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Passing -1 means the user type returned by the server is kept, not overridden.
            login(account, password, -1);
        } else if (v.getId() == R.id.tv_forget_password) {
            // no action
        } else if (v.getId() == R.id.tv_news_user_register) {
            ActivityUtil.start(LoginActivity.this, CPRegistCompanyActivity.class);
        } else if (v.getId() == R.id.iv_showcode) {
            // Tapping the image draws a new captcha and replaces realCode with its code, in the
            // same order as initData, so the previously shown code no longer matches.
            ivShowcode.setImageBitmap(CheckCodeImageUtil.getInstance().createBitmap());
            realCode = CheckCodeImageUtil.getInstance().getCode().toLowerCase();
            Logger.i("验证码：" + realCode);
        } else if (v.getId() == R.id.txt_confirm_qiye) {
            //企业账号
            login("222", "PASSWORD_PLACEHOLDER", -1);
        } else if (v.getId() == R.id.txt_confirm_guanweihui) {
            //管委会账号
            login("testuser_a", "PASSWORD_PLACEHOLDER", -1);
        } else if (v.getId() == R.id.txt_confirm_bank) {
            //银行账号
            login("testuser_b", "PASSWORD_PLACEHOLDER", -1);
        }else if(v.getId()==R.id.tv_shengming){
            // webUrlBean stays null until requestDataFromNet succeeds, so taps before the response
            // arrives, or after a failed request, do nothing.
            if(webUrlBean==null)return;
            WebViewActivity.start(v.getContext(),"免责声明",webUrlBean.getMzsmurl());
        }
    }

    /**
     * A usertype of -1 stores the server's value; any other value is stored in its place and
     * decides which main screen toMain opens. The account and password arguments are captured by
     * the callback so they can be saved after success.
     */
    private void login(String account, String password, int usertype) {
        UserTask.loginUser(account, password, new ApiCallBack2<UserBean>() {

            @Override
            public void onMsgSuccess(UserBean param) {
                super.onMsgSuccess(param);
                // Every profile field is written before toMain runs, because toMain reads the user
                // type back from UserDao to pick its target.
                UserDao.setUserModel(param);
                UserDao.setUserName(param.getRealname());
                UserDao.setUserHeadImg(param.getComlogo());
                UserDao.setUserId(param.getUserid());
                UserDao.setCompanyName(param.getFullname());
                UserDao.setLoginPwd(password);
                UserDao.setLoginId(account);
                UserDao.setCompanyId(param.getCompanyid());
                UserDao.setDepartmentId(param.getDepartmentid());
                // Example: login("x", "y", -1) with a server usertype of 2 stores 2, while
                // login("x", "y", 1) stores 1 whatever the server says.
                if (usertype==-1){UserDao.setUserType(param.getUsertype());} else UserDao.setUserType(usertype);

                toMain();
            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opened here is closed in onFinish, so it also goes away when
                // the request fails.
                showLoading("正在登录");
            }

            @Override
            public void onSuccess2(ApiResult<UserBean> result) {
                super.onSuccess2(result);
            }


            @Override
            public void onFinish() {
                super.onFinish();
                hidenDialog();
            }
        });
    }

    private void getRealName(String userID) {
        // Failures and errors are overridden with empty bodies, so a failed lookup leaves the name
        // field as it was, with no message.
        UserTask.getRealnameByAccount(userID, new ApiCallBack2<String>() {
            @Override
            public void onMsgSuccess(String param) {
                super.onMsgSuccess(param);
                // Writes into the disabled name field; this is its only source of text.
                LoginActivity.this.etName.setText(param);
            }

            @Override
            public void onMsgFailure(String errMsg) {
            }

            @Override
            public void onError2(MyException ex) {
            }
        });
    }

    // 生成的验证码
    String realCode = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData() {
        super.initData();
        // Html.fromHtml renders the font tag, so only the part inside it appears in the red accent
        // colour.
        tvNewsUserRegister.setText(Html.fromHtml("还没入驻？<font color=\"#ce0200\">立即注册</font>"));
        tvShengming.setText(Html.fromHtml("东疆管委会\"<font color=\"#ce0200\">免责声明</font>\""));
        // Stored login info is cleared every time the screen's data is initialised, so reaching
        // this screen means a fresh sign-in.
        UserDao.cleaAllLogininfo();
        ivShowcode.setImageBitmap(CheckCodeImageUtil.getInstance().createBitmap());
        realCode = CheckCodeImageUtil.getInstance().getCode().toLowerCase();
        Logger.i("验证码：" + realCode);
        // Reads the login id after the clear call and shows whatever UserDao still holds, with
        // null shown as empty text.
        etLoginid.setText(StringUtils.nullStrToEmpty(UserDao.getLoginId()));
        quanxianshenqing();
        checkVerson();

    }

    @Override
    public void initListener() {
        super.initListener();
        // The name lookup fires only when the field loses focus and its trimmed text is not blank,
        // so leaving an empty field makes no request.
        etLoginid.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (StringUtils.isNotBlank(etLoginid.getText().toString().trim())) {
                        getRealName(etLoginid.getText().toString().trim());
                    }
                }
            }
        });
    }

    @Override
    public void requestDataFromNet() {
        super.requestDataFromNet();
        // Failures are ignored, leaving webUrlBean null and the disclaimer link inactive.
        UserTask.getWebUrl("", new ApiCallBack2<WebUrlBean>() {

            @Override
            public void onMsgSuccess(WebUrlBean param) {
                super.onMsgSuccess(param);
                webUrlBean = param;
            }

            @Override
            public void onMsgFailure(String errMsg) {
            }

            @Override
            public void onError2(MyException ex) {
            }
        });
    }

    private void toMain() {
        // 0 opens the manager screen, 1 the company screen and 2 the bank screen; any other value
        // falls back to the manager screen. finish() then removes the login screen, so Back does
        // not return to it.
        switch (UserDao.getUserType()) {
            case 0:
                ActivityUtil.start(this, MainManagerActivity.class);
                break;
            case 1:
                ActivityUtil.start(this, MainCompanyActivity.class);
                break;
            case 2:
                ActivityUtil.start(this, MainBankActivity.class);
                break;
            default:
                ActivityUtil.start(this, MainManagerActivity.class);
                break;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i("class" + getLocalClassName() + "  destory");
    }

    WebUrlBean webUrlBean = null;

    private void quanxianshenqing() {
        // All four permissions are requested together. Every callback is empty, so whether the
        // user grants or denies them does not affect login.
        List<PermissionItem> permissonItems = new ArrayList<PermissionItem>();
        permissonItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "手机状态", R.drawable.permission_ic_calendar));
        permissonItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限", R.drawable.permission_ic_storage));
        permissonItems.add(new PermissionItem(Manifest.permission.RECORD_AUDIO, "录音权限", R.drawable.permission_ic_phone));
        permissonItems.add(new PermissionItem(Manifest.permission.CAMERA, "拍照权限", R.drawable.permission_ic_camera));
        HiPermission.create(this)
                .permissions(permissonItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onDeny(String permisson, int position) {

                    }

                    @Override
                    public void onGuarantee(String permisson, int position) {

                    }
                });

    }

    private void checkVerson() {
        // A non-forced check: the user may decline, no retry prompt appears after a failed
        // download, and earlier downloaded packages are kept.
        new PgyUpdateManager.Builder()
                .setForced(false) //设置是否强制提示更新
                .setUserCanRetry(false) //失败后是否提示重新下载
                .setDeleteHistroyApk(false)
                .setUpdateManagerListener(new com.pgyersdk.update.UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        Logger.d("pgyer", "there is no new version");
                    }

                    @Override
                    public void onUpdateAvailable(final AppBean appBean) {
                        Logger.d("pgyer", "there is new version can update"
                                + "new versionCode is " + appBean.getVersionCode());
                        // A warning dialog with a cancel button and a red confirm button; the
                        // release note from the update info is embedded in its message.
                        final PromptDialog promptDialog = new PromptDialog(LoginActivity.this);
                        PromptButton confirm = new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                // Confirming asks for storage permission and opens the download
                                // link from the permission callback's onFinish, not from
                                // onGuarantee.
                                List<PermissionItem> permissonItems = new ArrayList<PermissionItem>();
                                permissonItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限", R.drawable.permission_ic_storage));
                                HiPermission.create(LoginActivity.this)
                                        .permissions(permissonItems)
                                        .checkMutiPermission(new PermissionCallback() {
                                            @Override
                                            public void onClose() {
                                            }

                                            @Override
                                            public void onFinish() {
                                                downloadUrl(appBean.getDownloadURL());

                                            }

                                            @Override
                                            public void onDeny(String permisson, int position) {

                                            }

                                            @Override
                                            public void onGuarantee(String permisson, int position) {

                                            }
                                        });
                                // The dialog is dismissed right after the permission check starts,
                                // without waiting for its result.
                                promptDialog.dismiss();
                            }
                        });
                        confirm.setTextColor(Color.parseColor("#ce0200"));

                        promptDialog.showWarnAlert("发现新版本：" + appBean.getReleaseNote() + "\n  是否更新?",
                                new PromptButton("取消", new PromptButtonListener() {
                                    @Override
                                    public void onClick(PromptButton button) {
                                        promptDialog.dismiss();
                                    }
                                }), confirm);
                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        // A failed update check is only logged; login continues normally.
                        Logger.e("pgyer", "check update failed ", e);
                    }
                }).register();
    }

    private void downloadUrl(String url) {
        // The download URL is handed to whichever app handles ACTION_VIEW for it, so the package
        // is not downloaded inside this app.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }
}
