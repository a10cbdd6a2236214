/*
 * Seeds one unread and one read system message and one read logistics message. It then checks each
 * Message tab row's label, latest text, time and unread mark, chats with customer service and
 * reads the system message. The tab's badge, taken by reflection from MainActivity's badge field,
 * counts as shown while it has a parent: it should be attached at start and detached once the only
 * unread message is read. After each return to the tab, the main activity is paused and resumed so
 * the tab reloads before the assertions.
 */
package com.app.nightmall.module.message;

import static com.app.nightmall.module.message.Inbox.rows;
import static com.app.nightmall.module.message.Inbox.shown;
import static com.app.nightmall.support.Ui.layout;
import static com.app.nightmall.support.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.MainActivity;
import com.app.nightmall.R;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;
import com.example.weblibrary.Manager.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The Message tab's rows, the customer-service chat and the tab's unread badge. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void messageTabShowsUnreadMessagesAndLastChat() throws Exception {
        String me = Session.newUser();
        // The newer message (id 1, larger createTime) is the one the tab shows, and being unread
        // it sets the mark and badge; the older read one must not.
        Mall.add("systemMessage", "{id:'1',memberId:'" + me + "',messageType:'1',messageTitle:'包邮活动',createTime:1717000000000,isRead:false}",
                "{id:'2',memberId:'" + me + "',messageType:'1',messageTitle:'旧通知',createTime:1716000000000,isRead:true}");
        // A read logistics message, so its row shows its state text but no new mark.
        Mall.add("transactionLogistics", "{id:'1',memberId:'" + me + "',newsState:'1',state:'已签收',createTime:1717100000000,isRead:true}");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        View badge = ReflectionHelpers.getField(activity, "badge");
        // The badge is added once the unread count arrives, so the wait is for it to gain a
        // parent.
        Mall.idleUntil("the Message tab's badge", () -> badge.getParent() != null);

        activity.findViewById(R.id.navigation_message).performClick();
        RecyclerView rv = activity.getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getName())
                .getView().findViewById(R.id.recyclerView);
        // Three rows in order: customer service, logistics, system.
        rows(rv, 3);
        assertEquals("交易物流", text(rv.getChildAt(1), R.id.tv_message_type));
        assertEquals("已签收", text(rv.getChildAt(1), R.id.tv_message));
        assertFalse(shown(rv, 1, R.id.tv_news));
        assertEquals("系统消息", text(rv.getChildAt(2), R.id.tv_message_type));
        assertEquals("the latest system message", "包邮活动", text(rv.getChildAt(2), R.id.tv_message));
        // Formatting with the same pattern in the default time zone keeps the assertion
        // independent of where the test runs.
        assertEquals(new SimpleDateFormat("yy/MM/dd").format(new Date(1717000000000L)), text(rv.getChildAt(2), R.id.tv_time));
        assertTrue(shown(rv, 2, R.id.tv_news));

        // Customer service: chat, close, and the last message comes back through Event 15.
        rv.getChildAt(0).performClick();
        // The chat is started plainly, not for a result, so it is read from the ordinary queue.
        Intent chatIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        // The chat's first EditText and Button, found depth first in its window's view tree, are
        // its input and send control.
        Inbox.find(chat.getWindow().getDecorView(), EditText.class).setText("什么时候发货？");
        Inbox.find(chat.getWindow().getDecorView(), Button.class).performClick();
        chat.onBackPressed();
        // The pause and resume brings the tab back so row 0 can pick up the last chat message.
        main.pause().resume();
        Mall.idleUntil("the last chat message", () -> "什么时候发货？".equals(text(layout(rv).getChildAt(0), R.id.tv_message)));
        assertFalse(shown(rv, 0, R.id.tv_news));

        // Reading the system message clears its mark and, back on the tab, the badge.
        rv.getChildAt(2).performClick();
        MessageSystemActivity system = Robolectric.buildActivity(MessageSystemActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = rows(system.findViewById(R.id.rv_system), 2);
        // Row 0 is the unread notice with id 1, the newer one, listed first.
        list.getChildAt(0).performClick();
        Mall.idleUntil("the read mark", () -> Inbox.isRead("systemMessage", me, "1"));
        assertNull("a notice opens nothing", shadowOf(system).getNextStartedActivity());
        system.findViewById(R.id.iv_back).performClick();
        assertTrue(system.isFinishing());
        // The tab row loses its mark without a pause, but the badge is only checked after
        // resuming.
        Mall.idleUntil("the system row read", () -> !shown(layout(rv), 2, R.id.tv_news));
        main.pause().resume();
        Mall.idleUntil("the badge cleared", () -> badge.getParent() == null);
        Settle.close(main);
    }
}
