/*
 * Gift data with string fields that default to empty, plus a selection flag; equal matches two
 * gifts by id.
 */
package com.caldalia.live.bean;

public class Gift {
    public String id = "";
    public String giftName = "";
    public String pic = "";
    public String price = "";
    public String exp = "";
    public String pop = "";
    public boolean isSelected = false;

    public Gift() {
        id = "";
        giftName = "";
        pic = "";
        price = "";
        exp = "";
        pop = "";
        isSelected = false;
    }

    /**
     * Empty ids never match, not even two empty ones, so gifts without an id are never treated as
     * the same.
     */
    boolean equal(Gift gift) {
        return (id.equals(gift.id)) && !id.equals("");
    }
}
