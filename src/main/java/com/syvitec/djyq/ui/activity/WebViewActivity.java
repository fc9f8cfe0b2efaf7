/*
 * Shows a web page inside a WebView and connects it to the app through a JavaScript bridge and URL
 * interception. The static start overloads put the page address, title, share details and flags
 * into Intent extras. initView reads those extras, configures the WebView and loads the page,
 * adding user and app query parameters through getUrl when isNeedAddToken is set. Pages call
 * jsInteractiveData to play a video, store share details or check login. MyWebViewClient cancels,
 * hands off or acts on special URLs, and back navigation pops titleStack alongside the WebView
 * history.
 */
package com.syvitec.djyq.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fu.fwbbaselibrary.app.AppConstants;
import com.fu.fwbbaselibrary.bean.JSMode;
import com.fu.fwbbaselibrary.ui.BaseTitleActivity;
import com.fu.fwbbaselibrary.util.GsonUtil;
import com.fu.fwbbaselibrary.util.Logger;
import com.fu.fwbbaselibrary.util.NetworkHelper;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.syvitec.djyq.R;
import com.syvitec.djyq.dao.UserDao;
import com.syvitec.djyq.utils.StateBarUtils;

import java.net.URLEncoder;
import java.util.Stack;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class WebViewActivity extends BaseTitleActivity {

    String url;
    WebView wv;

    /**
     * Holds one entry per onReceivedTitle callback; back navigation pops one entry for each
     * history step.
     */
    private Stack<String> titleStack;

    /**
     * Chooses whether the first load goes through getUrl or uses the raw URL; read from the Intent
     * in initView with a default of true.
     */
    boolean isNeedAddToken = true;
    boolean isShowShare = false;
    String imageUrl = "";
    String shareTitle = "";
    String shareContent = "";
    /**
     * Link used for sharing; always built by getUrl with isapp=false, so it carries isapp=0.
     */
    String shareUrl = "";
    int shareType = 0;
    String shareId = "";
    boolean afterShareReflash = false;
    String mytitle;

    /**
     * Plain launch: no share button, query parameters added, no refresh after sharing.
     */
    public static void start(final Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isShowShare", false);
        intent.putExtra("imageUrl", "");
        intent.putExtra("shareTitle", "");
        intent.putExtra("shareContent", "");
        intent.putExtra("isNeedAddToken", true);
        intent.putExtra("afterShareReflash", false);
        context.startActivity(intent);
    }

    /**
     * Same as the plain launch, but the caller picks whether parameters are added and the
     * refresh-after-share flag.
     */
    public static void start(final Context context, String title, String url, boolean isNeedAddToken, boolean afterShareReflash) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isShowShare", false);
        intent.putExtra("imageUrl", "");
        intent.putExtra("shareTitle", "");
        intent.putExtra("shareContent", "");
        intent.putExtra("isNeedAddToken", isNeedAddToken);
        intent.putExtra("afterShareReflash", afterShareReflash);
        context.startActivity(intent);
    }

    public static void start(final Context context, String title, String url, boolean isNeedAddToken) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isShowShare", false);
        intent.putExtra("imageUrl", "");
        intent.putExtra("shareTitle", "");
        intent.putExtra("shareContent", "");
        intent.putExtra("isNeedAddToken", isNeedAddToken);
        intent.putExtra("afterShareReflash", false);
        context.startActivity(intent);
    }

    /**
     * Launch with the share button and share details; parameters are always added.
     */
    public static void start(final Context context, String title, String url, boolean isShowShare, String imageUrl, String shareTitle, String shareContent, boolean afterShareReflash) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isShowShare", isShowShare);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        intent.putExtra("isNeedAddToken", true);
        intent.putExtra("afterShareReflash", afterShareReflash);
        context.startActivity(intent);
    }

    public static void start(final Context context, String title, String url, boolean isShowShare, String imageUrl, String shareTitle, String shareContent) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isShowShare", isShowShare);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        intent.putExtra("isNeedAddToken", true);
        intent.putExtra("afterShareReflash", false);
        context.startActivity(intent);
    }

    /**
     * Also stores requestcode as an extra so initView can pass it to setBackCode; the result comes
     * back through startActivityForResult.
     */
    public static void start(Activity activity, String title, String url, int requestcode) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("requestCode", requestcode);
        intent.putExtra("isShowShare", false);
        intent.putExtra("imageUrl", "");
        intent.putExtra("shareTitle", "");
        intent.putExtra("shareContent", "");
        intent.putExtra("isNeedAddToken", true);
        intent.putExtra("afterShareReflash", false);
        activity.startActivityForResult(intent, requestcode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2000 with RESULT_OK reloads, and getUrl runs again, so the userid
        // parameter reflects whatever UserDao returns now rather than at first load.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            Logger.i("Test", "重新加载url:" + getUrl(url, true));
            wv.loadUrl(getUrl(url, true));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        StateBarUtils.addStatusViewWithColor(this, getResources().getColor(R.color.red));
        Log.i("Test", "url:" + url);
    }

    @Override
    public void initView() {
        Log.i("Test", "initViews:");
        mytitle = getIntent().getStringExtra("title");
        // A blank title leaves the title bar text unchanged.
        if (StringUtils.isNotBlank(mytitle)) {
            setTopTxt(mytitle);
        }
        titleStack = new Stack<String>();
        url = getIntent().getStringExtra("url");
        if (getIntent().hasExtra("requestCode")) {
            // Only launches made with a request code carry this extra, so setBackCode is skipped
            // for the other start overloads.
            setBackCode(getIntent().getIntExtra("requestCode", 0));
        }
        isShowShare = getIntent().getBooleanExtra("isShowShare", false);
        imageUrl = getIntent().getStringExtra("imageUrl");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareContent = getIntent().getStringExtra("shareContent");
        isNeedAddToken = getIntent().getBooleanExtra("isNeedAddToken", true);
        afterShareReflash = getIntent().getBooleanExtra("afterShareReflash", false);
        // With url "a.html" this gives "a.html?userid=…&tujing=…&edition=…&isapp=0"; a blank url
        // gives "".
        shareUrl = getUrl(url, false);
        if (isShowShare) {

            // The share icon appears only when isShowShare was passed as true; its click handler
            // performs no action.
            setRightImg(R.mipmap.menu_top_share, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }

        wv = (WebView) findViewById(R.id.wv);
        wv.setVerticalScrollBarEnabled(false);

        WebSettings webSettings = wv.getSettings();
        // JavaScript must be on for pages to reach the bridge registered below, and DOM storage
        // lets pages use localStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);// 启用DOM存储API
        webSettings.setBuiltInZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes this activity to page scripts under the given name; only methods annotated with
        // @JavascriptInterface, here jsInteractiveData, are callable.
        wv.addJavascriptInterface(this, "syvitec");
        // A blank or missing url means nothing is loaded and the WebView stays empty.
        if (StringUtils.isNotBlank(url)) {

            if (isNeedAddToken) {
                wv.loadUrl(getUrl(url, true));
            } else {
                wv.loadUrl(url);
            }
        }

        wv.setWebViewClient(new MyWebViewClient());

        wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleStack.push(title);
                super.onReceivedTitle(view, title);
            }
        });

        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Logs the parameterised form even when isNeedAddToken is false and the raw URL was
        // loaded.
        Logger.i("Test", "web load url:" + getUrl(url, true));
        setBackEvent(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirrors onKeyDown: step back in web history and drop one title; with no history
                // left the activity closes.
                if (wv.canGoBack()) {
                    wv.goBack();
                    if (titleStack != null && titleStack.size() > 0 && titleStack.lastElement() != null) {
                        titleStack.pop();
                    } else {
                        // Reached only when the stack has no usable entry, so the title bar is
                        // cleared instead.
                        setTopTxt("");
                    }
                } else {
                    finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void jsInteractiveData(final String json) {
        // The page calls in on its bridge thread; the dialog and toasts below need the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    jsInteractiveData(json);
                }
            });
            return;
        }
        Logger.i("交互数据:" + json);

        // The type field picks the branch; a type matching none of them, including "huodong", does
        // nothing.
        final JSMode model = GsonUtil.fromJson(json, JSMode.class);
        if ("play".equals(model.getType())) {
            // 0 means no connection and only a toast is shown; 1 plays at once; any other value
            // shows a warning about data usage with cancel and confirm buttons first.
            int netstatus = NetworkHelper.getNetworkType(WebViewActivity.this);
            if (netstatus == 0) {
                PopupUtil.toast("当前没有网络");
            } else if (netstatus == 1) {
                // Hands the address to whatever installed app handles ACTION_VIEW for video/mp4.
                Uri uri = Uri.parse(model.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/mp4");
                startActivity(intent);
            } else {
                final PromptDialog promptDialog = new PromptDialog(WebViewActivity.this);
                PromptButton confirm = new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Uri uri = Uri.parse(model.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/mp4");
                        startActivity(intent);
                        promptDialog.dismiss();
                    }
                });
                confirm.setFocusBacColor(Color.parseColor("#FAFAD2"));
                confirm.setTextColor(Color.parseColor("#DAA520"));
                promptDialog.showWarnAlert("您当前不在wifi下，播放会耗费您的流量！\n是否继续播放?",
                        new PromptButton("取消", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                promptDialog.dismiss();
                            }
                        }), confirm);
            }

        } else if ("share".equals(model.getType())) {
            // Nulls become empty strings so later share code gets no null text; shareId is copied
            // as is.
            imageUrl = StringUtils.nullStrToEmpty(model.getImage());
            shareTitle = StringUtils.nullStrToEmpty(model.getTitle());
            shareContent = StringUtils.nullStrToEmpty(model.getContent());
            // The page's link gets the same parameters as shareUrl in initView, with isapp=0; a
            // missing link leaves shareUrl as "".
            shareUrl = getUrl(StringUtils.nullStrToEmpty(model.getUrl()), false);
            shareType = model.getSharetype();
            shareId = model.getId();
        } else if ("login".equals(model.getType())) {
            // Only shows a toast when no user id is stored; nothing else happens for this type.
            if (StringUtils.isEmpty(UserDao.getUserId())) {
                PopupUtil.toast("您尚未登录系统，请先登录");
            }
        } else if ("huodong".equals(model.getType())) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the key-down event of the back key is handled here, so the matching key-up does not
        // trigger a second step.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (wv.canGoBack()) {

                wv.goBack();

                if (titleStack != null && titleStack.size() > 0 && titleStack.lastElement() != null) {
                    titleStack.pop();
                } else {
                    setTopTxt("");
                }
                // Consuming the event stops the activity from closing while web history remains;
                // otherwise super closes it as usual.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("unused")
    private void share(String type) {
    }

    public static String getUrl(String url, boolean isapp) {
        String finalurl = "";
        if (StringUtils.isNotBlank(url)) {
            if (url.contains("?")) {
                finalurl = url + "&userid=" + UserDao.getUserId() + "&tujing=" + AppConstants.SYSTEM_TAG
                        + "&edition=" + AppConstants.Version_TAG + "&isapp=" + (isapp ? "1" : "0");
            } else {
                finalurl = url + "?userid=" + UserDao.getUserId() + "&tujing=" + AppConstants.SYSTEM_TAG
                        + "&edition=" + AppConstants.Version_TAG + "&isapp=" + (isapp ? "1" : "0");
            }
        }
        return finalurl;
    }

    @Override
    protected void onDestroy() {
        // Clears cached pages and form data before destroy so nothing from this session stays in
        // the WebView's storage.
        wv.clearCache(true);
        wv.clearFormData();
        wv.clearCache(true);
        wv.destroy();
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Encoding lets the failing address travel as a single backurl value, so characters
            // such as "&" or "?" in it don't split the query of the asset error page.
            String backurl = URLEncoder.encode(failingUrl);
            view.loadUrl("file:///android_asset/error.html?backurl=" + backurl);


        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.i("Test",
                    "====================================webviewURL：" + url + "     ===============================");
            boolean boo = false;
            Logger.i("Test", "shouldOverrideUrlLoading url:" + url);
            // Any URL starting with the bridge name is swallowed: returning true stops the WebView
            // loading it.
            if (url.startsWith("syvitec")) {
                boo = true;
                return boo;
            }
            // The same name followed by "#" or ":" anywhere in the URL is also cancelled.
            if (url.contains("syvitec#") || url.contains("syvitec:")) {
                Logger.i("Test", "取消" + url);
                boo = true;

            } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                // Mail, map and phone links go to the system apps instead of the WebView.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                WebViewActivity.this.startActivity(intent);
                boo = true;

            } else if (url.contains("GoBackLogin")) {
                // A page sends this URL to close the screen; returning true stops it from loading.
                finish();
                boo = true;

            } else if (url.indexOf("RegisterSuccess") >= 0) { // 注册成功，回传结果并关闭页面
                Intent intent = new Intent();
                // Passes everything after the first "_": for "…RegisterSuccess_abc" the extra is
                // "abc"; with no "_" indexOf gives -1, so the whole URL is passed. The result code
                // 12321 goes to the caller.
                intent.putExtra("vlaue", url.substring(url.indexOf("_") + 1, url.length()));
                setResult(12321, intent);
                WebViewActivity.this.finish();
                boo = true;

            } else if (url.contains("callbackHomepage")) {
                finish();
                boo = true;

            } else if (url.contains("callbackChat")) {
                finish();
                boo = true;
            } else {
                // Other links open in this WebView rather than an external browser.
                view.loadUrl(url);
            }

            // true means this method handled the URL itself and the WebView must not load it.
            return boo;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

    }

}
