/*
 * Opens the comment dialog of the first recommended video and checks the list, sending comments
 * and replies, likes, and paging through more replies. Each test must call open() first, because
 * it sets the comments and commentList fields that send() and the asserts read. Row positions
 * follow the server's sample: row 0 is the comment with id 851, row 1 is its reply with id 900,
 * and row 2 is the row that loads more replies.
 */
package com.gardavan.jukemovice.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.dialog.VideoCommentDialog;
import com.gardavan.jukemovice.ui.fragment.RecommendVideoFragment;

import org.junit.Test;

import java.util.Map;

/** The comments of a video, commenting, replying, likes and more replies. */
public class VideoCommentTest extends VideoTestCase {

    /**
     * Both fields stay null until open() runs.
     */
    private VideoCommentDialog comments;
    private RecyclerView commentList;

    private VideoCommentDialog open() {
        logIn();
        RecyclerView pages = pages(fragment(videoTab(), RecommendVideoFragment.class).getView());
        tap(pages, 0, R.id.commentBtn);
        comments = (VideoCommentDialog) dialog();
        commentList = comments.findViewById(R.id.commentRecycle);
        // Waits for the first list answer so that rows can be read at once afterwards.
        waitFor(() -> rows(commentList) > 0);
        return comments;
    }

    /**
     * Types into the reply field and taps send; the failure test relies on what is left in
     * replyEdt afterwards.
     */
    private void send(String text) {
        type(comments, R.id.replyEdt, text);
        click(comments.findViewById(R.id.replyBtn));
    }

    @Test
    public void theCommentsShowAndACommentIsSent() {
        open();
        Map<String, String> list = request("Api/video/listComment");
        assertEquals("301 tok7", list.get("sid") + " " + list.get("token"));
        assertEquals("16条评论", text(comments, R.id.commentCountTv));
        // A comment, its replies, then the row that loads more replies.
        assertEquals(5, rows(commentList));
        // texts() returns the row's strings split by " | ". Here the 6 is the like count, which
        // the like test later expects to become 7.
        assertTrue(texts(row(commentList, 0)).contains("影院探店君 | 熊猫太可爱了，周末也带孩子去看！ | 6 | "));
        assertTrue(texts(row(commentList, 1)).contains("爱看电影的小鹿 | 推荐下午场，人少一些 | "));
        assertTrue(row(commentList, 2, R.id.moreReplyTv).isShown());

        send("好看");
        Map<String, String> sent = request("Api/video/comment");
        assertEquals("301 好看 tok7", sent.get("sid") + " " + sent.get("content") + " " + sent.get("token"));
        waitFor(() -> "评论成功".equals(toast()));
        // A successful comment clears the input field.
        assertEquals("", text(comments, R.id.replyEdt));
    }

    @Test
    public void emptyTextSendsNothingAndAFailedCommentKeepsTheText() throws Exception {
        open();
        // Both a spaces-only text and an empty text are dropped before any request.
        send("   ");
        send("");
        idle();
        assertTrue(server.received("Api/video/comment").isEmpty());

        answer("Api/video/comment", "{\"code\":0,\"message\":\"含有敏感词\",\"content\":{\"is_ok\":false}}");
        send("再看一遍");
        waitFor(() -> "含有敏感词".equals(toast()));
        // After a refusal the typed text is kept so that it can be sent again.
        assertEquals("再看一遍", text(comments, R.id.replyEdt));
    }

    @Test
    public void aReplyGoesToTheTappedCommentOrReply() {
        open();
        click(row(commentList, 0, R.id.layout));
        assertEquals("回复 @影院探店君：", ((EditText) comments.findViewById(R.id.replyEdt)).getHint().toString());
        send("谢谢");
        Map<String, String> reply = request("Api/video/reply");
        // Replying to a comment sends the comment id as sid and group_id 2, sends no rid, and
        // makes no comment request.
        assertEquals("851 谢谢 tok7 2", reply.get("sid") + " " + reply.get("content") + " " + reply.get("token") + " " + reply.get("group_id"));
        assertNull(reply.get("rid"));
        assertTrue(server.received("Api/video/comment").isEmpty());

        click(row(commentList, 1, R.id.layout));
        assertEquals("回复 @爱看电影的小鹿：", ((EditText) comments.findViewById(R.id.replyEdt)).getHint().toString());
        send("同意");
        // The test waits for the second reply request so that it does not read the first one
        // again.
        waitFor(() -> server.received("Api/video/reply").size() == 2);
        reply = request("Api/video/reply");
        // Replying to a reply sends the parent comment 851 as sid and the reply 900 as rid.
        assertEquals("851 900 同意", reply.get("sid") + " " + reply.get("rid") + " " + reply.get("content"));
    }

    @Test
    public void likesAndMoreRepliesUpdateTheirRows() throws Exception {
        open();
        click(row(commentList, 0, R.id.likeBtn));
        assertEquals("851", request("Api/video/commentLike").get("sid"));
        // The comment's like count goes from 6 to 7 once the like is answered.
        waitFor(() -> texts(row(commentList, 0)).contains(" | 7 | "));

        click(row(commentList, 1, R.id.replyLikeBtn));
        assertEquals("900", request("Api/video/replyLike").get("sid"));
        waitFor(() -> texts(row(commentList, 1)).contains("推荐下午场，人少一些 | 1 | "));

        // More replies go in above the "more" row, a page at a time.
        click(row(commentList, 2, R.id.moreReplyTv));
        Map<String, String> more = request("Api/video/listReply");
        // The first page of replies is page 0 with a size of 10.
        assertEquals("851 0 10", more.get("sid") + " " + more.get("page") + " " + more.get("size"));
        // One added reply takes the list from 5 rows to 6 and pushes the more row from position 2
        // to 3.
        waitFor(() -> rows(commentList) == 6);
        assertTrue(texts(row(commentList, 2)).contains("夜跑的猫 | 这个镜头拍得好有氛围感！ | 2 | "));
        assertTrue(row(commentList, 3, R.id.moreReplyTv).isShown());

        // A failed page is asked for again.
        answer("Api/video/listReply", "{\"code\":1,\"message\":\"稍后再试\",\"content\":null}");
        click(row(commentList, 3, R.id.moreReplyTv));
        waitFor(() -> "稍后再试".equals(toast()));
        // The failed request asked for page 1, and the retry below asks for page 1 again, so the
        // page number moves on only after a success.
        assertEquals("1", request("Api/video/listReply").get("page"));
        answer("Api/video/listReply", "{\"code\":0,\"message\":\"\",\"content\":{\"list\":[{\"reply_id\":\"902\",\"sid\":\"851\","
                + "\"nickname\":\"新人\",\"content\":\"+1\",\"like_counts\":\"0\"}]}}");
        click(row(commentList, 3, R.id.moreReplyTv));
        waitFor(() -> server.received("Api/video/listReply").size() == 3);
        assertEquals("1", request("Api/video/listReply").get("page"));
        // The one reply in the scripted answer brings the list to 7 rows.
        waitFor(() -> rows(commentList) == 7);
    }
}
