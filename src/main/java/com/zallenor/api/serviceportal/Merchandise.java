/*
 * Mutable value object for one merchandise item, converted to and from XML by MerchandiseStaxUtil.
 * Its fields default to null except duration and merchandisestatus. Those two are int, default to
 * 0 and so can never be absent.
 */
package com.zallenor.api.serviceportal;

public class Merchandise {

    private String f_type = null;	/* 物品类型 */
    /**
     * value is a Long rather than a long, so it can be null, and MerchandiseStaxUtil then leaves
     * it out of the XML.
     */
    private Long f_value = null;
    private String f_unit = null;	/* 物品单位 */
    private String f_name = null;	/* 物品名称 */
    private String f_displayname = null;    /* 物品展示名 */
    /**
     * An int cannot be null, so an unset duration cannot be told apart from 0, and it is always
     * written to XML.
     */
    private int f_duration = 0;		/* 物品时长 */
    private String f_begintime = null;	/* 物品开启时间 */
    private String f_endtime = null;	/* 物品关闭时间 */
    private int f_merchandisestatus = 0;	/* 物品状态 */
    private String f_remark = null;    /* 物品描述 */

    public Merchandise() {
    }

    /**
     * Takes all ten values in field order. MerchandiseStaxUtil.readFromXMLEvent passes them by
     * position, so reordering these parameters would still compile but would swap same-typed
     * values such as the string fields.
     */
    public Merchandise(String a_type, Long a_value, String a_unit, String a_name, String a_displayname, int a_duration, String a_begintime, String a_endtime, int a_merchandisestatus, String a_remark) {
        f_type = a_type;
        f_value = a_value;
        f_unit = a_unit;
        f_name = a_name;
        f_displayname = a_displayname;
        f_duration = a_duration;
        f_begintime = a_begintime;
        f_endtime = a_endtime;
        f_merchandisestatus = a_merchandisestatus;
        f_remark = a_remark;
    }

    /**
     * Copies each field by reference. All fields are String, Long or int, which are immutable or
     * primitive, so the copy does not change when that does. that must be non-null.
     */
    public Merchandise(Merchandise that) {
        f_type = that.f_type;
        f_value = that.f_value;
        f_unit = that.f_unit;
        f_name = that.f_name;
        f_displayname = that.f_displayname;
        f_duration = that.f_duration;
        f_begintime = that.f_begintime;
        f_endtime = that.f_endtime;
        f_merchandisestatus = that.f_merchandisestatus;
        f_remark = that.f_remark;
    }

    public String getType() {
        return f_type;
    }

    public Long getValue() {
        return f_value;
    }

    public String getUnit() {
        return f_unit;
    }

    public String getName() {
        return f_name;
    }

    public String getDisplayname() {
        return f_displayname;
    }

    public int getDuration() {
        return f_duration;
    }

    public String getBegintime() {
        return f_begintime;
    }

    public String getEndtime() {
        return f_endtime;
    }

    public int getMerchandisestatus() {
        return f_merchandisestatus;
    }

    public String getRemark() {
        return f_remark;
    }

    public void setType(String a_type) {
        this.f_type = a_type;
    }

    public void setValue(Long a_value) {
        this.f_value = a_value;
    }

    public void setUnit(String a_unit) {
        this.f_unit = a_unit;
    }

    public void setName(String a_name) {
        this.f_name = a_name;
    }

    public void setDisplayname(String a_displayname) {
        this.f_displayname = a_displayname;
    }

    public void setDuration(int a_duration) {
        this.f_duration = a_duration;
    }

    public void setBegintime(String a_begintime) {
        this.f_begintime = a_begintime;
    }

    public void setEndtime(String a_endtime) {
        this.f_endtime = a_endtime;
    }

    public void setMerchandisestatus(int a_merchandisestatus) {
        this.f_merchandisestatus = a_merchandisestatus;
    }

    public void setRemark(String a_remark) {
        this.f_remark = a_remark;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, for example value:null when no value was set.
        StringBuilder sb = new StringBuilder("Merchandise=>");
        sb.append(" type:").append(f_type);
        sb.append(" value:").append(f_value);
        sb.append(" unit:").append(f_unit);
        sb.append(" name:").append(f_name);
        sb.append(" displayname:").append(f_displayname);
        sb.append(" duration:").append(f_duration);
        sb.append(" begintime:").append(f_begintime);
        sb.append(" endtime:").append(f_endtime);
        sb.append(" merchandisestatus:").append(f_merchandisestatus);
        sb.append(" remark:").append(f_remark);
        return sb.toString();
    }
}
