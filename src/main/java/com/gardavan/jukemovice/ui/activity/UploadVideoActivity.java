/*
 * Lets the user give a picked video a title, optionally choose a location, then compresses and
 * uploads it. initView takes the source path from the intent and shows a thumbnail. The upload
 * button starts compressVideo on a worker thread, which writes a new MP4 beside the source and
 * reports progress as messages to mHandler. mHandler shows the percentage; when progress reaches
 * 100, it polls every 1.5 s until the output file can be renamed onto itself, then calls
 * uploadVideo. The presenter holds the shared state: source path, compressed output path and
 * chosen coordinates.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.FileUploadObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.UploadVideoPresenter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class UploadVideoActivity extends MvpActivity<UploadVideoPresenter> {

    @BindView(R.id.videoIv)
    RoundedImageView videoIv;
    @BindView(R.id.titleEdt)
    EditText titleEdt;
    @BindView(R.id.locationTv)
    TextView locationTv;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.loadingTv)
    TextView loadingTv;
    @BindView(R.id.view)
    View view;

    /**
     * The handler is created with the activity, on the main thread, so handleMessage runs there
     * and may change views. what 0 carries a percentage in arg1; what 1 signals that compression
     * has finished.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // For example, arg1 45 appends "45%" to the compress label.
                    loadingTv.setText(getString(R.string.compress_video) + message.arg1 + "%");
                    break;
                case 1:
                    // Wait until the compressed file is no longer locked before uploading
                    final Timer timer = new Timer();
                    // The first check runs after 1500 ms, then one runs every 1500 ms; the timer
                    // cancels itself once the rename succeeds, so uploadVideo is called once per
                    // timer.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            File video = new File(presenter.videoOutCompressPath);
                            if (video.renameTo(video)) {
                                timer.cancel();
                                uploadVideo();
                            }
                        }
                    }, 1500L, 1500L);

                    break;
            }
            return false;
        }
    });

    @Override
    public UploadVideoPresenter initPresenter() {
        return new UploadVideoPresenter();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).statusBarView(view).init();
    }

    @Override
    public void initView() {
        // The source path must be present, since compressVideo splits it and
        // MediaMetadataRetriever reads it.
        presenter.videoPath = getIntent().getStringExtra("videoPath");

        // The thumbnail comes from the separate videoUri extra and is center-cropped.
        Glide.with(UploadVideoActivity.this)
                .load(Uri.parse(getIntent().getStringExtra("videoUri")))
                .centerCrop()
                .into(videoIv);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_upload_video;
    }

    @OnClick({R.id.back, R.id.locationBtn, R.id.uploadBtn})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.locationBtn:
                intent = new Intent(this, LocationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 65 is the one onActivityResult matches.
                startActivityForResult(intent, 65);
                break;
            case R.id.uploadBtn:
                // A title of only whitespace counts as empty, and then neither compression nor
                // upload starts.
                if (titleEdt.getText().toString().trim().length() == 0) {
                    ToastUtil.showShortToast(this, getString(R.string.please_enter_title));
                } else {
                    // The overlay stays up until the upload succeeds or fails, or a compression
                    // exception hides it.
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingTv.setText(getString(R.string.compress_video));
                    //压缩
                    compressVideo(presenter.videoPath);
                }
                break;
        }
    }

    private void uploadVideo() {
        // If the label still shows the placeholder, an empty location is sent; otherwise the label
        // text is sent.
        final String location = !locationTv.getText().toString().equals(getString(R.string.location_position)) ? locationTv.getText().toString() : "";
        // The file uploaded is the compressed output, not the original video.
        presenter.uploadVideo(getUserInfo().token, titleEdt.getText().toString(), location, new File(presenter.videoOutCompressPath), new FileUploadObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onUpLoadSuccess(ResultBean<IsOkBean> bean) {
                // The screen closes only when the envelope is successful and is_ok is true.
                // Otherwise the server message is shown and the screen stays open; the overlay is
                // hidden either way.
                if (bean.isSuccessful() && bean.content.is_ok) {
                    ToastUtil.showShortToast(UploadVideoActivity.this, getString(R.string.upload_success));
                    finish();
                } else {
                    ToastUtil.showShortToast(UploadVideoActivity.this, bean.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                loadingLayout.setVisibility(View.GONE);
                ToastUtil.showShortToast(UploadVideoActivity.this, e.toString());
            }

            @Override
            public void onProgress(final int progress) {
                // The label update is posted to the UI thread; for example, progress 30 shows the
                // uploading label plus "30%".
                UploadVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingTv.setText(getString(R.string.uploading) + progress + "%");
                    }
                });

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 95 for request 65 is handled; any other result goes straight to super.
        if (requestCode == 65 && resultCode == 95) {
            // Coordinates are stored as strings, and a missing extra yields "-1.0".
            presenter.lat = data.getDoubleExtra("lat", -1) + "";
            presenter.lng = data.getDoubleExtra("lng", -1) + "";
            // Choosing no location resets the label to the placeholder, which uploadVideo then
            // sends as an empty location.
            if (data.getStringExtra("name").equals(getString(R.string.no_location))) {
                locationTv.setText(getString(R.string.location_position));
            } else {
                locationTv.setText(data.getStringExtra("name"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void compressVideo(final String videoPath) {
        // Compression runs off the main thread. Any exception is printed, the loading overlay is
        // hidden and the error is shown, and no handler message is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //创建一个新的文件存放新的视频 名字视情况而定
                    String path = videoPath;
                    // The output directory is the source path minus its last segment. For example,
                    // "/sdcard/DCIM/a.mp4" minus "a.mp4" leaves "/sdcard/DCIM/", and the output
                    // becomes that plus the current milliseconds plus ".mp4".
                    String[] split = path.split("/");
                    String videoPathCP = path.substring(0, videoPath.length() - split[split.length - 1].length());

                    presenter.videoOutCompressPath = videoPathCP + System.currentTimeMillis() + ".mp4";

                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    int width;
                    int height;
                    int bitrate;
                    try {
                        // Width, height and bitrate are read from the source and parsed as ints.
                        // release runs even if parsing throws, and the exception then reaches the
                        // outer catch.
                        retriever.setDataSource(videoPath);
                        width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        bitrate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                    } finally {
                        retriever.release();
                    }
                    // Caps the bitrate at 4,194,304 bps. A 10,000,000 bps source is re-encoded at
                    // 4,194,304; a 2,000,000 bps source keeps its rate.
                    if (bitrate > 4 * 1024 * 1024) {
                        bitrate = 4 * 1024 * 1024;
                    }

                    // Re-encodes at the source width and height and 30 fps, into the same path
                    // that uploadVideo later reads.
                    VideoProcessor.processor(UploadVideoActivity.this)
                            .input(videoPath)
                            .bitrate(bitrate)
                            .frameRate(30)
                            .output(presenter.videoOutCompressPath)
                            .outWidth(width)
                            .outHeight(height)
                            .progressListener(new VideoProgressListener() {
                                @Override
                                public void onProgress(float progress) {
                                    // Turns the fraction into a whole percent, so 0.456 becomes
                                    // 45. Only exactly 100 sends the completion message that
                                    // starts the upload timer.
                                    int progress1 = (int) (progress * 100);
                                    Message message = mHandler.obtainMessage();
                                    if (progress1 == 100) {
                                        message.what = 1;
                                        mHandler.sendMessage(message);
                                    } else {
                                        message.what = 0;
                                        message.arg1 = progress1;
                                        mHandler.sendMessage(message);
                                    }
                                }
                            })
                            .process();
                } catch (Exception e) {
                    e.printStackTrace();
                    final String error = e.toString();
                    UploadVideoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingLayout.setVisibility(View.GONE);
                            ToastUtil.showShortToast(UploadVideoActivity.this, error);
                        }
                    });
                }
            }
        }).start();
    }
}
