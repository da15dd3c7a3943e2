/* Stand-in for the Baidu search SDK (not served; a web service): a place, by name and address. */
package com.baidu.mapapi.search.core;

public class PoiInfo {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
