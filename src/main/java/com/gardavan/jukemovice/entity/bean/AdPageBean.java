/*
 * Plain public fields describing one ad page. The class implements Serializable, so every field
 * must stay serializable.
 */
package com.gardavan.jukemovice.entity.bean;

import java.io.Serializable;

/**
 * 广告页
 */
public class AdPageBean implements Serializable {

    public String url;
    public String picture;
    public int url_type;
    public boolean is_url;
    public int film_id;
    public int goods_id;
    public int news_id;

}
