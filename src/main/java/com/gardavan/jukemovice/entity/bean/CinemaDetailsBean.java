package com.gardavan.jukemovice.entity.bean;

import java.util.List;

/**
 * 影城详情
 * 根据ID获取影院详细信息
 */
public class CinemaDetailsBean {

	/**
	 * Coordinates arrive as strings. Parse them before any distance or map calculation.
	 */
	public String lat; //纬度
	public String address; //影城位置
	public String lng;
	public String distance; //距离
	public String title;//影院名称
	public int id;
	public String phone;//影院电话
	public boolean is_star;
	public List<String> sliders;

}
