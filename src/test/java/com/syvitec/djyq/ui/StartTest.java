/*
 * Logs in as each user type (manager, company and bank) and taps every tab of that type's main
 * screen, checking one text per tab. It also covers login errors, the disclaimer page and its
 * video bridge, and the company's last tab. That tab's checks are the version check, the info
 * page, the password change and logging out, after which the new password is used to log in.
 */
package com.syvitec.djyq.ui;

import static com.syvitec.djyq.Screens.click;
import static com.syvitec.djyq.Screens.clickUntilStarted;
import static com.syvitec.djyq.Screens.dialogButton;
import static com.syvitec.djyq.Screens.toastSays;
import static com.syvitec.djyq.Screens.fillLogin;
import static com.syvitec.djyq.Screens.loginAs;
import static com.syvitec.djyq.Screens.next;
import static com.syvitec.djyq.Screens.sees;
import static com.syvitec.djyq.Screens.tab;
import static com.syvitec.djyq.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.fu.fwbbaselibrary.app.AppConstants;
import com.fu.fwbbaselibrary.util.CheckCodeImageUtil;

import com.syvitec.djyq.Await;
import com.syvitec.djyq.R;
import com.syvitec.djyq.WithBackend;
import com.syvitec.djyq.dao.UserDao;
import com.syvitec.djyq.ui.activity.LoginActivity;
import com.syvitec.djyq.ui.activity.MainBankActivity;
import com.syvitec.djyq.ui.activity.MainCompanyActivity;
import com.syvitec.djyq.ui.activity.MainManagerActivity;
import com.syvitec.djyq.ui.activity.WebViewActivity;
import com.syvitec.djyq.ui.activity.common.ModifyPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Executors;

/** The start: log in from the login screen and reach each user type's main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithBackend {

    /** Each tab of the main screen, tapped in turn, shows the text given for it. */
    static void everyTabShows(Activity main, String... texts) {
        // Tab i must show texts[i], so the number of texts given sets how many tabs are visited
        // from index 0.
        for (int i = 0; i < texts.length; i++) {
            tab(main, i);
            sees(main, texts[i]);
        }
    }

    @Test
    public void managerReachesEveryTab() {
        MainManagerActivity main = loginAs("testuser_a", "123456", MainManagerActivity.class);
        sees(main, "东疆航运租赁有限公司");
        sees(main, "23");
        everyTabShows(main, "入驻企业", "配对时间", "交易时间", "东疆管委会关于开展银企对接活动的通知", "注册审批");
    }

    @Test
    public void companyReachesEveryTab() {
        // the captcha typed in capitals, as the user may read it
        LoginActivity login = fillLogin("222", "123456");
        while (CheckCodeImageUtil.getInstance().getCode().matches("[0-9]*")) click(login, R.id.iv_showcode);
        type(login, R.id.et_checkcode, CheckCodeImageUtil.getInstance().getCode().toUpperCase());
        click(login, R.id.txt_confirm);
        MainCompanyActivity main = next(login, MainCompanyActivity.class);
        sees(main, "津港商业银行");
        everyTabShows(main, "跨境结算", "同意时间", "第21笔授信放款", "通知公告", "融资需求");
    }

    @Test
    public void bankReachesEveryTab() {
        MainBankActivity main = loginAs("testuser_b", "123456", MainBankActivity.class);
        sees(main, "东疆飞机租赁有限公司");
        everyTabShows(main, "成立日期", "配对时间", "新闻动态", "联系我们");
    }

    @Test
    public void badInputKeepsTheUserOnTheLoginScreen() {
        // An empty account, a wrong captcha and a wrong password each give their own toast.
        LoginActivity login = fillLogin("", "123456");
        click(login, R.id.txt_confirm);
        assertEquals("请输入账号！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_loginid, "222");
        type(login, R.id.et_checkcode, "0000");
        click(login, R.id.txt_confirm);
        assertEquals("验证码不正确！", ShadowToast.getTextOfLatestToast());
        login = fillLogin("222", "wrong1");
        click(login, R.id.txt_confirm);
        toastSays("账号或密码错误");
        // The next started intent names no activity, so the login did not open a screen.
        assertNull(shadowOf(login).getNextStartedActivity().getComponent());
    }

    @Test
    public void opensTheDisclaimer() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The disclaimer link opens a WebView page under the mzsm path.
        clickUntilStarted(login, R.id.tv_shengming);
        WebViewActivity page = next(login, WebViewActivity.class);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl().startsWith(AppConstants.HOST_URL + "/page/mzsm?"));

        // the page asks for a video on its bridge thread, away from wifi
        Executors.newSingleThreadExecutor().submit(() ->
                page.jsInteractiveData("{\"type\":\"play\",\"url\":\"" + AppConstants.HOST_URL + "/v.mp4\"}")).get();
        // The bridge call runs off the main thread and get() waits for it. idleMainLooper then
        // runs the work it posted, so the dialog exists for the check.
        ShadowLooper.idleMainLooper();
        assertEquals("您当前不在wifi下，播放会耗费您的流量！\n是否继续播放?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming playback starts an activity of type video/mp4.
        assertEquals("video/mp4", shadowOf(page).getNextStartedActivity().getType());
    }

    @Test
    public void meTabChangesPasswordShowsInfoChecksVersionAndLogsOut() {
        MainCompanyActivity main = loginAs("company3", "123456", MainCompanyActivity.class);
        tab(main, 4);
        sees(main, "V1.0");
        click(main, R.id.rl_version);
        // The version check reports V1.0 as the newest version.
        toastSays("当前为最新版本");
        clickUntilStarted(main, R.id.rl_my_xinxi);
        WebViewActivity info = next(main, WebViewActivity.class);
        sees(info, "我的信息");
        WebView web = info.findViewById(R.id.wv);
        // The info page's URL carries the logged-in user id.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(AppConstants.HOST_URL + "/page/myinfo?userid=" + UserDao.getUserId()));

        click(main, R.id.rl_xiugaimima);
        ModifyPwdActivity modify = next(main, ModifyPwdActivity.class);
        type(modify, R.id.et_old_passwd, "123456");
        // abc is refused for its length, per the 6-16 rule in the toast; abc12345 passes and the
        // screen closes.
        type(modify, R.id.et_new_passwd, "abc");
        type(modify, R.id.et_new_passwd_2, "abc");
        click(modify, R.id.txt_confirm);
        assertEquals("密码为6-16位字母/数字！", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_new_passwd, "abc12345");
        type(modify, R.id.et_new_passwd_2, "abc12345");
        click(modify, R.id.txt_confirm);
        Await.until(modify::isFinishing);

        // Logging out asks for confirmation, then clears the stored user id and finishes the main
        // screen.
        click(main, R.id.iv_exit);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        Await.until(main::isFinishing);
        assertEquals("", UserDao.getUserId());

        loginAs("company3", "abc12345", MainCompanyActivity.class);
    }
}
