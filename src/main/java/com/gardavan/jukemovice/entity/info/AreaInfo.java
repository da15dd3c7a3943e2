/*
 * Pairs an area name with a count, both set by the constructor.
 */
package com.gardavan.jukemovice.entity.info;

public class AreaInfo {

    public String area;
    public int count;

    public AreaInfo(String area, int count) {
        this.area = area;
        this.count = count;
    }

}
