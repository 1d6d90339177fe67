/*
 * Holds one merchandise entry. It has nullable strings for type, unit, name, display name, begin
 * time and end time, a nullable Long value, and two int fields, merchandise status and duration,
 * that default to 0. The difference matters to MerchandiseStaxUtil, which leaves null fields out
 * of the XML but always writes the two ints, so for them 0 and "not set" look the same.
 */
package com.zallenor.api.servicegateway;

public class Merchandise {
   private String f_type = null; 
   /**
    * Boxed so that an absent value stays null instead of becoming 0. The XML reader leaves it null
    * when there is no value text.
    */
   private Long f_value = null; 
   private String f_unit = null; 
   private String f_name = null; 
   private String f_displayname = null; 
   /**
    * Primitive with default 0, so a record read without merchandisestatus or duration gets 0 for
    * them.
    */
   private int f_merchandisestatus = 0; 
   private int f_duration = 0; 
   private String f_begintime = null; 
   private String f_endtime = null; 

   public Merchandise() {
   }

   /**
    * Parameters follow the order in which the XML writers emit the elements. value may be null;
    * the two ints cannot be.
    */
   public Merchandise(
        String a_type, 
        Long a_value, 
        String a_unit, 
        String a_name, 
        String a_displayname, 
        int a_merchandisestatus, 
        int a_duration, 
        String a_begintime, 
        String a_endtime 
   ) {
        f_type = a_type; 
        f_value = a_value; 
        f_unit = a_unit; 
        f_name = a_name; 
        f_displayname = a_displayname; 
        f_merchandisestatus = a_merchandisestatus; 
        f_duration = a_duration; 
        f_begintime = a_begintime; 
        f_endtime = a_endtime; 
   }

   /**
    * Copies each field. Strings and Long are immutable, so the copy shares no mutable state with
    * that.
    */
   public Merchandise(Merchandise that) {
        f_type = that.f_type; 
        f_value = that.f_value; 
        f_unit = that.f_unit; 
        f_name = that.f_name; 
        f_displayname = that.f_displayname; 
        f_merchandisestatus = that.f_merchandisestatus; 
        f_duration = that.f_duration; 
        f_begintime = that.f_begintime; 
        f_endtime = that.f_endtime; 
   }

    /*GETTER AND SETTER FUNCTIONS*/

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

   public int getMerchandisestatus() {
        return f_merchandisestatus;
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

   public void setType(String a_type) {
        f_type = a_type;
   }

   public void setValue(Long a_value) {
        f_value = a_value;
   }

   public void setUnit(String a_unit) {
        f_unit = a_unit;
   }

   public void setName(String a_name) {
        f_name = a_name;
   }

   public void setDisplayname(String a_displayname) {
        f_displayname = a_displayname;
   }

   public void setMerchandisestatus(int a_merchandisestatus) {
        f_merchandisestatus = a_merchandisestatus;
   }

   public void setDuration(int a_duration) {
        f_duration = a_duration;
   }

   public void setBegintime(String a_begintime) {
        f_begintime = a_begintime;
   }

   public void setEndtime(String a_endtime) {
        f_endtime = a_endtime;
   }

   /**
    * Null fields print as null and the ints always print their number, e.g. " duration:0".
    */
   public String toString() {
        StringBuilder sb = new StringBuilder("Merchandise=>");
        
        sb.append(" type:").append(f_type);
        sb.append(" value:").append(f_value);
        sb.append(" unit:").append(f_unit);
        sb.append(" name:").append(f_name);
        sb.append(" displayname:").append(f_displayname);
        sb.append(" merchandisestatus:").append(f_merchandisestatus);
        sb.append(" duration:").append(f_duration);
        sb.append(" begintime:").append(f_begintime);
        sb.append(" endtime:").append(f_endtime);
        
        return sb.toString();
   }
}
