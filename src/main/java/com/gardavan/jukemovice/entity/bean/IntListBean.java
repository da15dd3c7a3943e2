/*
 * Wraps a list of Integer values under the field name list.
 */
package com.gardavan.jukemovice.entity.bean;

import java.util.List;

public class IntListBean {

    public List<Integer> list;
}
