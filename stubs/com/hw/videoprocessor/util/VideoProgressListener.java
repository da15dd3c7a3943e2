/* Stand-in for the VideoProcessor library (not served): told the progress of a VideoProcessor run, from 0 to 1. */
package com.hw.videoprocessor.util;

public interface VideoProgressListener {

    void onProgress(float progress);
}
