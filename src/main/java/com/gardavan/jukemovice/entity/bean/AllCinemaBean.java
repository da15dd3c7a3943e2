/*
 * Holds the list of cinemas, with one CinemaInfo per cinema.
 */
package com.gardavan.jukemovice.entity.bean;

import com.gardavan.jukemovice.entity.info.CinemaInfo;

import java.util.List;

public class AllCinemaBean {

    public List<CinemaInfo> cinemas;
}
