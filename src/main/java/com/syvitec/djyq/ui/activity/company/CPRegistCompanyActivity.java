/*
 * Collects a company's registration details, lets the user pick a logo from the camera or the
 * gallery, and submits the form through UserTask.regeditUser. Tapping the round picture opens an
 * action sheet, and both picture sources come back through onActivityResult as a file path passed
 * to sendPicture. sendPicture previews the image, compresses a copy into the cache folder and
 * uploads it, storing the returned URL in headpicurl. Tapping the recruiter field opens a picker
 * with request code 1000, whose result fills zhaoShangUserBean. The title-bar submit button
 * validates the fields in order and then calls regeditSubmit, which reads headpicurl and
 * zhaoShangUserBean as they are at that moment, so before any upload succeeds the logo is the
 * empty string.
 */
package com.syvitec.djyq.ui.activity.company;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fu.fwbbaselibrary.app.AppConstants;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.bean.Status;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseTitleActivity;
import com.fu.fwbbaselibrary.util.ActivityUtil;
import com.fu.fwbbaselibrary.util.ImageUtils;
import com.fu.fwbbaselibrary.util.Logger;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.ImageResult;
import com.syvitec.djyq.bean.ZhaoShangUserBean;
import com.syvitec.djyq.bean.param.RegisterUserParam;
import com.syvitec.djyq.dao.UserDao;
import com.syvitec.djyq.net.UserTask;
import com.syvitec.djyq.utils.StateBarUtils;
import com.syvitec.djyq.utils.chat.CommonUtils;
import com.roundedimageview.RoundedImageView;

import java.io.File;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class CPRegistCompanyActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Request code for the camera capture intent, matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_CAMERA = 18;
    /**
     * Request code for the gallery pick intent, matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_LOCAL = 19;
    /**
     * Set by selectPicFromCamera before the camera starts and read back in onActivityResult,
     * because the capture intent writes to this file instead of returning the image in its result
     * data.
     */
    private File cameraFile;//相机图片保存路径

    /**
     * URL returned by the logo upload in sendPicture and sent as comlogo; it stays empty until an
     * upload succeeds, and a later upload overwrites it.
     */
    String headpicurl = "";

    /**
     * Recruiter returned by the picker; it stays null until a result with code 1000 arrives, and
     * regeditSubmit reads its user id.
     */
    ZhaoShangUserBean zhaoShangUserBean = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_compy_regedit);
        StateBarUtils.addStatusViewWithColor(this, getResources().getColor(R.color.red));
        setTopTxt("注册信息");

        // Runs before any camera launch, so the VM policy is already in place when the file URI
        // from selectPicFromCamera is handed to the camera.
        initPhotoError();

        imageLoader = ImageLoader.getInstance();
        // Used only by sendPicture for the local preview; the app icon stands in while loading,
        // for an empty URI and on failure, and RGB_565 stores 2 bytes per pixel instead of
        // ARGB_8888's 4.
        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.app_icon)
                .showImageForEmptyUri(R.mipmap.app_icon)
                .showImageOnFail(R.mipmap.app_icon)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored entirely, so cameraFile may name a file the camera never
        // wrote.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA: // 发送照片
                    // The existence check confirms that the camera actually wrote the output file
                    // before it is previewed and uploaded.
                    if (cameraFile != null && cameraFile.exists()) {
                        sendPicture(cameraFile.getAbsolutePath());
                    }
                    break;
                case REQUEST_CODE_LOCAL: // 发送本地图片
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            sendPicByUri(selectedImage);
                        }
                    }
                    break;
                // Matches the code passed by onClick for the recruiter field; the picker returns
                // the chosen bean in the "zhaoshangren" extra, and its real name is shown in the
                // field.
                case 1000:
                    zhaoShangUserBean = (ZhaoShangUserBean)data.getSerializableExtra("zhaoshangren");
                    tvZhaoshangren.setText(zhaoShangUserBean.getRealname());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Binds the form fields; only the recruiter field and the round picture get click
        // listeners, and both route to onClick.
        edtCompanyName = (EditText)findViewById(R.id.edt_company_name);
        edtXinyongCode = (EditText)findViewById(R.id.edt_xinyong_code);
        edtLinkman = (EditText)findViewById(R.id.edt_linkman);
        edtLinkTell = (EditText)findViewById(R.id.edt_link_tell);
        tvZhaoshangren = (TextView)findViewById(R.id.tv_zhaoshangren);
        tvZhaoshangren.setOnClickListener(this);
        edtAccount = (EditText)findViewById(R.id.edt_account);
        edtPwd = (EditText)findViewById(R.id.edt_pwd);
        edtPwd2 = (EditText)findViewById(R.id.edt_pwd2);
        ivRoundPic = (RoundedImageView)findViewById(R.id.iv_round_pic);
        ivRoundPic.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        setRightTxt("提交",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order and only the first failure is toasted. The
                // passwords are compared as typed, as regeditSubmit sends them.
                if(StringUtils.isBlank(edtAccount.getText().toString().trim())){
                    PopupUtil.toast("请输入用户名");
                }else if(StringUtils.isBlank(edtPwd.getText().toString().trim())){
                    PopupUtil.toast("请输入密码");
                }else if(StringUtils.isBlank(edtPwd2.getText().toString().trim())){
                    PopupUtil.toast("请输入确认密码");
                }else if(!edtPwd2.getText().toString().equals(edtPwd.getText().toString())){
                    PopupUtil.toast("两次密码不一致，请重新输入");
                }else if(StringUtils.isBlank(edtCompanyName.getText().toString().trim())){
                    PopupUtil.toast("请输入企业名称");
                }else if(StringUtils.isBlank(edtXinyongCode.getText().toString().trim())){
                    PopupUtil.toast("请输入统一社会信用代码");
                }else if(StringUtils.isBlank(edtLinkman.getText().toString().trim())){
                    PopupUtil.toast("请输入联系人");
                }else if(StringUtils.isBlank(edtLinkTell.getText().toString().trim())){
                    PopupUtil.toast("请输入联系电话");
                }else if(StringUtils.isBlank(tvZhaoshangren.getText().toString().trim())){
                    PopupUtil.toast("请选择招商人员");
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
    /**
     * Dispatches taps by view id: the recruiter field opens the picker for a result, and the round
     * picture opens the photo source sheet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_logo:


                break;
            case R.id.tv_zhaoshangren:
                ActivityUtil.startForResult(CPRegistCompanyActivity.this, CPZhaoShangUserSelectActivity.class, 1000);
                break;
            case R.id.iv_round_pic:
                showActionSheet();
                break;
        }
    }

    /**
     * Sends the raw field text, not the trimmed text used by the blank checks, so surrounding
     * spaces reach the server; the loading dialog is shown in onStart and hidden in onFinish, and
     * only onMsgSuccess shows a message and closes the screen, leaving the other callbacks to
     * ApiCallBack2's defaults.
     */
    private void regeditSubmit(){
        RegisterUserParam param = new RegisterUserParam();
        param.setComlogo(StringUtils.nullStrToEmpty(headpicurl));
        param.setAccount(edtAccount.getText().toString());
        param.setPassword(edtPwd.getText().toString());
        param.setFullname(edtCompanyName.getText().toString());
        param.setXinyongdaima(edtXinyongCode.getText().toString());
        param.setRealname(edtLinkman.getText().toString());
        param.setTelephone(edtLinkTell.getText().toString());
        // Relies on zhaoShangUserBean having been set by the picker result, since the validation
        // looked only at the recruiter field's text.
        param.setZhaoshanguserid(zhaoShangUserBean.getUserid());
        UserTask.regeditUser(param, new ApiCallBack2<Status>() {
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
                PopupUtil.toast("注册成功，请等待审核！");
                CPRegistCompanyActivity.this.finish();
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

    DisplayImageOptions options1;
    ImageLoader imageLoader;
    protected EditText edtCompanyName;
    protected EditText edtXinyongCode;
    protected EditText edtLinkman;
    protected EditText edtLinkTell;
    protected TextView tvZhaoshangren;
    protected EditText edtAccount;
    protected EditText edtPwd;
    protected EditText edtPwd2;
    protected RoundedImageView ivRoundPic;



    /**
     * Installs a VM policy built from a fresh builder, which replaces any earlier policy, so
     * StrictMode does not flag the file URI passed to the camera.
     */
    private void initPhotoError() {
        //  这里是处理android 7.0以上拍照裁剪异常的处理方法
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * 照相获取图片
     */
    public void selectPicFromCamera() {
        // Without external storage there is nowhere to save the capture, so the user is told and
        // nothing is launched.
        if (!CommonUtils.isExitsSdcard()) {
            String st = "SD卡不存在，不能拍照";
            Toast.makeText(getApplicationContext(), st, Toast.LENGTH_LONG).show();
            return;
        }
        // 用默认URL保存照片
        cameraFile = new File(AppConstants.SDFILE_IMAGE_PATH, UserDao.getUserId() + System.currentTimeMillis() + ".jpg");
        // Creates the target folder so the camera app can write into it.
        cameraFile.getParentFile().mkdirs();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageCaptureUri = Uri.fromFile(cameraFile);

        startActivityForResult(intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCaptureUri),
                REQUEST_CODE_CAMERA);

    }


    /**
     * 选择本地图片
     */
    public void selectPicFromLocal() {
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * 发送图片
     */
    private void sendPicture(String filePath) {
        try {

            File file = new File(filePath);
            if (file.exists()) {
                imageLoader.displayImage("file://" + filePath, ivRoundPic, options1);

                //压缩后的图片保存到缓存目录，沿用原文件名
                File dir = new File(ImageUtils.CACHE_IMAGE_FILE_PATH);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The compressed copy keeps the source file's name, so choosing the same file
                // again overwrites the earlier copy.
                String imagePathAfterCompass = ImageUtils.CACHE_IMAGE_FILE_PATH + file.getName();
                Logger.i("Test", "图片地址imagePathAfterCompass：" + imagePathAfterCompass);

                File cacheFile = new File(imagePathAfterCompass);
                boolean compressed = ImageUtils.compressImageAndSaveToFile(filePath, cacheFile, 150);

                if (compressed) {
                    UserTask.sendPicture(imagePathAfterCompass, new ApiCallBack2<ImageResult>() {
                        @Override
                        public void onMsgSuccess(ImageResult data) {
                            super.onMsgSuccess(data);

                            // Runs asynchronously after the upload returns, so the URL is
                            // available only if it arrives before the user submits.
                            headpicurl = data.getImg();
                        }
                    });
                }
            }
        } catch (Exception e) {
            Logger.d("Test", e.getMessage());
        }
    }

    /**
     * Resolves a content URI to a file path through the media DATA column. When the query yields
     * no cursor, the URI's own path is tried as a file instead, which covers file URIs.
     */
    private void sendPicByUri(Uri selectedImage) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn,
                null, null, null);
        String st1 = "找不到图片";
        if (cursor != null) {
            // An empty cursor gives no path, which is reported like a missing one below.
            boolean found = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = found ? cursor.getString(columnIndex) : null;
            cursor.close();
            cursor = null;
            // A missing column value and the literal text "null" are both treated as not found.
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(this, st1, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendPicture(picturePath);
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, st1, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendPicture(file.getAbsolutePath());
        }
    }
    /**
     * Shows a bottom sheet with an empty title: 拍照 calls selectPicFromCamera, 图库 calls
     * selectPicFromLocal, and the cancel button has no listener.
     */
    private void showActionSheet() {
        PromptDialog promptDialog = new PromptDialog(this);

        PromptButton cancelButton = new PromptButton("取消", null);
        cancelButton.setTextColor(Color.parseColor("#0076ff"));

        promptDialog.showAlertSheet("", true,
                cancelButton,
                new PromptButton("拍照", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        selectPicFromCamera();
                    }
                }),
                new PromptButton("图库", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        selectPicFromLocal();
                    }
                }));

    }
}
