/*
 * Holds one area's ticket price and service fee for a screening, all as strings.
 */
package com.gardavan.jukemovice.entity.info;

import java.io.Serializable;

public class ScheduleAreaPriceInfo implements Serializable {

    public String area;
    public String price;
    public String serviceFee;

}
