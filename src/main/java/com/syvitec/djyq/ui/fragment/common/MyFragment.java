/*
 * Builds the personal-centre page, whose visible rows, labels and placeholder head image depend on
 * UserDao.getUserType. initData fills the name, user name, version and head image from UserDao.
 * requestDataFromNet caches a WebUrlBean whose URL the my-info row opens in WebViewActivity.
 * onClick sends each row to an activity, the exit dialog or a PgyUpdateManager check. A confirmed
 * update asks for storage permission via HiPermission and then hands the download URL to an
 * ACTION_VIEW intent.
 */
package com.syvitec.djyq.ui.fragment.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.ui.BaseFragment;
import com.fu.fwbbaselibrary.util.ActivityUtil;
import com.fu.fwbbaselibrary.util.Logger;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.WebUrlBean;
import com.syvitec.djyq.dao.UserDao;
import com.syvitec.djyq.net.UserTask;
import com.syvitec.djyq.ui.activity.WebViewActivity;
import com.syvitec.djyq.ui.activity.common.ModifyPwdActivity;
import com.syvitec.djyq.ui.activity.common.NewestChatListActivity;
import com.syvitec.djyq.ui.activity.company.CPRongZiRequestActivity;
import com.syvitec.djyq.ui.activity.manager.MGRegistCompanyCheckActivity;
import com.syvitec.djyq.ui.activity.manager.MGRongZiActivity;
import com.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;
import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    protected View rootView;
    protected RoundedImageView ivRoundHead;
    protected TextView tvName;
    protected ImageView ivExit;
    protected RelativeLayout rlXiugaimima;
    protected RelativeLayout rlRongzishenhe;
    protected TextView tvWodexinxi;
    protected RelativeLayout rlRongzixuqiu;
    protected RelativeLayout rlMyXinxi;
    protected RelativeLayout rlMyMsg;
    protected RelativeLayout rlVersion;
    protected TextView tvVersion;
    protected RelativeLayout rlLianxiwomen;
    protected RelativeLayout rl_zhuceshenhe;
    protected TextView tv_username;

    /**
     * Stays null until getWebUrl succeeds. While it is null, tapping the my-info row does nothing.
     */
    WebUrlBean webUrlBean = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personcenter;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        rootView = view;
        ivRoundHead = (RoundedImageView) rootView.findViewById(R.id.iv_round_head);
        ivRoundHead.setOnClickListener(this);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        ivExit = (ImageView) rootView.findViewById(R.id.iv_exit);
        rlXiugaimima = (RelativeLayout) rootView.findViewById(R.id.rl_xiugaimima);
        rlXiugaimima.setOnClickListener(this);
        rlRongzishenhe = (RelativeLayout) rootView.findViewById(R.id.rl_rongzishenhe);
        rlRongzishenhe.setOnClickListener(this);
        rlRongzixuqiu = (RelativeLayout) rootView.findViewById(R.id.rl_rongzixuqiu);
        rlRongzixuqiu.setOnClickListener(this);
        rlMyXinxi = (RelativeLayout) rootView.findViewById(R.id.rl_my_xinxi);
        rlMyXinxi.setOnClickListener(this);
        rlMyMsg = (RelativeLayout) rootView.findViewById(R.id.rl_my_msg);
        rlMyMsg.setOnClickListener(this);
        ivExit.setOnClickListener(this);
        tvWodexinxi = (TextView) rootView.findViewById(R.id.tv_wodexinxi);
        rlVersion = (RelativeLayout) rootView.findViewById(R.id.rl_version);
        rlVersion.setOnClickListener(this);
        tvVersion = (TextView) rootView.findViewById(R.id.tv_version);
        tv_username = (TextView) rootView.findViewById(R.id.tv_username);
        rlLianxiwomen = (RelativeLayout) rootView.findViewById(R.id.rl_lianxiwomen);
        rlLianxiwomen.setOnClickListener(this);
        rl_zhuceshenhe = (RelativeLayout) rootView.findViewById(R.id.rl_zhuceshenhe);
        rl_zhuceshenhe.setOnClickListener(this);
        // initData uses imageLoader and options1, so initView must run before it.
        imageLoader = ImageLoader.getInstance();
        // Type 0 shows the registration-review and financing-review rows. Type 1 shows messages,
        // my info and financing needs. Type 2 shows messages, contact us and my info. Each type
        // also picks its own placeholder image. For any other value, options1 stays null and the
        // default row visibility from the layout is kept.
        switch (UserDao.getUserType()) {
            case 0:
                rl_zhuceshenhe.setVisibility(View.VISIBLE);
                rlMyMsg.setVisibility(View.GONE);
                rlLianxiwomen.setVisibility(View.GONE);
                rlRongzishenhe.setVisibility(View.VISIBLE);
                rlMyXinxi.setVisibility(View.GONE);
                rlRongzixuqiu.setVisibility(View.GONE);
                tvWodexinxi.setText("我的信息");
                // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, halving the memory of
                // each decoded head image.
                options1 = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.mipmap.app_icon)        //加载图片时的图片
                        .showImageForEmptyUri(R.mipmap.app_icon)    //没有图片资源时的图片
                        .showImageOnFail(R.mipmap.app_icon)            //加载失败时的图片
                        .cacheInMemory(true)                        //启用内存缓存
                        .cacheOnDisc(true)                            //启用外存缓存
                        .considerExifParams(true)                    //启用EXIF和JPEG图像格式
                        .bitmapConfig(Bitmap.Config.RGB_565)        //使用的图片解码类型
                        .build();                                    //完成配置

                break;
            case 1:
                rl_zhuceshenhe.setVisibility(View.GONE);
                rlMyMsg.setVisibility(View.VISIBLE);
                rlLianxiwomen.setVisibility(View.GONE);
                rlRongzishenhe.setVisibility(View.GONE);
                rlMyXinxi.setVisibility(View.VISIBLE);
                rlRongzixuqiu.setVisibility(View.VISIBLE);
                tvWodexinxi.setText("我的信息");
                options1 = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.mipmap.icon_company_default)        //加载图片时的图片
                        .showImageForEmptyUri(R.mipmap.icon_company_default)    //没有图片资源时的图片
                        .showImageOnFail(R.mipmap.icon_company_default)            //加载失败时的图片
                        .cacheInMemory(true)                        //启用内存缓存
                        .cacheOnDisc(true)                            //启用外存缓存
                        .considerExifParams(true)                    //启用EXIF和JPEG图像格式
                        .bitmapConfig(Bitmap.Config.RGB_565)        //使用的图片解码类型
                        .build();                                    //完成配置
                break;
            case 2:
                rl_zhuceshenhe.setVisibility(View.GONE);
                rlMyMsg.setVisibility(View.VISIBLE);
                rlLianxiwomen.setVisibility(View.VISIBLE);
                rlRongzishenhe.setVisibility(View.GONE);
                rlMyXinxi.setVisibility(View.VISIBLE);
                rlRongzixuqiu.setVisibility(View.GONE);
                tvWodexinxi.setText("我的信息");
                options1 = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.mipmap.icon_bank_small)        //加载图片时的图片
                        .showImageForEmptyUri(R.mipmap.icon_bank_small)    //没有图片资源时的图片
                        .showImageOnFail(R.mipmap.icon_bank_small)            //加载失败时的图片
                        .cacheInMemory(true)                        //启用内存缓存
                        .cacheOnDisc(true)                            //启用外存缓存
                        .considerExifParams(true)                    //启用EXIF和JPEG图像格式
                        .bitmapConfig(Bitmap.Config.RGB_565)        //使用的图片解码类型
                        .build();
                break;
        }

    }
    /**
     * Declared after initView but assigned inside it. Both hold nothing before initView runs.
     */
    ImageLoader imageLoader;
    DisplayImageOptions options1;

    @Override
    public void initData() {
        super.initData();
        // Company name and user name come from locally stored login data, not from the network
        // request.
        tvName.setText(StringUtils.nullStrToEmpty(UserDao.getCompanyName()));
        tv_username.setText(StringUtils.nullStrToEmpty(UserDao.getUserName()));
        // For example, versionName 1.2.0 is shown as V1.2.0.
        tvVersion.setText(getVersion());

        // options1 supplies the type-specific placeholder while loading, for an empty URL and on
        // failure.
        imageLoader.displayImage(StringUtils.nullStrToEmpty(UserDao.getUserHeadImg()), ivRoundHead, options1);
    }

    @Override
    public void requestDataFromNet() {
        super.requestDataFromNet();
        // Both failure callbacks are empty, so a failed request shows no message and leaves
        // webUrlBean null.
        UserTask.getWebUrl(UserDao.getUserId(), new ApiCallBack2<WebUrlBean>() {
            @Override
            public void onMsgFailure(String errMsg) {
            }

            @Override
            public void onMsgSuccess(WebUrlBean param) {
                super.onMsgSuccess(param);
                // Only cached here. Nothing is displayed until the my-info row is tapped.
                webUrlBean = param;
            }

            @Override
            public void onError2(MyException ex) {
            }
        });

    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_round_head) {//修改头像

        } else if (view.getId() == R.id.iv_exit) {//退出系统

            exitSystem();

        } else if (view.getId() == R.id.rl_xiugaimima) {//修改密码

            ActivityUtil.start(getActivity(), ModifyPwdActivity.class);

        } else if (view.getId() == R.id.rl_zhuceshenhe) { //注册申请 （上报注册申请）

            // Opens the registration-review screen with argument 1.
            ActivityUtil.start(getActivity(), MGRegistCompanyCheckActivity.class, 1);

        } else if (view.getId() == R.id.rl_rongzixuqiu) {//融资需求

            ActivityUtil.start(getActivity(), CPRongZiRequestActivity.class);

        } else if (view.getId() == R.id.rl_my_xinxi) {//我的信息
            // Guards against a tap that arrives before getWebUrl has succeeded.
            if (webUrlBean != null) {
                WebViewActivity.start(getActivity(), "我的信息", webUrlBean.getMyinfourl());
            }

        } else if (view.getId() == R.id.rl_my_msg) {//我的消息

            ActivityUtil.start(getActivity(), NewestChatListActivity.class);

        } else if (view.getId() == R.id.rl_version) { //检查版本

            checkVerson();

        } else if (view.getId() == R.id.rl_lianxiwomen) { //联系我们

        } else if (view.getId() == R.id.rl_rongzishenhe) {
            //融资申请
            ActivityUtil.start(getActivity(), MGRongZiActivity.class, 1);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Shows a confirm/cancel warning. Cancel only closes the dialog. Confirm clears all stored
     * login data through UserDao and finishes the host activity.
     */
    public void exitSystem() {

        final PromptDialog promptDialog = new PromptDialog(getActivity());
        PromptButton yes = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                promptDialog.dismiss();
                // Login data is cleared before the activity finishes.
                UserDao.cleaAllLogininfo();
                getActivity().finish();
            }
        });
        // Colours the confirm button red to mark the destructive choice.
        yes.setTextColor(Color.parseColor("#ce0200"));

        promptDialog.showWarnAlert("您确定要退出系统？", new PromptButton("取消", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                promptDialog.dismiss();
            }
        }), yes);
    }

    /***
     * 获取当前版本号
     */
    public String getVersion() {
        // Returned unchanged if the package lookup throws, for example when getActivity() is null.
        String version = "无";
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            String str = info.versionName;
            version = "V" + str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * Starts a non-forced update check that keeps earlier downloaded APKs. register() begins the
     * check and results arrive in the listener. No update gives a toast, an available update gives
     * a confirm dialog with the release note, and a failed check is only logged.
     */
    private void checkVerson() {
        new PgyUpdateManager.Builder()
                .setForced(false)                //设置是否强制更新,非自定义回调更新接口此方法有用
                .setUserCanRetry(false)         //失败后是否提示重新下载，非自定义下载 apk 回调此方法有用
                .setDeleteHistroyApk(false)     // 检查更新前是否删除本地历史 Apk
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        //没有更新是回调此方法
                        PopupUtil.toast("当前为最新版本");
                        Logger.d("pgyer", "there is no new version");
                    }

                    @Override
                    public void onUpdateAvailable(final AppBean appBean) {
                        // Logs the version code offered by the update service before asking the
                        // user.
                        Logger.d("pgyer", "there is new version can updatenew"
                                + " versionCode is " + appBean.getVersionCode());


                        // Built the same way as the exit dialog, with a red confirm button and a
                        // cancel button that only dismisses.
                        final PromptDialog promptDialog = new PromptDialog(getActivity());
                        PromptButton yes = new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {

                                // 使用链式调用 动态配置
                                List<PermissionItem> permissonItems = new ArrayList<PermissionItem>();
                                // Only write access to external storage is requested, with the
                                // label and icon HiPermission shows in its prompt.
                                permissonItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限", R.drawable.permission_ic_storage));

                                HiPermission.create(getActivity())
                                        .permissions(permissonItems)
                                        .checkMutiPermission(new PermissionCallback() {
                                            @Override
                                            public void onClose() {
                                            }

                                            @Override
                                            public void onFinish() {
                                                // The download starts only when the permission flow
                                                // finishes. onClose, onDeny and onGuarantee do
                                                // nothing.
                                                downloadUrl(appBean.getDownloadURL());
                                            }

                                            @Override
                                            public void onDeny(String permisson, int position) {
                                            }

                                            @Override
                                            public void onGuarantee(String permisson, int position) {
                                            }
                                        });


                                //下载apk：权限流程完成后在 onFinish 中开始
                                promptDialog.dismiss();
                            }
                        });
                        yes.setTextColor(Color.parseColor("#ce0200"));

                        // The release note is inserted into the prompt text, with the question on
                        // the next line.
                        promptDialog.showWarnAlert("发现新版本："+appBean.getReleaseNote()+"\n  是否更新?", new PromptButton("取消", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                promptDialog.dismiss();
                            }
                        }), yes);
                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        //更新检测失败回调
                        Logger.e("pgyer", "check update failed ", e);
                    }
                })
                .register();

    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW. startActivity throws
     * ActivityNotFoundException if no installed app can handle it.
     */
    private void downloadUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Uri.parse does not validate, so a null URL from the update data would throw here.
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }
}
