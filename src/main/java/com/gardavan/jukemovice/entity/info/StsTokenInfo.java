package com.gardavan.jukemovice.entity.info;

/**
 * 视频播放的 STS 凭证
 */
public class StsTokenInfo {
}
