package com.gardavan.jukemovice.base;

/**
 * MVP Presenter层公共类
 */

public abstract class BasePresenter
{
}
