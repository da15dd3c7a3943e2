/*
 * Holds a certification record: license, name, reason, status and front and back identity card
 * images, all as strings.
 */
package com.gardavan.jukemovice.entity.info;

public class CertInfo {

    public String business_license;
    public String name;
    public String reason;
    /**
     * 认证状态 0=>申请中 1=>通过 2=>被拒绝
     */
    public String cert_status;
    public String id_card_front;
    public String id_card_contrary;

}
