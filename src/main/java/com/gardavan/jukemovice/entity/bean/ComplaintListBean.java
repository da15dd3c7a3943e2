/*
 * Holds the complaint list, with one ComplaintInfo per entry.
 */
package com.gardavan.jukemovice.entity.bean;

import com.gardavan.jukemovice.entity.info.ComplaintInfo;

import java.util.List;

public class ComplaintListBean {

    public List<ComplaintInfo> list;
}
