/*
 * Holds an int count next to a list of cinema entries.
 */
package com.gardavan.jukemovice.entity.bean;

import com.gardavan.jukemovice.entity.info.CinemaInfo;

import java.util.List;

/**
 * 次卡影院
 */

public class OnceCardCinemaBean {

    public int count;

    public List<CinemaInfo> list;

}
