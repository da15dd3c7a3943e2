/*
 * Pairs a VipCardInfo with a single boolean flag, is_ok.
 */
package com.gardavan.jukemovice.entity.bean;

import com.gardavan.jukemovice.entity.info.VipCardInfo;

public class VipCardBean {

    public VipCardInfo cardInfo;

    public boolean is_ok;

}
