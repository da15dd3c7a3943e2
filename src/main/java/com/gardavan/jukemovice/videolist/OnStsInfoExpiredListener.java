/*
 * Callback for STS expiry: notified when the time expires and asked to return fresh StsTokenInfo.
 */
package com.gardavan.jukemovice.videolist;

import com.gardavan.jukemovice.entity.info.StsTokenInfo;

public interface OnStsInfoExpiredListener {

    void onTimeExpired();

    StsTokenInfo refreshSts();
}
