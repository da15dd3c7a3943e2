/*
 * Exposes a video item's source kind, its Aliyun player URL or VidSts source, an identifier and a
 * first-frame value.
 */
package com.gardavan.jukemovice.videolist;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

public interface IVideoSourceModel {
    VideoSourceType getSourceType();
    UrlSource getUrlSource();
    VidSts getVidStsSource();
    String getUUID();
    String getFirstFrame();
}
