/*
 * Binds system notices into rows with an icon, title, content text and creation time.
 */
package com.gardavan.jukemovice.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.SystemNewsBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SystemNewsAdapter extends BaseQuickAdapter<SystemNewsBean.SystemNewsInfo, BaseViewHolder> {


    public SystemNewsAdapter(int layoutId, List<SystemNewsBean.SystemNewsInfo> list) {
        super(layoutId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemNewsBean.SystemNewsInfo item) {
        RoundedImageView newsIv = helper.getView(R.id.newsIv);
        // Theme 0 picks the activity icon, and every other theme value falls back to the
        // system-notice icon.
        if (item.theme == 0) {
            newsIv.setImageResource(R.drawable.news_activity);
        } else {
            newsIv.setImageResource(R.drawable.system_news);
        }
        // created_time is shown as supplied, with no formatting applied here.
        helper.setText(R.id.newsTitle, item.title)
                .setText(R.id.newsContentTv, item.content)
                .setText(R.id.dateTv, item.created_time);
    }
}
