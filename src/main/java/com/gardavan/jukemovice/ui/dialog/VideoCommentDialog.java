/*
 * Bottom-anchored comment dialog that lists comments and inline replies, remembers which row a
 * reply is aimed at, and watches the keyboard to drop that target. Callers push data through
 * setVideoCommentList, addReplyList and the like updaters, which all change the one
 * videoCommentList behind the adapter and then notify it. Close, view and send clicks go to a
 * single OnDialogClickListener, and row child clicks other than the row itself go to
 * OnAdapterItemClick. Views and adapter are assigned in onCreate, so the data setters need the
 * dialog created first.
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.VideoCommentEntity;
import com.gardavan.jukemovice.entity.bean.VideoLikeBean;
import com.gardavan.jukemovice.entity.info.VideoReplyInfo;
import com.gardavan.jukemovice.ui.adapter.VideoCommentAdapter;
import com.gardavan.jukemovice.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频评论
 */
public class VideoCommentDialog extends Dialog implements View.OnClickListener {

    private RecyclerView commentRecycle;
    private ImageView closeBtn;
    private TextView commentCountTv;
    private EditText replyEdt;
    private View view;
    private LinearLayout layout;
    private ImageView replyBtn;
    private RelativeLayout loadingLayout;
    private TextView noCommentTv;

    private OnDialogClickListener listener;
    private VideoCommentAdapter adapter;
    /**
     * Single list instance shared with the adapter for the dialog's life; this class only appends
     * to it or inserts into it, never replaces it, so the adapter keeps drawing it.
     */
    private List<VideoCommentEntity> videoCommentList = new ArrayList<>();
    /**
     * Keyboard state from the last layout pass that changed it. oldHeight stays -1 until the first
     * pass records that pass's height gap as the closed-keyboard baseline.
     */
    private boolean wasOpened = false;
    private int oldHeight = -1;
    /**
     * Row index a reply targets; -1 before any row is tapped and again after the keyboard closes
     * with blank input.
     */
    private int replyPosition = -1;
    private OnAdapterItemClick onAdapterItemClick;

    public VideoCommentDialog(Context context) {
        super(context, R.style.video_comment_dialog_style);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setOnAdapterItemClick(OnAdapterItemClick onAdapterItemClick) {
        this.onAdapterItemClick = onAdapterItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_comment);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = UIUtils.getScreenWidth(getContext());
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);//去黑边
        window.setSoftInputMode(240);
        setCancelable(true);

        closeBtn = findViewById(R.id.closeBtn);
        commentCountTv = findViewById(R.id.commentCountTv);
        commentRecycle = findViewById(R.id.commentRecycle);
        replyEdt = findViewById(R.id.replyEdt);
        loadingLayout = findViewById(R.id.loadingLayout);
        noCommentTv = findViewById(R.id.noCommentTv);
        layout = findViewById(R.id.layout);
        view = findViewById(R.id.view);
        replyBtn = findViewById(R.id.replyBtn);
        // The text watcher and the layout listener both use replyEdt and replyBtn or layout, so
        // they are attached only after every findViewById above.
        initEditText();
        edtOnGlobalLayoutListener();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        commentRecycle.setLayoutManager(layoutManager);
        adapter = new VideoCommentAdapter(videoCommentList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout:
                        // Type 0 rows carry a top-level comment and any other type carries a
                        // reply, so the nickname for the hint is read from the matching info
                        // object. Storing position lets getReplyPosition tell the caller which row
                        // the sent text answers.
                        if (videoCommentList.get(position).getItemType() == 0) {
                            replyEdt.setHint(getContext().getString(R.string.reply_tv) +
                                    " @" + videoCommentList.get(position).getVideoCommentInfo().nickname + "：");
                        } else {
                            replyEdt.setHint(getContext().getString(R.string.reply_tv) +
                                    " @" + videoCommentList.get(position).getVideoReplyInfo().nickname + "：");
                        }
                        replyPosition = position;
                        showSoftInputFromWindow(replyEdt);
                        break;
                    // More-replies and both like buttons are not handled here; they go straight to
                    // onAdapterItemClick, which must be set before those controls are tapped.
                    case R.id.moreReplyTv:
                        onAdapterItemClick.OnItemClick(view, position);
                        break;
                    case R.id.likeBtn:
                        onAdapterItemClick.OnItemClick(view, position);
                        break;
                    case R.id.replyLikeBtn:
                        onAdapterItemClick.OnItemClick(view, position);
                        break;
                }
            }
        });
        commentRecycle.setAdapter(adapter);
        closeBtn.setOnClickListener(this);
        view.setOnClickListener(this);
        replyBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Close button, view and send button all land here; the listener tells them apart by view
        // id.
        listener.OnDialogClick(v);
    }

    public void setVideoCommentList(List<VideoCommentEntity> videoCommentList) {
        // Appends rather than replaces, so repeated calls accumulate. The empty-state text is
        // shown only when the total is still zero, and the loading layout is hidden either way.
        this.videoCommentList.addAll(videoCommentList);
        if (this.videoCommentList.size() == 0) {
            noCommentTv.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        loadingLayout.setVisibility(View.GONE);
    }

    public void setCommentCountTv(String commentCount) {
        commentCountTv.setText(commentCount);
    }

    /**
     * Returns the live list behind the adapter, not a copy; a caller's change to it only shows
     * after an adapter notify.
     */
    public List<VideoCommentEntity> getVideoCommentList() {
        return videoCommentList;
    }


    /**
     * Copies the new like flag and count onto the top-level comment at position and redraws only
     * that row; changeCommentReplyLike does the same for a reply row.
     */
    public void changeCommentLike(int position, VideoLikeBean videoLikeBean) {
        videoCommentList.get(position).getVideoCommentInfo().is_like = videoLikeBean.is_like;
        videoCommentList.get(position).getVideoCommentInfo().like_counts = videoLikeBean.like_counts;
        adapter.notifyItemChanged(position);
    }

    public void changeCommentReplyLike(int position, VideoLikeBean videoLikeBean) {
        videoCommentList.get(position).getVideoReplyInfo().is_like = videoLikeBean.is_like;
        videoCommentList.get(position).getVideoReplyInfo().like_counts = videoLikeBean.like_counts;
        adapter.notifyItemChanged(position);
    }

    /**
     * 加载回复列表
     */
    public void addReplyList(int commentPosition, List<VideoReplyInfo> videoReplyInfoList) {
        // Inserts the replies in order starting at commentPosition and pushes later rows down. For
        // example, commentPosition 3 with two replies puts them at 3 and 4, and the old row 3
        // moves to 5. Each becomes a type 1 entity holding the reply. An empty list inserts
        // nothing but still refreshes every row.
        for (int i = 0; i < videoReplyInfoList.size(); i++) {
            videoCommentList.add(commentPosition + i, new VideoCommentEntity(1, null, videoReplyInfoList.get(i), null));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示软键盘
     */
    public static void showSoftInputFromWindow(EditText editText) {
        // Focusability is forced on and focus requested before asking the input method to show, so
        // the keyboard has this view as its target. Being static, it works for any EditText.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 获取评论回复
     */
    public String getReplyEdtStr() {
        return replyEdt.getText().toString();
    }

    /**
     * 清空评论输入文字
     */
    public void setReplyEdtEmpty() {
        replyEdt.setText("");
    }

    /**
     * 初始化输入控件文字改变事件处理
     */
    private void initEditText() {
        replyEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed text picks the send icon, so input of only spaces keeps the normal icon.
                if (replyEdt.getText().toString().trim().length() == 0) {
                    replyBtn.setImageResource(R.drawable.reply_normal);
                } else {
                    replyBtn.setImageResource(R.drawable.reply_press);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 获取回复索引
     */
    public int getReplyPosition() {
        return replyPosition;
    }

    /**
     * 键盘软件弹出收起监听
     */
    public void edtOnGlobalLayoutListener() {
        final View activityRoot = layout;
        activityRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private final Rect rect = new Rect();

            @Override
            public void onGlobalLayout() {
                // The visible frame shrinks when the keyboard covers the window, so root height
                // minus frame height grows. For example, root 2000 and frame 1900 give a baseline
                // of 100; a keyboard leaving a frame of 1200 gives 800, which is above 100 and
                // counts as open.
                activityRoot.getWindowVisibleDisplayFrame(rect);
                int heightDiff = activityRoot.getRootView().getHeight() - rect.height();
                if (oldHeight == -1) {
                    oldHeight = heightDiff;
                    return;
                }
                boolean isOpen = heightDiff > oldHeight;
                // Layout passes fire often; acting only on a change of state keeps the reset below
                // from repeating on every pass.
                if (isOpen == wasOpened) {
                    return;
                }
                wasOpened = isOpen;
                // Closing the keyboard with blank input drops the reply target by restoring the
                // default hint and setting replyPosition back to -1. If text has been typed, the
                // target is kept.
                if (!wasOpened && replyEdt.getText().toString().trim().length() == 0) {
                    replyEdt.setHint(getContext().getString(R.string.reply_edt_hint));
                    replyPosition = -1;
                }
            }
        });
    }

    public interface OnDialogClickListener {
        void OnDialogClick(View view);
    }

    public interface OnAdapterItemClick {
        void OnItemClick(View view, int position);
    }

}
