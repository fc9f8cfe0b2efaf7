package com.syvitec.djyq.net;

import static com.syvitec.djyq.Await.call;
import static com.syvitec.djyq.Await.entity;
import static com.syvitec.djyq.Await.err;
import static com.syvitec.djyq.Await.ok;
import static com.syvitec.djyq.Await.unread;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fu.fwbbaselibrary.app.AppConstants;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.syvitec.djyq.bean.BankCompanyPeiDuiBean;
import com.syvitec.djyq.bean.BankProductBean;
import com.syvitec.djyq.bean.BankSortBean;
import com.syvitec.djyq.bean.CompanyTradDetailBean;
import com.syvitec.djyq.bean.CompanyTradRecordBean;
import com.syvitec.djyq.bean.ImageResult;
import com.syvitec.djyq.bean.MessageInfo;
import com.syvitec.djyq.bean.NewsBean;
import com.syvitec.djyq.bean.PeiDuiBankBean;
import com.syvitec.djyq.bean.UserBean;
import com.syvitec.djyq.bean.WebUrlBean;
import com.syvitec.djyq.bean.ZhaoShangUserBean;
import com.syvitec.djyq.bean.manager.CompanyBean;
import com.syvitec.djyq.bean.manager.CompanyDetailBean;
import com.syvitec.djyq.bean.manager.CompanyRegBean;
import com.syvitec.djyq.bean.manager.ManagerMainBean;
import com.syvitec.djyq.bean.manager.RongZiBean;
import com.syvitec.djyq.bean.param.ChatSendMsgParamBean;
import com.syvitec.djyq.bean.param.PeiDuiCompanyBean;
import com.syvitec.djyq.bean.param.RegisterUserParam;
import com.syvitec.djyq.bean.param.RongZiParamBean;
import com.syvitec.djyq.WithBackend;
import com.syvitec.djyq.dao.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

/** The app's Task classes against the backend replacement: each change shows in later replies. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest extends WithBackend {

    static ApiResult<UserBean> login(String account, String password) {
        ApiResult<UserBean> r = call(cb -> UserTask.loginUser(account, password, cb));
        if (r.isSuccess()) UserDao.setUserId(r.getEntity().getUserid());
        return r;
    }

    static int inviteState(String bankid) {
        List<BankSortBean> banks = entity(cb -> BankTask.getBankSortList(1, 20, "", cb));
        for (BankSortBean bank : banks) {
            if (bank.getCompanyid().equals(bankid)) return bank.getYaoqingstate();
        }
        throw new AssertionError("no bank " + bankid);
    }

    @Test
    public void loginChecksPasswordAndApproval() {
        ApiResult<UserBean> ok = login("222", "123456");
        assertEquals(1, ok.getEntity().getUsertype());
        assertEquals("东疆航运租赁有限公司", ok.getEntity().getFullname());
        assertEquals("账号或密码错误", login("222", "bad").getErrMsg());
        assertEquals("企业正在审核中，请等待审核", login("pending1", "123456").getErrMsg());
        assertEquals("企业注册审核未通过", login("rejected1", "123456").getErrMsg());
        UserDao.setUserId("");
        assertEquals("请重新登录", err(cb -> UserTask.modifyPassword("123456", "654321", cb)));
    }

    @Test
    public void registeredCompanyLogsInOnceApproved() {
        List<ZhaoShangUserBean> staff = entity(UserTask::getZhaoShangUser);
        RegisterUserParam param = new RegisterUserParam();
        param.setAccount("newco");
        param.setPassword("abc123");
        param.setFullname("新公司");
        param.setXinyongdaima("91X");
        param.setRealname("钱七");
        param.setTelephone("13900000000");
        param.setZhaoshanguserid(staff.get(1).getUserid());
        assertTrue(ok(cb -> UserTask.regeditUser(param, cb)));
        assertEquals("该账号已被注册", err(cb -> UserTask.regeditUser(param, cb)));
        assertFalse(login("newco", "abc123").isSuccess());

        login("testuser_a", "123456");
        List<CompanyBean> pending = entity(cb -> CompanyTask.getRegeditCompanyList(1, 20, 1, "新", cb));
        String id = pending.get(0).getCompanyid();
        CompanyRegBean reg = entity(cb -> CompanyTask.getRegeditCompanyDetailLite(id, cb));
        assertEquals(staff.get(1).getRealname(), reg.getZhaoshanguser());
        assertTrue(ok(cb -> CompanyTask.checkCompany(1, id, cb)));
        List<CompanyBean> decided = entity(cb -> CompanyTask.getRegeditCompanyList(1, 20, 2, "新公司", cb));
        assertEquals(1, decided.get(0).getCheckstate());
        assertEquals("新公司", login("newco", "abc123").getEntity().getFullname());
        assertEquals("无权进行此操作", err(cb -> CompanyTask.checkCompany(2, id, cb)));
    }

    @Test
    public void invitationsAreAnsweredOrWithdrawn() {
        login("company3", "123456");
        assertEquals(0, inviteState("102"));
        assertTrue(ok(cb -> BankTask.addBankComPair("102", "合作", cb)));
        assertEquals(1, inviteState("102"));
        assertEquals("已邀请，请勿重复邀请", err(cb -> BankTask.addBankComPair("102", "再次", cb)));
        List<PeiDuiBankBean> sent = entity(cb -> PeiDuiTask.getPeiDuiBankList(1, 20, 2, "", cb));
        assertEquals("津港商业银行", sent.get(0).getYinhang());
        assertEquals("无权进行此操作", err(cb -> BankTask.agreeBankComPair(sent.get(0).getPairid(), true, cb)));

        login("bank2", "123456");
        List<PeiDuiCompanyBean> received = entity(cb -> PeiDuiTask.getMyCompanyList(1, 20, 3, "港湾", cb));
        assertEquals("合作", received.get(0).getMessage());
        assertTrue(ok(cb -> BankTask.agreeBankComPair(received.get(0).getPairid(), false, cb)));
        login("company3", "123456");
        assertEquals(3, inviteState("102"));
        assertTrue(ok(cb -> BankTask.addBankComPair("102", "再谈", cb)));
        login("bank2", "123456");
        List<PeiDuiCompanyBean> again = entity(cb -> PeiDuiTask.getMyCompanyList(1, 20, 3, "港湾", cb));
        assertTrue(ok(cb -> BankTask.agreeBankComPair(again.get(0).getPairid(), true, cb)));
        List<PeiDuiCompanyBean> mine = entity(cb -> PeiDuiTask.getMyCompanyList(1, 20, 1, "港湾", cb));
        assertEquals("港湾跨境电商有限公司", mine.get(0).getQiye());
        List<BankCompanyPeiDuiBean> newest = entity(cb -> PeiDuiTask.getNewestBankPeiDuiList(1, 20, "", cb));
        assertEquals("港湾跨境电商有限公司", newest.get(0).getQiye());

        login("company3", "123456");
        assertEquals(2, inviteState("102"));
        assertTrue(ok(cb -> BankTask.addBankComPair("103", "了解", cb)));
        List<PeiDuiBankBean> toWithdraw = entity(cb -> PeiDuiTask.getPeiDuiBankList(1, 20, 2, "滨海", cb));
        assertTrue(ok(cb -> BankTask.delBankComPair(toWithdraw.get(0).getPairid(), cb)));
        assertEquals(0, inviteState("103"));
        assertTrue(call(cb -> PeiDuiTask.getPeiDuiBankList(1, 20, 2, "滨海", cb)).isEntityNullOrEmptyList());
    }

    @Test
    public void financingRequestShowsToBanksOnceApproved() {
        login("company2", "123456");
        RongZiParamBean param = new RongZiParamBean();
        param.setUserid(UserDao.getUserId());
        param.setTitle("设备融资");
        param.setReason("采购冷藏车");
        param.setFunds("200万元");
        param.setCompanysize("50人");
        param.setRequiredesc("采购二十辆冷藏车");
        param.setBanktype("不限");
        param.setOperativebanknum("1");
        assertTrue(ok(cb -> CompanyTask.publishRequest(param, cb)));

        login("testuser_b", "123456");
        assertTrue(call(cb -> CompanyTask.getRongZiList(1, 20, 0, "冷藏车", cb)).isEntityNullOrEmptyList());
        login("testuser_a", "123456");
        List<RongZiBean> pending = entity(cb -> CompanyTask.getRongZiList(1, 20, 1, "", cb));
        assertEquals("采购二十辆冷藏车", pending.get(0).getRequiredesc());
        assertTrue(ok(cb -> CompanyTask.checkrequest(1, pending.get(0).getPairid(), cb)));
        List<RongZiBean> decided = entity(cb -> CompanyTask.getRongZiList(1, 20, 2, "冷藏车", cb));
        assertEquals(1, decided.get(0).getIsagree());
        login("testuser_b", "123456");
        List<RongZiBean> forBanks = entity(cb -> CompanyTask.getRongZiList(1, 20, 0, "冷藏车", cb));
        assertEquals("津海冷链物流有限公司", forBanks.get(0).getQiye());
    }

    @Test
    public void chatMessagesAreReadBackAndCountedUntilRead() {
        login("222", "123456");
        assertEquals(2, unread("101"));
        ChatSendMsgParamBean text = new ChatSendMsgParamBean();
        text.setTocompanyid("101");
        text.setMsgtype(ChatTask.TXT);
        text.setContent("你好");
        assertTrue(ok(cb -> ChatTask.sendMsg(text, cb)));

        login("testuser_b", "123456");
        assertEquals(1, unread("201"));
        List<MessageInfo> history = entity(cb -> ChatTask.findChatList("", "201", "20", "1", cb));
        assertEquals("你好", history.get(0).getContent());
        assertEquals("5", history.get(0).getFromuserid());
        assertTrue(ok(cb -> ChatTask.setReadById(history.get(0).getId(), "201", cb)));
        assertEquals(0, unread("201"));

        login("222", "123456");
        assertTrue(ok(cb -> ChatTask.setReadByTime("101", "1765000600000", cb)));
        assertEquals(1, unread("101"));
    }

    @Test
    public void listsFilterByCallerTypeAndKeywordAndPage() {
        WebUrlBean urls = entity(cb -> UserTask.getWebUrl("", cb));
        assertTrue(urls.getMzsmurl().startsWith(AppConstants.HOST_URL));
        assertEquals("张伟", entity(cb -> UserTask.getRealnameByAccount("222", cb)));
        login("testuser_a", "123456");
        ManagerMainBean home = entity(ManagerTask::getManagerCompanyList);
        assertEquals(23, home.getTraderecordcount());
        assertEquals(4, home.getCompanycount());
        List<CompanyTradRecordBean> all = entity(cb -> JiaoYiTask.getJiaoYiList(2, 20, "", cb));
        assertEquals(3, all.size());
        assertEquals("第3笔授信放款", all.get(0).getTradedesc());
        CompanyTradDetailBean detail = entity(cb -> JiaoYiTask.getTradeDetail("7", cb));
        assertEquals(700, detail.getAmount());
        CompanyDetailBean company = entity(cb -> CompanyTask.getRegeditCompanyDetail("201", cb));
        assertEquals("222", company.getAccount());
        List<BankCompanyPeiDuiBean> paired = entity(ManagerTask::getNewestBankPeiDuiList);
        assertEquals("东疆飞机租赁有限公司", paired.get(0).getQiye());
        List<NewsBean> news = entity(cb -> NewsTask.getNews(1, 20, 2, "航运", cb));
        assertEquals(1, news.size());

        login("bank2", "123456");
        List<BankProductBean> products = entity(cb -> BankTask.getBankProductList(1, 20, "", "102", cb));
        assertEquals("租赁保理贷", products.get(0).getTitle());
        List<CompanyTradRecordBean> own = entity(cb -> JiaoYiTask.getTradeRecordUserList(1, 20, "东疆航运", cb));
        assertEquals("津港商业银行", own.get(0).getYinhang());
        assertEquals(4, own.size());
        assertEquals("无权进行此操作", err(cb -> JiaoYiTask.getJiaoYiList(1, 20, "", cb)));
    }

    @Test
    public void uploadedFilesAreServedBack() throws Exception {
        File file = File.createTempFile("logo", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};
        Files.write(file.toPath(), bytes);
        ImageResult image = entity(cb -> UserTask.sendPicture(file.getPath(), cb));
        assertArrayEquals(bytes, new URL(image.getImg()).openStream().readAllBytes());

        login("222", "123456");
        ChatSendMsgParamBean picture = new ChatSendMsgParamBean();
        picture.setTocompanyid("101");
        picture.setMsgtype(ChatTask.PICTURE);
        picture.setContent(file.getPath());
        assertTrue(ok(cb -> ChatTask.sendMsg(picture, cb)));
        List<MessageInfo> last = entity(cb -> ChatTask.findChatList("", "101", "1", "1", cb));
        assertArrayEquals(bytes, new URL(last.get(0).getContent()).openStream().readAllBytes());
    }
}
