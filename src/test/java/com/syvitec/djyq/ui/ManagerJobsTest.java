/*
 * Drives the managing committee's screens under Robolectric against the backend that WithBackend
 * provides, usually logged in as testuser_a, and checks the text each screen shows. Some tests
 * first create data through the network tasks, such as registering a company or publishing a
 * financing request, and then act on it through the screens. Results that depend on a backend
 * reply are polled with Await.until rather than asserted once.
 */
package com.syvitec.djyq.ui;

import static com.syvitec.djyq.Await.entity;
import static com.syvitec.djyq.Await.login;
import static com.syvitec.djyq.Screens.click;
import static com.syvitec.djyq.Screens.dialogButton;
import static com.syvitec.djyq.Screens.fillLogin;
import static com.syvitec.djyq.Screens.loginAs;
import static com.syvitec.djyq.Screens.next;
import static com.syvitec.djyq.Screens.searchFrom;
import static com.syvitec.djyq.Screens.row;
import static com.syvitec.djyq.Screens.sees;
import static com.syvitec.djyq.Screens.shown;
import static com.syvitec.djyq.Screens.tab;
import static com.syvitec.djyq.Screens.toastSays;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvitec.djyq.Await;
import com.syvitec.djyq.R;
import com.syvitec.djyq.WithBackend;
import com.syvitec.djyq.bean.manager.CompanyBean;
import com.syvitec.djyq.bean.param.RegisterUserParam;
import com.syvitec.djyq.bean.param.RongZiParamBean;
import com.syvitec.djyq.dao.UserDao;
import com.syvitec.djyq.net.CompanyTask;
import com.syvitec.djyq.net.UserTask;
import com.syvitec.djyq.ui.activity.LoginActivity;
import com.syvitec.djyq.ui.activity.MainCompanyActivity;
import com.syvitec.djyq.ui.activity.MainManagerActivity;
import com.syvitec.djyq.ui.activity.common.TradeDetailActivity;
import com.syvitec.djyq.ui.activity.manager.MGBankProductSearchActivity;
import com.syvitec.djyq.ui.activity.manager.MGCompanyDetailActivity;
import com.syvitec.djyq.ui.activity.manager.MGMyCompanyDetailActivity;
import com.syvitec.djyq.ui.activity.manager.MGNewestPeiDuiSearchActivity;
import com.syvitec.djyq.ui.activity.manager.MGRegistCompanyCheckActivity;
import com.syvitec.djyq.ui.activity.manager.MGRongZiActivity;
import com.syvitec.djyq.ui.activity.manager.MGRongZiSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The managing committee's jobs, from the login screen and the committee's main screen. */
@RunWith(RobolectricTestRunner.class)
public class ManagerJobsTest extends WithBackend {

    /** A company registered through the app, waiting for the committee; its id. */
    static String register(String account, String fullname) {
        // Registers the account with the fixed password 123456 and then lists pending
        // registrations, passing fullname to the query. It returns the first entry's id, so an
        // empty list throws IndexOutOfBoundsException.
        RegisterUserParam param = new RegisterUserParam();
        param.setAccount(account);
        param.setPassword("123456");
        param.setFullname(fullname);
        param.setRealname("王五");
        param.setTelephone("13700000000");
        param.setZhaoshanguserid("9003");
        entity(cb -> UserTask.regeditUser(param, cb));
        // The pending list is read after this login, so it is read under the manager account
        // testuser_a.
        login("testuser_a");
        List<CompanyBean> pending = entity(cb -> CompanyTask.getRegeditCompanyList(1, 20, 1, fullname, cb));
        return pending.get(0).getCompanyid();
    }

    @Test
    public void homeShowsTotalsAndOpensACompany() {
        MainManagerActivity main = loginAs("testuser_a", "123456", MainManagerActivity.class);
        // A total on the home screen; it must match the backend's data.
        sees(main, "27600");
        // Tapping the company's row opens its record, where the business scope, code and address
        // are checked.
        row(main, "东疆航运租赁有限公司").performClick();
        MGMyCompanyDetailActivity record = next(main, MGMyCompanyDetailActivity.class);
        sees(record, "船舶租赁、航运金融服务");
        sees(record, "DJ201");
        sees(record, "天津市东疆保税港区东疆路201号");
    }

    @Test
    public void approvesAndRefusesRegistrations() {
        // Adds a second pending company, so the list holds one to refuse beside 蓝海新能源科技有限公司, which
        // the test expects to be pending already.
        register("refused", "速达货运有限公司");
        MainManagerActivity main = loginAs("testuser_a", "123456", MainManagerActivity.class);
        // Tab index 4 is the last of the five tabs checked in StartTest; its registration-review
        // row opens the pending list.
        tab(main, 4);
        click(main, R.id.rl_zhuceshenhe);
        MGRegistCompanyCheckActivity pending = next(main, MGRegistCompanyCheckActivity.class);
        sees(pending, "注册申请审批");
        // both reviews confirmed before either reply is in
        View refuse = row(pending, "速达货运有限公司").findViewById(R.id.tv_look);
        View approve = row(pending, "蓝海新能源科技有限公司").findViewById(R.id.tv_yaoqing);
        // On these rows tv_look refuses and tv_yaoqing approves; each press is confirmed with the
        // dialog's positive button.
        refuse.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        approve.performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        toastSays("审核完成");
        // The poll ends only when neither company remains pending, which shows that both replies
        // were handled.
        Await.until(() -> !shown(pending).contains("蓝海新能源科技有限公司") && !shown(pending).contains("速达货运有限公司"));

        // right_img opens the same activity class again, this time as the record screen, which is
        // told apart by its title.
        click(pending, R.id.right_img);
        MGRegistCompanyCheckActivity history = next(pending, MGRegistCompanyCheckActivity.class);
        sees(history, "注册审批记录");
        // iv_failed marks the refused company and iv_success the approved one.
        Await.until(() -> row(history, "速达货运有限公司").findViewById(R.id.iv_failed).isShown());
        Await.until(() -> row(history, "蓝海新能源科技有限公司").findViewById(R.id.iv_success).isShown());

        loginAs("pending1", "123456", MainCompanyActivity.class);
        // The refused account's login attempt ends in the not-approved toast.
        LoginActivity refused = fillLogin("refused", "123456");
        click(refused, R.id.txt_confirm);
        toastSays("企业注册审核未通过");
    }

    @Test
    public void registrationCardApproves() {
        String id = register("carded", "远洋渔业有限公司");
        // Opens the detail card directly, with the new company's id as the param0 extra, without
        // going through the list.
        MGCompanyDetailActivity card = Robolectric.buildActivity(MGCompanyDetailActivity.class,
                new Intent().putExtra("param0", id)).setup().get();
        sees(card, "招商三部 吴昊");
        click(card, R.id.tv_agree);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // After approval the card shows iv_success and hides ll_operator.
        Await.until(() -> card.findViewById(R.id.iv_success).isShown());
        assertFalse(card.findViewById(R.id.ll_operator).isShown());
    }

    @Test
    public void approvesAndRefusesFinancingRequests() {
        // Publishes a fresh request as company3, giving the manager a request to refuse; userid is
        // the logged-in id that UserDao holds.
        login("company3");
        RongZiParamBean param = new RongZiParamBean();
        param.setUserid(UserDao.getUserId());
        param.setTitle("仓储融资");
        param.setReason("保税仓扩容");
        param.setFunds("300万元");
        param.setCompanysize("30人");
        param.setRequiredesc("新建保税仓库一座");
        param.setBanktype("不限");
        param.setOperativebanknum("1");
        entity(cb -> CompanyTask.publishRequest(param, cb));

        MainManagerActivity main = loginAs("testuser_a", "123456", MainManagerActivity.class);
        tab(main, 4);
        click(main, R.id.rl_rongzishenhe);
        MGRongZiActivity pending = next(main, MGRongZiActivity.class);
        sees(pending, "融资申请审批");
        // Approves the request 新造两艘散货船, which is already pending. Once handled, its tv_look reads
        // 查看 and tv_yaoqing is gone.
        row(pending, "新造两艘散货船").findViewById(R.id.tv_yaoqing).performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        Await.until(() -> "查看".equals(((TextView) row(pending, "新造两艘散货船").findViewById(R.id.tv_look)).getText().toString())
                && row(pending, "新造两艘散货船").findViewById(R.id.tv_yaoqing).getVisibility() == View.GONE);

        // On tab 1 under rb_top_02, tv_look on the new request's row refuses it; the record below
        // shows it failed.
        tab(main, 1);
        click(main, R.id.rb_top_02);
        row(main, "新建保税仓库一座").findViewById(R.id.tv_look).performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        Await.until(() -> row(main, "新建保税仓库一座").findViewById(R.id.tv_yaoqing).getVisibility() == View.GONE);

        // The pending screen is still open, so its right_img opens the financing record.
        click(pending, R.id.right_img);
        MGRongZiActivity history = next(pending, MGRongZiActivity.class);
        sees(history, "融资审批记录");
        Await.until(() -> row(history, "新建保税仓库一座").findViewById(R.id.iv_failed).isShown());
        Await.until(() -> row(history, "新造两艘散货船").findViewById(R.id.iv_success).isShown());

        MGRongZiSearchActivity search = searchFrom(main, MGRongZiSearchActivity.class, "保税仓库", "新造两艘散货船");
        sees(search, "港湾跨境电商有限公司");
    }

    @Test
    public void watchesPairingsAndProducts() {
        MainManagerActivity main = loginAs("testuser_a", "123456", MainManagerActivity.class);
        tab(main, 1);
        sees(main, "东疆飞机租赁有限公司");
        // Tab 1 shows pairings by default; rb_top_01 below switches the same tab to bank products.
        MGNewestPeiDuiSearchActivity pairs = searchFrom(main, MGNewestPeiDuiSearchActivity.class, "航运", "东疆飞机租赁有限公司");
        sees(pairs, "东疆航运租赁有限公司");

        click(main, R.id.rb_top_01);
        sees(main, "票据快贴");
        MGBankProductSearchActivity products = searchFrom(main, MGBankProductSearchActivity.class, "航运", "票据快贴");
        sees(products, "航运融资贷");
    }

    @Test
    public void seesAndOpensTrades() {
        MainManagerActivity main = loginAs("testuser_a", "123456", MainManagerActivity.class);
        // Tab 2 lists trades; the company's row opens the trade detail.
        tab(main, 2);
        row(main, "东疆飞机租赁有限公司").performClick();
        TradeDetailActivity detail = next(main, TradeDetailActivity.class);
        sees(detail, "第22笔授信放款");
        sees(detail, "2200万元");
    }
}
