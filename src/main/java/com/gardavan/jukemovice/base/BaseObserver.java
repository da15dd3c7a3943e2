/*
 * Turns an RxJava stream's events into three callbacks, handing on the error's message rather than
 * the Throwable.
 */
package com.gardavan.jukemovice.base;

import io.reactivex.observers.DisposableObserver;

/**
 * 网络请求回调：onSuccess 收到结果，onError 收到失败信息，两者之后都调用 onFinish
 */
public abstract class BaseObserver<T> extends DisposableObserver<T>
{
    @Override
    public void onNext(T value)
    {
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e)
    {
        // getMessage is null for a Throwable made without a message, so subclasses must accept
        // null.
        onError(e.getMessage());
        onFinish();
    }

    @Override
    public void onComplete()
    {
        onFinish();
    }

    public abstract void onSuccess(T value);

    public abstract void onError(String e);

    public abstract void onFinish();
}
