/*
 * Holds a gift's id, image, name and score, plus a selection flag that starts false.
 */
package com.gardavan.jukemovice.entity.info;

public class GiftInfo {

    public String id;
    public String image;
    public String name;
    public String score;

    public boolean isSelect = false;

}
