/*
 * Plain data holder for the license-info reply, filled by its all-fields constructor or by setters
 * and printed by toString for debug logging. Two fields are primitive ints that default to 0,
 * while every other field is a nullable object where null means the value was not supplied.
 * GetLicenseInfoResponseStaxUtil relies on this to decide which elements to write.
 */
package com.brireria.api.license;

import java.math.BigInteger;

public class GetLicenseInfoResponse{

   /**
    * Defaults to 0, so an object from the no-argument constructor reports status 0 until setStatus
    * is called.
    */
   private int f_status = 0;
   private String f_company = null;
   private String f_inceptiontime = null;
   private String f_expiredtime = null;
   /**
    * Boxed types let null mean "not given", which the XML writers use to leave the element out.
    */
   private Integer f_maxuser = null;
   /**
    * BigInteger holds capacity text of any length, for example "1099511627776", which exceeds int
    * range.
    */
   private BigInteger f_capacity = null;
   /**
    * areaid is primitive, so unlike the boxed fields it is always written to XML, 0 included.
    */
   private int f_areaid = 0;
   private Boolean f_isonlineactivation = null;
   private String f_machinetraits = null;

   // Constructor
   public GetLicenseInfoResponse() {
   }
   public GetLicenseInfoResponse( int a_status, String a_company, String a_inceptiontime, String a_expiredtime, Integer a_maxuser, BigInteger a_capacity, int a_areaid, Boolean a_isonlineactivation, String a_machinetraits ) {
      f_status = a_status;
      f_company = a_company;
      f_inceptiontime = a_inceptiontime;
      f_expiredtime = a_expiredtime;
      f_maxuser = a_maxuser;
      f_capacity = a_capacity;
      f_areaid = a_areaid;
      f_isonlineactivation = a_isonlineactivation;
      f_machinetraits = a_machinetraits;
   }
   /**
    * Copies field references; every field type is immutable (String, Integer, BigInteger,
    * Boolean), so the copy cannot be changed through the original.
    */
   public GetLicenseInfoResponse(GetLicenseInfoResponse that) {
      f_status = that.f_status;
      f_company = that.f_company;
      f_inceptiontime = that.f_inceptiontime;
      f_expiredtime = that.f_expiredtime;
      f_maxuser = that.f_maxuser;
      f_capacity = that.f_capacity;
      f_areaid = that.f_areaid;
      f_isonlineactivation = that.f_isonlineactivation;
      f_machinetraits = that.f_machinetraits;
   }

   // Getter
   public int getStatus() {
      return f_status;
   }
   public String getCompany() {
      return f_company;
   }
   public String getInceptiontime() {
      return f_inceptiontime;
   }
   public String getExpiredtime() {
      return f_expiredtime;
   }
   public Integer getMaxuser() {
      return f_maxuser;
   }
   public BigInteger getCapacity() {
      return f_capacity;
   }
   public int getAreaid() {
      return f_areaid;
   }
   public Boolean getIsonlineactivation() {
      return f_isonlineactivation;
   }
   public String getMachinetraits() {
      return f_machinetraits;
   }

   // Setter
   public void setStatus(int a_status) {
      f_status = a_status;
   }
   public void setCompany(String a_company) {
      f_company = a_company;
   }
   public void setInceptiontime(String a_inceptiontime) {
      f_inceptiontime = a_inceptiontime;
   }
   public void setExpiredtime(String a_expiredtime) {
      f_expiredtime = a_expiredtime;
   }
   public void setMaxuser(Integer a_maxuser) {
      f_maxuser = a_maxuser;
   }
   public void setCapacity(BigInteger a_capacity) {
      f_capacity = a_capacity;
   }
   public void setAreaid(int a_areaid) {
      f_areaid = a_areaid;
   }
   public void setIsonlineactivation(Boolean a_isonlineactivation) {
      f_isonlineactivation = a_isonlineactivation;
   }
   public void setMachinetraits(String a_machinetraits) {
      f_machinetraits = a_machinetraits;
   }

   /**
    * Null fields print as "null", for example " maxuser:null", so absent values stay visible in
    * debug logs.
    */
   public String toString() {
      StringBuilder sb=new StringBuilder("GetLicenseInfoResponse=>");
      sb.append(" status:").append(f_status);
      sb.append(" company:").append(f_company);
      sb.append(" inceptiontime:").append(f_inceptiontime);
      sb.append(" expiredtime:").append(f_expiredtime);
      sb.append(" maxuser:").append(f_maxuser);
      sb.append(" capacity:").append(f_capacity);
      sb.append(" areaid:").append(f_areaid);
      sb.append(" isonlineactivation:").append(f_isonlineactivation);
      sb.append(" machinetraits:").append(f_machinetraits);
      return sb.toString();
   }
}
