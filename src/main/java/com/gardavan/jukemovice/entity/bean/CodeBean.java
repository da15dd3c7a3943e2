/*
 * Verification code response holding a single string field, verifyCode.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 获取验证码
 */
public class CodeBean {

   public String verifyCode;
}
