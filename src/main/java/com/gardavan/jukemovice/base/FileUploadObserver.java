package com.gardavan.jukemovice.base;

import io.reactivex.observers.DisposableObserver;

/**
 * @desc 文件上传回调抽象类
 */

public abstract class FileUploadObserver<T> extends DisposableObserver<T>
{
    @Override
    public void onNext(T value)
    {
        onUpLoadSuccess(value);
    }

    @Override
    public void onError(Throwable e)
    {
        onUpLoadFail(e);
    }

    @Override
    public void onComplete()
    {

    }
    /**
     * 成功回调
     * @param value
     */
    public abstract void onUpLoadSuccess(T value);

    /**
     * 失败回调
     * @param throwable
     */
    public abstract void onUpLoadFail(Throwable throwable);

    /**
     * 进度回调
     * @param progress
     */
    public abstract void onProgress(int progress);

    /**
     * 上传监听回调方法
     * @param currentByt  当前已经上传的字节
     * @param totalByt    上传总的字节
     */
    public void onProgressChange(long currentByt, long totalByt)
    {
        // Gives 0–100 while currentByt ≤ totalByt. Multiplying first keeps precision: 512 of 2048
        // bytes gives 51200 / 2048 = 25. totalByt must be non-zero.
        onProgress((int) (currentByt*100/totalByt));
    }
}
