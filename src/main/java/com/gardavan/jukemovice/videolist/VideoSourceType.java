/*
 * Lists the source kinds a video can report: URL, STS, live, and one error kind named as not
 * shown.
 */
package com.gardavan.jukemovice.videolist;

public enum VideoSourceType {

    TYPE_URL,

    TYPE_STS,

    TYPE_LIVE,

    TYPE_ERROR_NOT_SHOW,
}
