/*
 * Shows one remote image. initView loads the path from the intent extra "img", behind a fixed host
 * prefix, into the image view. A loading layout stays visible until the load succeeds or fails,
 * and the back button closes the screen. No presenter is created and initData loads nothing.
 */
package com.gardavan.jukemovice.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.base.MvpActivity;

public class ImageviewActivity extends MvpActivity {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;

    @Override
    public void initStatusBar() {
        // view is the placeholder the status bar area is drawn into. Dark font with alpha 1
        // switches the status icons to dark.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1f)
                .statusBarView(view)
                .init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_imageview;
    }

    @Override
    public void initView() {
        loadingLayout.setVisibility(View.VISIBLE);
        // Overriding both callbacks hides the loading layout in either case. The super calls keep
        // the default behaviour of setting the loaded drawable or the error drawable on img.
        Glide.with(this).load("https://oss.cinema.example" + getIntent().getStringExtra("img")).into(new DrawableImageViewTarget(img) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                loadingLayout.setVisibility(View.GONE);
            }
        });

        back.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
