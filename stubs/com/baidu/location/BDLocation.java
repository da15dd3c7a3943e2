/* Stand-in for the Baidu location SDK (not served; a device): a fix, read from the system properties named in LocationClient. */
package com.baidu.location;

public class BDLocation {
    /**
     * Unlike a fix in the Baidu SDK, which comes from its location service, each field here is
     * read once from a system property when the object is made. An unset location.lng gives 0, and
     * unset strings give null.
     */
    private final double latitude = Double.parseDouble(System.getProperty("location.lat"));
    private final double longitude = Double.parseDouble(System.getProperty("location.lng", "0"));
    private final String province = System.getProperty("location.province");
    private final String city = System.getProperty("location.city");
    private final String district = System.getProperty("location.district");
    private final String street = System.getProperty("location.street");
    private final String addrStr = System.getProperty("location.address");
    private final String adCode = System.getProperty("location.adcode");
    private final String town = System.getProperty("location.town");
    private final String country = System.getProperty("location.country");

    BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getTown() {
        return town;
    }

    public String getCountry() {
        return country;
    }

    /** The run gives no accuracy radius. */
    public float getRadius() {
        return 0;
    }

    /** The run gives no heading. */
    public float getDirection() {
        return 0;
    }
}
