/*
 * Tests MyCommentActivity's two tabs of films and goods awaiting a comment, and
 * GoodsCommentActivity. list() finds the RecyclerView in the fragment of the given class and waits
 * for the row count, so it relies on comments being opened first. The first test follows one goods
 * row through the comment screen and back. The second checks that the length rules block the
 * request.
 */
package com.gardavan.jukemovice.orphan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.FilmTicketAndCinemaCommentActivity;
import com.gardavan.jukemovice.ui.activity.GoodsCommentActivity;
import com.gardavan.jukemovice.ui.activity.MyCommentActivity;
import com.gardavan.jukemovice.ui.fragment.FilmTicketNotCommentFragment;
import com.gardavan.jukemovice.ui.fragment.GoodsNotCommentFragment;

import org.junit.Test;

import java.util.Map;

/** MyCommentActivity: films and goods awaiting a comment, and the goods comment. */
public class MyCommentTest extends OrphanTestCase {

    /**
     * Set by the test before list() is called, which reads it.
     */
    private MyCommentActivity comments;

    private RecyclerView list(Class<? extends Fragment> cls, int rows) {
        RecyclerView list = fragment(comments, cls).getView().findViewById(R.id.recycle);
        // The rows come from each tab's own request, so the wait covers that reply.
        waitFor(() -> rows(list) == rows);
        return list;
    }

    @Test
    public void aGoodsCommentIsSentAndItsRowLeaves() {
        logIn();
        comments = open(MyCommentActivity.class, new Intent());
        RecyclerView films = list(FilmTicketNotCommentFragment.class, 2);
        assertEquals("星河漫游", text(row(films, 0, R.id.filmTv)));
        click(row(films, 1, R.id.commentBtn));
        Intent film = started(FilmTicketAndCinemaCommentActivity.class);
        // A film comment is opened with commentType 1 and row 1's movie_id.
        assertEquals(1, film.getIntExtra("commentType", -1));
        assertEquals("1002", film.getStringExtra("movie_id"));

        RecyclerView goods = list(GoodsNotCommentFragment.class, 2);
        assertEquals("tok7", request("Api/Comment/goodWaitCommentsList").get("token"));
        assertEquals("可乐（大杯）", text(row(goods, 1, R.id.goodsTv)));
        click(row(goods, 1, R.id.commentBtn));
        // The comment screen is launched from the intent the row click recorded, which carries the
        // order and goods ids sent later.
        GoodsCommentActivity comment = start(GoodsCommentActivity.class, started(GoodsCommentActivity.class));
        assertTrue(texts(comment).contains("可乐（大杯） | 12.00 | 冰镇可口，现场灌装"));

        ((RatingBar) comment.findViewById(R.id.speedRb)).setRating(3.5f);
        click(comment, R.id.type_2);
        type(comment, R.id.commentEdt, "  可乐够冰，送得也快  ");
        // The counter counts the untrimmed text: 2 spaces + 9 characters + 2 spaces = 13. The
        // content sent is trimmed to the 9 characters.
        assertEquals("13", text(comment, R.id.commentNumberTv));
        click(comment, R.id.confirmBtn);
        Map<String, String> sent = request("Api/Comment/goodsComment");
        assertEquals("23", sent.get("goods_id"));
        assertEquals("S2502141820", sent.get("orderform_id"));
        assertEquals("7.0", sent.get("speed_stars"));
        assertEquals("10.0", sent.get("palate_stars"));
        assertEquals("2", sent.get("type"));
        assertEquals("可乐够冰，送得也快", sent.get("content"));
        // After a successful send the screen finishes and toasts. The list behind it drops the
        // commented row, going from two rows to one.
        waitFor(comment::isFinishing);
        assertEquals("评论成功", toast());
        assertEquals(1, rows(goods));
        assertEquals("双人爆米花套餐", text(row(goods, 0, R.id.goodsTv)));
    }

    @Test
    public void theCommentIsCheckedForLengthBeforeItIsSent() {
        // Opened with an empty intent, because the checks run before any ids are needed.
        logIn();
        GoodsCommentActivity comment = open(GoodsCommentActivity.class, new Intent());
        EditText content = comment.findViewById(R.id.commentEdt);
        View confirm = comment.findViewById(R.id.confirmBtn);
        content.setText("      ");
        click(confirm);
        // Text of only spaces counts as empty.
        assertEquals("评论内容不能为空", toast());
        content.setText("好吃 ");
        click(confirm);
        // "好吃 " trims to 2 characters, under the 6 minimum.
        assertEquals("评论内容不能少于6个字", toast());
        // Builds 101 copies of '好' by filling a 101-char array with the null char and replacing
        // it.
        content.setText(new String(new char[101]).replace('\0', '好'));
        click(confirm);
        assertEquals("评论内容不能超过100个字", toast());
        // None of the three rejected attempts may reach the server.
        assertTrue(server.received("Api/Comment/goodsComment").isEmpty());
    }
}
