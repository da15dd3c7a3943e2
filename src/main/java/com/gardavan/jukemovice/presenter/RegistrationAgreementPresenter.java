package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BasePresenter;

/**
 * 用户注册协议
 */

public class RegistrationAgreementPresenter extends BasePresenter {
}
