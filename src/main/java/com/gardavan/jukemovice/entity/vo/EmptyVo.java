package com.gardavan.jukemovice.entity.vo;

/**
 * 无参数的请求实体类
 */
public class EmptyVo {

}
