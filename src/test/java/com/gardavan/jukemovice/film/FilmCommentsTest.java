/*
 * Covers film comments and replies: the all-comments list, the reply screen for film, goods and
 * video comments, and writing film or cinema comments with their rating and length rules. The
 * reply screen is chosen by a type and sid extra. The type decides which list and reply endpoints
 * it calls: 1 for movie, 3 for goods, 5 for video. The comment screen is chosen by commentType: 1
 * posts makeComment with movie_id, and 0 posts cinemaComment with cinema_id. Tests that post log
 * in first, so the checked requests carry the session token.
 */
package com.gardavan.jukemovice.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.AllFilmCommentActivity;
import com.gardavan.jukemovice.ui.activity.FilmTicketAndCinemaCommentActivity;
import com.gardavan.jukemovice.ui.activity.FilmTicketNotCommentActivity;
import com.gardavan.jukemovice.ui.activity.ReplyListActivity;

import org.junit.Test;

import java.util.Map;

/** A film's comments and their replies; writing a film or cinema comment. */
public class FilmCommentsTest extends FilmTestCase {

    /**
     * Builds an explicit intent carrying the reply type and the comment's sid, the two extras the
     * reply screen is given here.
     */
    private ReplyListActivity replies(int type, String sid) {
        return start(ReplyListActivity.class, new Intent(app, ReplyListActivity.class).putExtra("type", type).putExtra("sid", sid));
    }

    /** Types the text into the screen's reply box and sends it. */
    private void send(ReplyListActivity replies, String text) {
        type(replies, R.id.contentEdt, text);
        click(replies, R.id.sendBtn);
    }

    @Test
    public void allCommentsOfAFilmOpenTheirReplies() {
        Intent intent = new Intent(app, AllFilmCommentActivity.class).putExtra("moviceId", "1001");
        // The all-comments screen loads through the movie detail request, keyed show_id rather
        // than moviceId.
        RecyclerView list = start(AllFilmCommentActivity.class, intent).findViewById(R.id.recycle);
        assertEquals("1001", request("tpp/api/v1/movieDetail").get("show_id"));
        waitForText(list, "南山老陈");
        assertTrue(texts(row(list, 1)).contains("前半段节奏稍慢，后半段太燃了，配乐加分。"));

        // The tapped row's comment id is passed on as sid, with type 1 marking a film comment.
        click(row(list, 1, R.id.layout));
        Intent replies = started(ReplyListActivity.class);
        assertEquals(1, replies.getIntExtra("type", 0));
        assertEquals("502", replies.getStringExtra("sid"));
    }

    @Test
    public void aFilmCommentsRepliesAreReadAndAnswered() throws Exception {
        logIn();
        ReplyListActivity replies = replies(1, "501");
        // Opening the reply screen makes two requests: the comment detail with type, sid and
        // token, and the movie reply list for the same sid.
        Map<String, String> detail = request("Api/Comment/commentDetail");
        assertEquals("1", detail.get("type"));
        assertEquals("501", detail.get("sid"));
        assertEquals("tok7", detail.get("token"));
        assertEquals("501", request("Api/Comment/movieReplyList").get("sid"));
        RecyclerView list = replies.findViewById(R.id.recycle);
        waitForText(list, "阿杰");
        // A reply shows the name it answers, prefixed with @, before its text; that name is also
        // the comment author shown at the top.
        assertTrue(texts(list).contains("@爱看电影的小鹿：同感，最后那段配乐太好哭了。"));
        assertEquals("爱看电影的小鹿", text(replies, R.id.nameTv));

        // An empty reply sends nothing.
        send(replies, "");
        // The empty check happens before any request, so the endpoint records nothing.
        assertTrue(server.received("Api/Comment/movieCommentReply").isEmpty());

        // Answering a reply names it; a sent reply clears the box.
        click(row(list, 1, R.id.replyBtn));
        send(replies, "我也是，看完还想再看一遍");
        Map<String, String> sent = request("Api/Comment/movieCommentReply");
        assertEquals("501", sent.get("sid"));
        // rid is the id of the reply on row 1 whose reply button was tapped.
        assertEquals("602", sent.get("rid"));
        assertEquals("我也是，看完还想再看一遍", sent.get("content"));
        assertEquals("tok7", sent.get("token"));
        waitFor(() -> "回复成功".equals(toast()));
        assertEquals("", text(replies, R.id.contentEdt));

        // Answering the comment itself names no reply; a refused reply keeps the text.
        answer("Api/Comment/movieCommentReply", "{\"code\":0,\"message\":\"\",\"content\":{\"is_ok\":false}}");
        // The screen's own reply button clears the target set by the row tap above, so the next
        // send carries no rid.
        click(replies, R.id.replyBtn);
        send(replies, "说得好");
        // Waits for the second request so that the check below reads this send, not the first one.
        waitFor(() -> server.received("Api/Comment/movieCommentReply").size() == 2);
        assertFalse(request("Api/Comment/movieCommentReply").containsKey("rid"));
        waitFor(() -> "回复失败".equals(toast()));
        // is_ok false under code 0 counts as a failure: a failure toast appears and the text stays
        // in the box for another try.
        assertEquals("说得好", text(replies, R.id.contentEdt));
    }

    @Test
    public void goodsAndVideoCommentsUseTheirOwnReplyEndpoints() {
        logIn();
        // Each row holds the reply type, sid, list endpoint, a text the list should show, and
        // reply endpoint.
        String[][] kinds = {
                {"3", "801", "Api/Comment/goodsReplyList", "感谢您的好评", "Api/Comment/goodsCommentReply"},
                {"5", "851", "Api/video/listReply", "这个镜头拍得好有氛围感", "Api/video/reply"}};
        for (String[] kind : kinds) {
            // Each kind opens a new reply screen, and the loop checks that both the list and the
            // reply endpoint follow the type.
            ReplyListActivity replies = replies(Integer.parseInt(kind[0]), kind[1]);
            assertEquals(kind[1], request(kind[2]).get("sid"));
            waitForText(replies, kind[3]);
            send(replies, "谢谢分享");
            Map<String, String> sent = request(kind[4]);
            assertEquals(kind[1], sent.get("sid"));
            assertEquals("谢谢分享", sent.get("content"));
        }
        // Neither kind falls back to the movie reply endpoint.
        assertTrue(server.received("Api/Comment/movieCommentReply").isEmpty());
    }

    private FilmTicketAndCinemaCommentActivity filmComment() {
        // commentType 1 with movie_id opens a film comment.
        Intent intent = new Intent(app, FilmTicketAndCinemaCommentActivity.class).putExtra("commentType", 1).putExtra("movie_id", "1001");
        return start(FilmTicketAndCinemaCommentActivity.class, intent);
    }

    @Test
    public void aWaitingFilmIsCommentedWithItsRatingAndLeavesTheList() {
        logIn();
        // The waiting list is fetched from page 0 with the token.
        FilmTicketNotCommentActivity waiting = start(FilmTicketNotCommentActivity.class, null);
        Map<String, String> asked = request("Api/Comment/waitingCommentsList");
        assertEquals("tok7", asked.get("token"));
        assertEquals("0", asked.get("page"));
        RecyclerView list = waiting.findViewById(R.id.recycle);
        waitForText(list, "山海之间");
        assertTrue(texts(list).contains("星河漫游 | 3号IMAX厅"));

        // The comment button of row 0 starts the comment screen, which is then started from that
        // same intent.
        click(row(list, 0, R.id.commentBtn));
        FilmTicketAndCinemaCommentActivity comment = start(FilmTicketAndCinemaCommentActivity.class,
                started(FilmTicketAndCinemaCommentActivity.class));
        assertEquals("影片评价", text(comment, R.id.titleCenter));
        // Four stars are marked 8 out of 10 when the bar is touched.
        RatingBar stars = comment.findViewById(R.id.commentRb);
        stars.setRating(4);
        // setRating only moves the bar; the synthetic ACTION_UP at (0,0) is the touch that makes
        // the mark read 4 × 2 = 8.0.
        stars.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("8.0", text(comment, R.id.markTv));
        type(comment, R.id.commentEdt, "画面震撼，剧情紧凑，值得一看");
        // The counter shows the typed length: this text is 14 characters.
        assertEquals("14", text(comment, R.id.commentNumberTv));

        click(comment, R.id.confirmBtn);
        Map<String, String> sent = request("Api/Comment/makeComment");
        assertEquals("tok7", sent.get("token"));
        assertEquals("1001", sent.get("movie_id"));
        // stars is sent as the 10-point mark text, 8.0.
        assertEquals("8.0", sent.get("stars"));
        assertEquals("画面震撼，剧情紧凑，值得一看", sent.get("content"));
        waitFor(comment::isFinishing);
        assertEquals("评论成功", toast());
        // Once the comment screen finishes, the waiting list drops the commented film and keeps
        // the other one.
        waitFor(() -> !texts(list).contains("星河漫游"));
        assertTrue(texts(list).contains("山海之间"));
    }

    @Test
    public void aCommentMustHoldSixToAHundredCharactersBesideSpaces() {
        logIn();
        FilmTicketAndCinemaCommentActivity comment = filmComment();
        EditText edit = comment.findViewById(R.id.commentEdt);
        String hundred = "好".repeat(100);
        // Input is trimmed before it is checked: three spaces count as empty, " 12345 " as 5
        // characters, and 100 plus one character is over the limit.
        String[][] refused = {{"   ", "评论内容不能为空"}, {" 12345 ", "评论内容不能少于6个字"}, {hundred + "看", "评论内容不能超过100个字"}};
        for (String[] input : refused) {
            edit.setText(input[0]);
            click(comment, R.id.confirmBtn);
            assertEquals(input[1], toast());
        }
        assertTrue(server.received("Api/Comment/makeComment").isEmpty());

        // 100 characters padded with spaces pass, and the sent content is the trimmed 100, so the
        // limit counts after trimming.
        edit.setText(" " + hundred + " ");
        click(comment, R.id.confirmBtn);
        assertEquals(hundred, request("Api/Comment/makeComment").get("content"));
    }

    @Test
    public void aCinemaCommentNamesTheCinemaAndAnUntouchedRatingSendsZero() {
        logIn();
        // commentType 0 with cinemaId and cinemaName opens a cinema comment.
        Intent intent = new Intent(app, FilmTicketAndCinemaCommentActivity.class)
                .putExtra("commentType", 0).putExtra("cinemaId", "11").putExtra("cinemaName", "星光影城（南山店）");
        FilmTicketAndCinemaCommentActivity comment = start(FilmTicketAndCinemaCommentActivity.class, intent);
        assertEquals("星光影城（南山店）", text(comment, R.id.titleCenter));
        type(comment, R.id.commentEdt, "影厅干净，座椅舒服，服务热情");
        click(comment, R.id.confirmBtn);
        Map<String, String> sent = request("Api/Comment/cinemaComment");
        assertEquals("11", sent.get("cinema_id"));
        // With the bar never touched, stars is sent as 0 with no decimal, unlike the film
        // comment's 8.0.
        assertEquals("0", sent.get("stars"));
        assertEquals("影厅干净，座椅舒服，服务热情", sent.get("content"));
        waitFor(comment::isFinishing);
        // A cinema comment goes only to cinemaComment.
        assertTrue(server.received("Api/Comment/makeComment").isEmpty());
    }
}
