/*
 * Single-method callback invoked to report a time-expired error; implementers decide how to handle
 * it.
 */
package com.gardavan.jukemovice.videolist;

public interface OnTimeExpiredErrorListener {

    void onTimeExpiredError();
}
