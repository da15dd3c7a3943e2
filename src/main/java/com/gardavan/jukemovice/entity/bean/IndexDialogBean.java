package com.gardavan.jukemovice.entity.bean;

import java.io.Serializable;

/**
 * 首页广告
 */
public class IndexDialogBean implements Serializable {

    /**
     * Boxed fields stay null when missing. Unboxing jump_type or is_url then throws.
     */
    public Integer jump_type;//信息类型
    public String image;      //图片地址
    public Boolean is_url;   //是否有链接
    public String url;       //链接
    public String url_title;  //url标题
    public Integer jump_id;   //关联id
}
