package com.gardavan.jukemovice.entity.vo;

/**
 * 我的订单Vo
 */
public class FilmTicketOrderVo {
}
