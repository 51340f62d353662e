/*
 * Shop goods record with all-string fields, identified by id alone.
 */
package com.caldalia.live.bean;

public class Goods {

    public String id;
    public String title;
    public String description;
    public String type;
    public String pid;
    public String price;
    public String pic;
    public String url;
    public String tags;
    public String created_at;
    public String updated_at;
    public String status;
    public String click;
    public String category;
    public String miniapp_id;
    public String miniapp_page;
    public String miniapp_code;
    public String tb_code;

    @Override
    public boolean equals(Object o) {
        return o instanceof Goods && id != null && id.equals(((Goods) o).id);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, which keeps it consistent with equals.
        return id == null ? 0 : id.hashCode();
    }
}
