/*
 * Drives a company's flows against a fresh backend for each test: registering with field
 * validation, picking a staff contact from a paged list, uploading a logo, being approved, and
 * then logging in. The other tests cover inviting banks, answering invitations, publishing a
 * financing request and searching trades. Where another party's action is needed, the test
 * switches the session with Await.login and calls CompanyTask directly. Reflection reaches into
 * the backend's private data map to add staff rows, and into the form's headpicurl field to see
 * when the logo's address has arrived.
 */
package com.syvitec.djyq.ui;

import static com.syvitec.djyq.Await.entity;
import static com.syvitec.djyq.Await.login;
import static com.syvitec.djyq.Screens.click;
import static com.syvitec.djyq.Screens.dialogButton;
import static com.syvitec.djyq.Screens.fillLogin;
import static com.syvitec.djyq.Screens.loginAs;
import static com.syvitec.djyq.Screens.next;
import static com.syvitec.djyq.Screens.opened;
import static com.syvitec.djyq.Screens.searchFrom;
import static com.syvitec.djyq.Screens.row;
import static com.syvitec.djyq.Screens.search;
import static com.syvitec.djyq.Screens.sees;
import static com.syvitec.djyq.Screens.started;
import static com.syvitec.djyq.Screens.shown;
import static com.syvitec.djyq.Screens.tab;
import static com.syvitec.djyq.Screens.toastSays;
import static com.syvitec.djyq.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;

import com.fu.fwbbaselibrary.app.AppConstants;
import com.google.gson.JsonObject;
import com.syvitec.djyq.Await;
import com.syvitec.djyq.R;
import com.syvitec.djyq.WithBackend;
import com.syvitec.djyq.bean.manager.CompanyBean;
import com.syvitec.djyq.bean.manager.RongZiBean;
import com.syvitec.djyq.net.CompanyTask;
import com.syvitec.djyq.net.UserTask;
import com.syvitec.djyq.ui.activity.BankYCompanyActivity;
import com.syvitec.djyq.ui.activity.LoginActivity;
import com.syvitec.djyq.ui.activity.MainCompanyActivity;
import com.syvitec.djyq.ui.activity.WebViewActivity;
import com.syvitec.djyq.ui.activity.company.CPBankSortSearchActivity;
import com.syvitec.djyq.ui.activity.company.CPJiaoYiSearchActivity;
import com.syvitec.djyq.ui.activity.company.CPMyBankSearchActivity;
import com.syvitec.djyq.ui.activity.company.CPRegistCompanyActivity;
import com.syvitec.djyq.ui.activity.company.CPRongZiRequestActivity;
import com.syvitec.djyq.ui.activity.company.CPZhaoShangUserSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** A company's jobs, from the login screen and the company's main screen. */
@RunWith(RobolectricTestRunner.class)
public class CompanyJobsTest extends WithBackend {

    @Test
    public void registersAndLogsInOnceApproved() throws Exception {
        // Registration begins on the login screen, so this test builds it directly instead of
        // using loginAs.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tv_news_user_register);
        CPRegistCompanyActivity form = next(login, CPRegistCompanyActivity.class);
        // Validation reports one missing or wrong field per submit, in order: user name, matching
        // passwords, then the staff contact.
        click(form, R.id.right_txt);
        toastSays("请输入用户名");
        type(form, R.id.edt_account, "newco");
        type(form, R.id.edt_pwd, "abc123");
        type(form, R.id.edt_pwd2, "abc124");
        click(form, R.id.right_txt);
        toastSays("两次密码不一致，请重新输入");
        type(form, R.id.edt_pwd2, "abc123");
        type(form, R.id.edt_company_name, "新港物流有限公司");
        type(form, R.id.edt_xinyong_code, "91120118MA05");
        type(form, R.id.edt_linkman, "钱七");
        type(form, R.id.edt_link_tell, "13900000000");
        click(form, R.id.right_txt);
        toastSays("请选择招商人员");

        // a full page of staff comes whole, so scrolling to its end lists no one twice
        Field tables = Backend.class.getDeclaredField("data");
        // data is a private map from table name to rows. The cast is unchecked, and the test adds
        // to the live list so the backend serves the added rows.
        tables.setAccessible(true);
        List<JsonObject> staffRows = ((Map<String, List<JsonObject>>) tables.get(backend)).get("staff");
        // Pads the staff table to exactly 20 rows. For example, if 3 rows are seeded, i runs from
        // 3 to 19 and adds ids 9103 to 9119. If the table already holds 20 or more rows, nothing
        // is added.
        for (int i = staffRows.size(); i < 20; i++) {
            JsonObject person = new JsonObject();
            person.addProperty("userid", String.valueOf(9100 + i));
            person.addProperty("realname", "招商四部 " + i);
            staffRows.add(person);
        }
        click(form, R.id.tv_zhaoshangren);
        CPZhaoShangUserSelectActivity staff = next(form, CPZhaoShangUserSelectActivity.class);
        ListView staffList = staff.findViewById(R.id.recyclerView);
        Await.until(() -> staff.getAdapter().getItemCount() == 20);
        staffList.setSelection(19);
        // Scrolling to the last row can start a load of the next page. The later count check shows
        // that this load added no duplicates.
        Await.until(() -> staffList.getLastVisiblePosition() == 19);
        entity(cb -> UserTask.getZhaoShangUser(cb)); // runs after any load the scroll started
        assertEquals(20, staff.getAdapter().getItemCount());
        // Scrolls back so the wanted row is laid out and shown, since row() finds only views that
        // are shown.
        staffList.setSelection(0);
        row(staff, "招商二部 郑丽").performClick();
        assertTrue(staff.isFinishing());
        // Robolectric does not deliver results by itself. receiveResult hands the picker's result
        // intent to the form's onActivityResult, and the component of the request intent
        // identifies which request is being answered.
        shadowOf(form).receiveResult(new Intent(form, CPZhaoShangUserSelectActivity.class), Activity.RESULT_OK,
                shadowOf(staff).getResultIntent());
        sees(form, "招商二部 郑丽");

        File picture = File.createTempFile("logo", ".png");
        // The app's icon is copied to a temporary file, which serves as the picked picture.
        Files.copy(Paths.get("src/main/res/mipmap-mdpi/app_icon.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        click(form, R.id.iv_round_pic);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning the file's URI makes the form upload it; the backend's upload count must reach
        // exactly 1.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Await.until(() -> backend.uploads() == 1);
        // the form keeps the uploaded logo's address once the upload's reply is in
        Field logo = CPRegistCompanyActivity.class.getDeclaredField("headpicurl");
        logo.setAccessible(true);
        // The lambda must catch IllegalAccessException because it is a checked exception; it is
        // wrapped in an AssertionError.
        Await.until(() -> {
            try {
                return !"".equals(logo.get(form));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        click(form, R.id.right_txt);
        toastSays("注册成功，请等待审核！");
        assertTrue(form.isFinishing());

        // A fresh login screen, with its captcha code filled in, is refused while the company
        // awaits approval.
        LoginActivity refused = fillLogin("newco", "abc123");
        click(refused, R.id.txt_confirm);
        toastSays("企业正在审核中，请等待审核");
        // Switches the session to testuser_a before the direct CompanyTask calls that follow.
        login("testuser_a");
        List<CompanyBean> pending = entity(cb -> CompanyTask.getRegeditCompanyList(1, 20, 1, "新港", cb));
        // The pending company's logo starts with PIC_URL, so the uploaded address was stored with
        // the registration.
        assertTrue(pending.get(0).getComlogo().startsWith(AppConstants.PIC_URL));
        // After this call, the same credentials reach MainCompanyActivity.
        entity(cb -> CompanyTask.checkCompany(1, pending.get(0).getCompanyid(), cb));
        MainCompanyActivity main = loginAs("newco", "abc123", MainCompanyActivity.class);
        sees(main, "东疆银行");
    }

    @Test
    public void browsesSearchesAndInvitesBanks() {
        MainCompanyActivity main = loginAs("company3", "123456", MainCompanyActivity.class);
        row(main, "滨海农商银行").performClick();
        WebViewActivity page = next(main, WebViewActivity.class);
        // The page screen shows the bank's name, and its WebView loaded the bank's page under
        // /page/org/.
        sees(page, "滨海农商银行");
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl().startsWith(AppConstants.HOST_URL + "/page/org/103"));

        CPBankSortSearchActivity search = searchFrom(main, CPBankSortSearchActivity.class, "津港", "东疆银行");
        row(search, "津港商业银行").findViewById(R.id.tv_yaoqing).performClick();
        BankYCompanyActivity invite = next(search, BankYCompanyActivity.class);
        sees(invite, "津港商业银行");
        // An empty description is rejected with a toast before anything is sent.
        click(invite, R.id.right_txt);
        toastSays("请填写邀请信息");
        type(invite, R.id.edt_desc, "希望开展跨境电商融资合作");
        click(invite, R.id.right_txt);
        toastSays("邀请成功，请等待对方审核");
        assertTrue(invite.isFinishing());

        // both bank lists reload, and the bank can no longer be invited
        for (Activity list : new Activity[]{main, search}) {
            Await.until(() -> shadowOf(row(list, "津港商业银行").findViewById(R.id.tv_yaoqing).getBackground())
                    .getCreatedFromResId() == R.drawable.shape_hui_btn_around_bg);
            // Tapping the grey button starts no screen, so started finds nothing.
            row(list, "津港商业银行").findViewById(R.id.tv_yaoqing).performClick();
            assertEquals(null, started(list));
        }
    }

    @Test
    public void seesPairingsAndProducts() {
        MainCompanyActivity main = loginAs("222", "123456", MainCompanyActivity.class);
        click(main, R.id.rb_top_01);
        sees(main, "东疆飞机租赁有限公司");

        click(main, R.id.rb_top_02);
        row(main, "票据快贴").performClick();
        // A product row opens its page under /page/product/.
        assertTrue(opened(main).startsWith(AppConstants.HOST_URL + "/page/product/5"));
    }

    @Test
    public void answersAndWithdrawsInvitations() {
        MainCompanyActivity main = loginAs("222", "123456", MainCompanyActivity.class);
        tab(main, 1);
        // Bottom-bar index 1 shows agreed pairings, and a bank that is still only invited is not
        // among them.
        sees(main, "同意时间");
        assertFalse(shown(main).contains("滨海农商银行"));

        click(main, R.id.rb_top_01);
        row(main, "津港商业银行").findViewById(R.id.tv_jujue).performClick();
        // Withdrawing a pairing needs the dialog's positive button; the row then leaves the list.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        toastSays("删除成功");
        Await.until(() -> !shown(main).contains("津港商业银行"));

        click(main, R.id.rb_top_02);
        row(main, "滨海农商银行").findViewById(R.id.tv_yaoqing).performClick();
        Dialog handle = ShadowDialog.getLatestDialog();
        // The invitation's dialog shows the invitation text; its right button accepts.
        assertTrue(shown(handle.getWindow().getDecorView()).contains("邀请贵司了解小微信用贷"));
        handle.findViewById(R.id.dialog_hint_rightbtn).performClick();
        toastSays("申请已通过");

        // The search screen opened from the invitations tab shows the empty text. From the first
        // top tab, a search for the accepted bank's name finds it.
        click(main, R.id.iv_left);
        sees(next(main, CPMyBankSearchActivity.class), "没有数据");
        click(main, R.id.rb_top_00);
        click(main, R.id.iv_left);
        CPMyBankSearchActivity myBanks = next(main, CPMyBankSearchActivity.class);
        search(myBanks, "滨海");
        sees(myBanks, "滨海农商银行");
    }

    @Test
    public void publishesAFinancingRequest() {
        MainCompanyActivity main = loginAs("company4", "123456", MainCompanyActivity.class);
        click(main, R.id.iv_right);
        CPRongZiRequestActivity form = next(main, CPRongZiRequestActivity.class);
        // The title is checked first, and the number of partner banks only after the other fields
        // are filled.
        click(form, R.id.right_txt);
        toastSays("请输入需求标题");
        type(form, R.id.edt_title, "飞机引进融资");
        type(form, R.id.edt_guimo, "200人");
        type(form, R.id.edt_bank_type, "国有银行");
        type(form, R.id.edt_reason, "引进两架客机");
        type(form, R.id.edt_zijin, "1亿元");
        click(form, R.id.right_txt);
        toastSays("请输入合作银行数量");
        type(form, R.id.edt_bank_num, "2");
        type(form, R.id.edt_desc, "经营租赁两架A320客机");
        click(form, R.id.right_txt);
        toastSays("发布成功，请等待审核！");
        assertTrue(form.isFinishing());

        // Bottom-bar index 4 holds the entry that opens the financing request form again.
        tab(main, 4);
        click(main, R.id.rl_rongzixuqiu);
        next(main, CPRongZiRequestActivity.class);
        login("testuser_a");
        // The pending request is found by a keyword from its description, and it carries the
        // company's name.
        List<RongZiBean> pending = entity(cb -> CompanyTask.getRongZiList(1, 20, 1, "A320", cb));
        assertEquals("东疆飞机租赁有限公司", pending.get(0).getQiye());
    }

    @Test
    public void seesAndSearchesItsTrades() {
        MainCompanyActivity main = loginAs("222", "123456", MainCompanyActivity.class);
        tab(main, 2);
        sees(main, "第21笔授信放款");
        // Searching for an earlier trade waits until the newest trade's row has gone, then expects
        // the bank of the matching trade.
        CPJiaoYiSearchActivity search = searchFrom(main, CPJiaoYiSearchActivity.class, "第10笔", "第21笔授信放款");
        sees(search, "津港商业银行");
    }
}
