/*
 * Tests the news tab and the chat screens under Robolectric against the test backend. The chat
 * tests log in as account 222, on the company side with company id 201, talking with the bank
 * company 101. Some steps set UserDao's user id to 2 to act as the bank through ChatTask, then set
 * it back to 5. fromBank and deliver feed fake chat-service messages to the listener the main
 * screen registered, reached by reflection.
 */
package com.syvitec.djyq.ui;

import static com.syvitec.djyq.Await.entity;
import static com.syvitec.djyq.Await.ok;
import static com.syvitec.djyq.Await.unread;
import static com.syvitec.djyq.Screens.click;
import static com.syvitec.djyq.Screens.loginAs;
import static com.syvitec.djyq.Screens.next;
import static com.syvitec.djyq.Screens.opened;
import static com.syvitec.djyq.Screens.searchFrom;
import static com.syvitec.djyq.Screens.row;
import static com.syvitec.djyq.Screens.sees;
import static com.syvitec.djyq.Screens.shown;
import static com.syvitec.djyq.Screens.tab;
import static com.syvitec.djyq.Screens.toastSays;
import static com.syvitec.djyq.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fu.fwbbaselibrary.app.AppConstants;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.syvitec.djyq.Await;
import com.syvitec.djyq.R;
import com.syvitec.djyq.WithBackend;
import com.syvitec.djyq.bean.MessageInfo;
import com.syvitec.djyq.bean.param.ChatSendMsgParamBean;
import com.syvitec.djyq.dao.UserDao;
import com.syvitec.djyq.event.ChatEvents;
import com.syvitec.djyq.net.ChatTask;
import com.syvitec.djyq.ui.activity.MainBankActivity;
import com.syvitec.djyq.ui.activity.MainCompanyActivity;
import com.syvitec.djyq.ui.activity.common.ChatActivity;
import com.syvitec.djyq.ui.activity.common.NewestChatListActivity;
import com.syvitec.djyq.ui.activity.manager.MGNewsSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/** News and chat, from the main screens. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndChatTest extends WithBackend {

    @Test
    public void newsTabShowsBothKindsAndSearchesThem() {
        MainBankActivity main = loginAs("testuser_b", "123456", MainBankActivity.class);
        // Tab 2 holds the news. rb_top_01 switches to the list whose row opens a web page under
        // HOST_URL/page/news/4.
        tab(main, 2);
        sees(main, "关于企业入驻注册审核流程的公告");
        click(main, R.id.rb_top_01);
        row(main, "东疆银行推出航运融资新产品").performClick();
        assertTrue(opened(main).startsWith(AppConstants.HOST_URL + "/page/news/4"));
        sees(searchFrom(main, MGNewsSearchActivity.class, "配对", "东疆银行推出航运融资新产品"), "园区一季度银企配对成果");
    }

    /**
     * Returns only the horizontal part of the bubble row's gravity, so START and END compare
     * cleanly. For example, END|CENTER_VERTICAL masked with RELATIVE_HORIZONTAL_GRAVITY_MASK gives
     * END.
     */
    static int side(View message) {
        return ((LinearLayout) message.findViewById(R.id.ll_bubble_row)).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
    }

    @Test
    public void chatsFromTheConversationList() {
        MainCompanyActivity main = loginAs("222", "123456", MainCompanyActivity.class);
        tab(main, 4);
        click(main, R.id.rl_my_msg);
        NewestChatListActivity talks = next(main, NewestChatListActivity.class);
        View bank = row(talks, "请补充船舶评估报告。");
        // Before it is opened, the conversation row shows 2 unread messages.
        assertEquals("2", ((TextView) bank.findViewById(R.id.tv_num)).getText().toString());
        bank.performClick();
        ChatActivity chat = next(talks, ChatActivity.class);
        sees(chat, "东疆银行");
        sees(chat, "收到，我们尽快审批。");
        // one's own messages on the right, the bank's on the left
        assertEquals(Gravity.END, side(row(chat, "融资方案已发您邮箱")));
        assertEquals(Gravity.START, side(row(chat, "请补充船舶评估报告")));
        // Opening the chat marks company 101's messages as read; the poll waits for the unread
        // count to reach 0.
        Await.until(() -> unread("101") == 0);

        // Sending with an empty field is refused with a toast.
        click(chat, R.id.tv_send);
        toastSays("请输入消息内容");
        type(chat, R.id.et_content, "评估报告今天发您");
        click(chat, R.id.tv_send);
        // The input field clears once the send completes.
        Await.until(() -> ((TextView) chat.findViewById(R.id.et_content)).length() == 0);
        row(chat, "评估报告今天发您");
        // Acting as the bank user 2, reads the newest message through ChatTask to confirm the
        // backend stored it. It then restores 5 so later calls run as the company side.
        UserDao.setUserId("2");
        assertEquals("评估报告今天发您", ((List<MessageInfo>) entity(cb -> ChatTask.findChatList("", "201", "1", "1", cb))).get(0).getContent());
        UserDao.setUserId("5");

        // the gallery hands back a picture that has no file path
        click(chat, R.id.iv_send_picture);
        // Feeds an OK result carrying only a content URI back to the chat for the gallery intent
        // it started, which ends in the not-found toast.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        toastSays("找不到图片");

        chat.finish();
        // Handing the chat's result to the list makes the list reload. The sent message replaces
        // the older preview, and its unread badge is hidden.
        shadowOf(talks).receiveResult(new Intent(talks, ChatActivity.class), Activity.RESULT_OK, null);
        Await.until(() -> !shown(talks).contains("请补充船舶评估报告。"));
        assertFalse(row(talks, "评估报告今天发您").findViewById(R.id.tv_num).isShown());
    }

    /** A chat service message from the bank's organisation, read by its attributes. */
    static EMMessage fromBank(MessageInfo info, EMMessageBody body) {
        // Map.of throws NullPointerException if content, send time, msgtype or id is null.
        // getIntAttribute parses the stored text, so a non-numeric value throws
        // NumberFormatException. The sender, recipient and companies 101 to 201 are fixed.
        Map<String, String> attributes = Map.of("content", info.getContent(), "sendend", info.getSendtime(),
                "msgtype", info.getMsgtype(), "id", info.getId(), "fromcompanyid", "101", "tocompanyid", "201");
        return new EMMessage() {
            public String getStringAttribute(String key, String defaultValue) { return attributes.getOrDefault(key, defaultValue); }
            public int getIntAttribute(String key, int defaultValue) { return attributes.containsKey(key) ? Integer.parseInt(attributes.get(key)) : defaultValue; }
            public String getFrom() { return "testuser_b"; }
            public String getTo() { return "222"; }
            public String getMsgId() { return info.getId(); }
            public Object getChatType() { return "Chat"; }
            public EMMessageBody getBody() { return body; }
        };
    }

    /** Hands one batch to the message listener the main screen registered, as the chat service does. */
    static void deliver(EMMessage... batch) throws Exception {
        // Reads EMChatManager's private listeners list by reflection and calls the last listener
        // registered with the whole batch as one list. An empty list throws
        // IndexOutOfBoundsException.
        Field listeners = EMChatManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        List<EMMessageListener> registered = (List<EMMessageListener>) listeners.get(EMClient.getInstance().chatManager());
        registered.get(registered.size() - 1).onMessageReceived(Arrays.asList(batch));
    }

    @Test
    public void addsMessagesArrivingForThisConversationOnly() throws Exception {
        MainCompanyActivity main = loginAs("222", "123456", MainCompanyActivity.class);
        // Opens the chat with company 101 directly, without the conversation list.
        ChatActivity.start(main, "101", "101", "", "东疆银行");
        ChatActivity chat = next(main, ChatActivity.class);
        sees(chat, "请补充船舶评估报告。");

        // the bank sends a message, and the chat service passes it on
        UserDao.setUserId("2");
        // The bank sends a text to company 201; the company side then reads it back for its id and
        // send time.
        ChatSendMsgParamBean text = new ChatSendMsgParamBean();
        text.setTocompanyid("201");
        text.setMsgtype(ChatTask.TXT);
        text.setContent("报告收到了吗？");
        assertTrue(ok(cb -> ChatTask.sendMsg(text, cb)));
        UserDao.setUserId("5");
        MessageInfo arrived = ((List<MessageInfo>) entity(cb -> ChatTask.findChatList("", "101", "1", "1", cb))).get(0);
        // The picture reuses the text's send time and has id 1.
        MessageInfo picture = new MessageInfo();
        picture.setId("1");
        picture.setMsgtype(ChatTask.PICTURE);
        picture.setContent(AppConstants.HOST_URL + "/pic/1.png");
        picture.setSendtime(arrived.getSendtime());
        // Counting the items before delivery lets the check below prove that both messages of the
        // batch were added, the picture as well as the text.
        int shownBefore = chat.getAdapter().getItemCount();
        // a picture ahead of the text in the same batch
        deliver(fromBank(picture, new EMMessageBody() {}), fromBank(arrived, new EMMessageBody() {}));
        sees(chat, "报告收到了吗？");
        assertEquals(shownBefore + 2, chat.getAdapter().getItemCount());
        Await.until(() -> unread("101") == 0);

        // A message from company 204, posted on EventBus as a chat-service event, must not show in
        // this chat with 101.
        MessageInfo other = new MessageInfo();
        other.setId("1");
        other.setFromcompanyid("204");
        other.setFromuserid("8");
        other.setMsgtype(ChatTask.TXT);
        other.setContent("另一个会话的消息");
        other.setSendtime(String.valueOf(System.currentTimeMillis()));
        EventBus.getDefault().post(new ChatEvents.HuanXininfoEvent("huanxin", other));
        assertFalse(shown(chat).contains("另一个会话的消息"));
    }
}
