/*
 * Request model carrying one optional time string, null until set, with a copy constructor and a
 * toString for debug logs.
 */
package com.brireria.api.license;

public class GetMachineTraitsRequest{

   private String f_time = null;

   // Constructor
   public GetMachineTraitsRequest() {
   }
   public GetMachineTraitsRequest( String a_time ) {
      f_time = a_time;
   }
   public GetMachineTraitsRequest(GetMachineTraitsRequest that) {
      f_time = that.f_time;
   }

   // Getter
   public String getTime() {
      return f_time;
   }

   // Setter
   public void setTime(String a_time) {
      f_time = a_time;
   }

   /**
    * A null time prints as " time:null".
    */
   public String toString() {
      StringBuilder sb=new StringBuilder("GetMachineTraitsRequest=>");
      sb.append(" time:").append(f_time);
      return sb.toString();
   }
}
