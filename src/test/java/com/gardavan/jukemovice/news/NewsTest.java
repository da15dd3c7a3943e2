/*
 * NewsActivity shows two tabs, system messages and replies to me, each a fragment with its own
 * list. open logs in, starts the activity, finds the list inside the tab's fragment and waits
 * until its adapter holds the expected row count. Tests check what each list asks for and that a
 * message opens a page with a web view. They also cover the empty list and the expired-login case.
 * On the replies tab they check the inline reply box: what enables its send button, and which
 * endpoint a send reaches for each reply type.
 */
package com.gardavan.jukemovice.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.NewsActivity;
import com.gardavan.jukemovice.ui.activity.NewsDetailsActivity;
import com.gardavan.jukemovice.ui.activity.ReplyListActivity;
import com.gardavan.jukemovice.ui.fragment.MyReplyFragment;
import com.gardavan.jukemovice.ui.fragment.SystemNewsFragment;

import org.junit.Test;

import java.util.Map;

/** System messages and replies to me: the two tabs of NewsActivity. */
public class NewsTest extends AppTestCase {

    /**
     * Set by open, and later used to reach the fragments' views.
     */
    private NewsActivity news;

    /**
     * Waits on the adapter's item count rather than laid-out children, so a count of 0 also works
     * for an empty list.
     */
    private RecyclerView open(Class<? extends Fragment> cls, int list, int rows) {
        logIn();
        news = start(NewsActivity.class, new Intent(app, NewsActivity.class));
        RecyclerView recycler = fragment(news, cls).getView().findViewById(list);
        waitFor(() -> recycler.getAdapter().getItemCount() == rows);
        return recycler;
    }

    @Test
    public void aSystemMessageOpensItsPage() {
        RecyclerView list = open(SystemNewsFragment.class, R.id.recycleSystemNews, 3);
        assertEquals("tok7", request("Api/User/messageList").get("token"));
        assertEquals("系统维护通知", text(row(list, 1, R.id.newsTitle)));
        assertEquals("2025-02-18 17:05", text(row(list, 1, R.id.dateTv)));

        // Tapping row 0 passes its id to the details screen, which sends it as message_id.
        click(row(list, 0));
        Intent intent = started(NewsDetailsActivity.class);
        NewsDetailsActivity details = start(NewsDetailsActivity.class, intent);
        assertEquals("31", request("Api/User/messageDetail").get("message_id"));
        waitFor(() -> text(details, R.id.newsTitle).equals("春节档观影福利来啦"));
        assertEquals("2025-02-08 10:30", text(details, R.id.dateTv));
        WebView page = details.findViewById(R.id.webView);
        // The web view's last URL is read from the Robolectric shadow, since nothing renders in
        // tests.
        assertEquals("https://platform.example/news/detail/31.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void noMessagesShowTheEmptyRowAndAnExpiredLoginGoesToLogin() throws Exception {
        answer("Api/User/messageList", "{\"code\":0,\"message\":\"\",\"content\":{\"list\":[]}}");
        // An empty list gives 0 rows and shows the no-data layout instead.
        open(SystemNewsFragment.class, R.id.recycleSystemNews, 0);
        waitFor(() -> fragment(news, SystemNewsFragment.class).getView().findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);

        answer("Api/User/messageList", "{\"code\":50003,\"message\":\"登录已过期\",\"content\":null}");
        // A second NewsActivity gets the expired-login reply, finishes, and shows the message as a
        // toast.
        NewsActivity expired = start(NewsActivity.class, new Intent(app, NewsActivity.class));
        waitFor(expired::isFinishing);
        assertEquals("登录已过期", toast());
        // Other screens may start first, so started intents are skipped until the login one. If
        // login never starts, nextStarted runs out and the loop throws.
        Intent login = nextStarted();
        while (!LoginActivity.class.getName().equals(login.getComponent().getClassName())) login = nextStarted();
    }

    @Test
    public void aReplyOpensItsThreadAndIsAnsweredInline() {
        RecyclerView list = open(MyReplyFragment.class, R.id.recycleCinemaReply, 3);
        // Replies are asked for from page 0.
        assertEquals("0", request("Api/Comment/toMyReplyList").get("page"));
        assertEquals("感谢您的喜爱，IMAX厅本周加映，欢迎再来二刷！", text(row(list, 0, R.id.replyContent)));
        assertEquals("2025-02-22", text(row(list, 0, R.id.dateTv)));

        // A reply's body opens its thread as type 1 with the comment's sid.
        click(row(list, 0, R.id.replyLayout));
        Intent thread = started(ReplyListActivity.class);
        assertEquals(1, thread.getIntExtra("type", 0));
        assertEquals("501", thread.getStringExtra("sid"));

        View tab = fragment(news, MyReplyFragment.class).getView();
        View input = ((ViewGroup) tab).getChildAt(2); // the fragment's replyLayout, not a row's
        // The reply button shows the fragment's input box.
        click(row(list, 0, R.id.replyBtn));
        assertEquals(View.VISIBLE, input.getVisibility());
        EditText content = tab.findViewById(R.id.contentEdt);
        // Four characters leave send disabled; nine enable it.
        content.setText("谢谢推荐");
        assertFalse(tab.findViewById(R.id.sendBtn).isEnabled());
        content.setText("谢谢推荐，周末再来");
        assertTrue(tab.findViewById(R.id.sendBtn).isEnabled());
        click(tab.findViewById(R.id.sendBtn));
        // The reply goes out with the thread's sid and the reply's id as rid.
        Map<String, String> sent = request("Api/Comment/movieCommentReply");
        assertEquals("501", sent.get("sid"));
        assertEquals("601", sent.get("rid"));
        assertEquals("谢谢推荐，周末再来", sent.get("content"));
        waitFor(() -> "回复成功".equals(toast()));
        // After success the box is cleared and hidden.
        assertEquals("", text(content));
        assertEquals(View.GONE, input.getVisibility());
    }

    @Test
    public void eachReplyTypeGoesToItsOwnEndpoint() throws Exception {
        // Three replies, one each of types 2, 4 and 5, in that row order.
        answer("Api/Comment/toMyReplyList", "{\"code\":0,\"message\":\"\",\"content\":{\"message_list\":["
                + "{\"type\":2,\"sid\":\"1\",\"reply_id\":\"2\",\"content\":\"影院回复\",\"created_time\":1740210000},"
                + "{\"type\":4,\"sid\":\"3\",\"reply_id\":\"4\",\"content\":\"系统点评\",\"created_time\":1740210000},"
                + "{\"type\":5,\"sid\":\"851\",\"reply_id\":\"901\",\"content\":\"好看\",\"created_time\":1740210000}]}}");
        // The video endpoint refuses the reply with is_ok false.
        answer("Api/video/reply", "{\"code\":0,\"message\":\"\",\"content\":{\"is_ok\":false}}");
        RecyclerView list = open(MyReplyFragment.class, R.id.recycleCinemaReply, 3);
        View tab = fragment(news, MyReplyFragment.class).getView();
        EditText content = tab.findViewById(R.id.contentEdt);

        // Type 4 has neither a reply button nor a thread.
        assertEquals(View.GONE, row(list, 1, R.id.replyBtn).getVisibility());
        click(row(list, 1, R.id.replyLayout));
        // Tapping the body of a type 4 reply starts nothing.
        assertEquals(null, nextStarted());

        // Type 2 sends nothing; type 5 goes to the video replies and keeps the text when refused.
        click(row(list, 0, R.id.replyBtn));
        content.setText("这是给影院的回复");
        // The type 2 send goes out on neither comment endpoint. The text stays in the box for the
        // type 5 send, which reaches the video endpoint with sid 851.
        click(tab.findViewById(R.id.sendBtn));
        click(row(list, 2, R.id.replyBtn));
        click(tab.findViewById(R.id.sendBtn));
        assertEquals("851", request("Api/video/reply").get("sid"));
        waitFor(() -> "回复失败".equals(toast()));
        // A refused reply keeps the typed text.
        assertEquals("这是给影院的回复", text(content));
        assertTrue(server.received("Api/Comment/movieCommentReply").isEmpty());
        assertTrue(server.received("Api/Comment/goodsCommentReply").isEmpty());
    }
}
