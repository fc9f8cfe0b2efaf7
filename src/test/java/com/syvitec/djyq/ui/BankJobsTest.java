/*
 * Drives a bank's main screen and its search screens through the Screens helpers, against a fresh
 * backend for each test. Each test logs in as a seeded bank account, taps rows and buttons, and
 * checks toasts, the address opened in WebViewActivity, and list contents. After an invitation,
 * both the main list and the search list must switch the company's invite button to the grey
 * drawable, which is how the screens mark a company that can no longer be invited.
 */
package com.syvitec.djyq.ui;

import static com.syvitec.djyq.Screens.click;
import static com.syvitec.djyq.Screens.dialogButton;
import static com.syvitec.djyq.Screens.loginAs;
import static com.syvitec.djyq.Screens.next;
import static com.syvitec.djyq.Screens.opened;
import static com.syvitec.djyq.Screens.searchFrom;
import static com.syvitec.djyq.Screens.row;
import static com.syvitec.djyq.Screens.search;
import static com.syvitec.djyq.Screens.sees;
import static com.syvitec.djyq.Screens.shown;
import static com.syvitec.djyq.Screens.tab;
import static com.syvitec.djyq.Screens.toastSays;
import static com.syvitec.djyq.Screens.type;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import com.fu.fwbbaselibrary.app.AppConstants;
import com.syvitec.djyq.Await;
import com.syvitec.djyq.R;
import com.syvitec.djyq.WithBackend;
import com.syvitec.djyq.ui.activity.BankYCompanyActivity;
import com.syvitec.djyq.ui.activity.MainBankActivity;
import com.syvitec.djyq.ui.activity.bank.BKMyCompanySearchActivity;
import com.syvitec.djyq.ui.activity.bank.BKNewestCompanySearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A bank's jobs, from the login screen and the bank's main screen. */
@RunWith(RobolectricTestRunner.class)
public class BankJobsTest extends WithBackend {

    @Test
    public void browsesSearchesAndInvitesCompanies() {
        // Tapping a row opens the company's page under HOST_URL/page/org/ followed by its id.
        // startsWith leaves room for anything appended after the id.
        MainBankActivity main = loginAs("bank2", "123456", MainBankActivity.class);
        row(main, "津海冷链物流有限公司").performClick();
        assertTrue(opened(main).startsWith(AppConstants.HOST_URL + "/page/org/202"));
        // a company already paired is not invited again: its grey button opens its page
        row(main, "东疆飞机租赁有限公司").findViewById(R.id.tv_yaoqing).performClick();
        assertTrue(opened(main).startsWith(AppConstants.HOST_URL + "/page/org/204"));

        // searchFrom waits until a row of the unfiltered list is gone, so the rows read next come
        // from the search result and not the main list.
        BKNewestCompanySearchActivity search = searchFrom(main, BKNewestCompanySearchActivity.class, "港湾", "津海冷链物流有限公司");
        row(search, "港湾跨境电商有限公司").findViewById(R.id.tv_yaoqing).performClick();
        // For a company with no pairing yet, the same button opens the invitation form instead of
        // a page.
        BankYCompanyActivity invite = next(search, BankYCompanyActivity.class);
        type(invite, R.id.edt_desc, "我行可提供跨境结算服务");
        // right_txt submits the form, and the toast confirms that the backend accepted it.
        click(invite, R.id.right_txt);
        toastSays("邀请成功，请等待对方审核");
        // Both screens reload their lists, so each one is polled until the row's button background
        // was created from the grey drawable.
        for (Activity list : new Activity[]{main, search}) {
            Await.until(() -> shadowOf(row(list, "港湾跨境电商有限公司").findViewById(R.id.tv_yaoqing).getBackground())
                    .getCreatedFromResId() == R.drawable.shape_hui_btn_around_bg);
        }
    }

    @Test
    public void seesPairingsAndFinancingRequests() {
        MainBankActivity main = loginAs("testuser_b", "123456", MainBankActivity.class);
        // The first top tab lists pairings, identified here by its pairing-time label.
        click(main, R.id.rb_top_01);
        sees(main, "配对时间");

        // The second top tab lists financing requests; a row opens its page under
        // /page/requirement/.
        click(main, R.id.rb_top_02);
        sees(main, "季度船员薪酬周转资金");
        row(main, "扩建 2 万吨冷库").performClick();
        assertTrue(opened(main).startsWith(AppConstants.HOST_URL + "/page/requirement/2"));
    }

    @Test
    public void answersAndWithdrawsInvitations() {
        MainBankActivity main = loginAs("testuser_b", "123456", MainBankActivity.class);
        // Bottom-bar index 1; iv_left then opens the search screen for this tab.
        tab(main, 1);
        sees(main, "东疆航运租赁有限公司");
        click(main, R.id.iv_left);
        BKMyCompanySearchActivity mine = next(main, BKMyCompanySearchActivity.class);
        search(mine, "冷链");
        // A keyword that matches none of this list's rows shows the empty-list text.
        sees(mine, "没有数据");

        click(main, R.id.rb_top_01);
        row(main, "津海冷链物流有限公司").findViewById(R.id.tv_jujue).performClick();
        // Declining a pairing asks for confirmation first; only the positive button deletes it,
        // after which the row leaves the list.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        toastSays("删除成功");
        Await.until(() -> !shown(main).contains("津海冷链物流有限公司"));

        click(main, R.id.rb_top_02);
        row(main, "港湾跨境电商有限公司").findViewById(R.id.tv_yaoqing).performClick();
        // In the request's dialog, the left button declines, and the row disappears after the
        // toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_leftbtn).performClick();
        toastSays("申请已拒绝");
        Await.until(() -> !shown(main).contains("港湾跨境电商有限公司"));
    }
}
