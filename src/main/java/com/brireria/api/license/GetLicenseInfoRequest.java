/*
 * Empty request model with no fields, so its constructors and toString carry nothing but the type
 * name.
 */
package com.brireria.api.license;

public class GetLicenseInfoRequest{

   // Constructor
   public GetLicenseInfoRequest() {
   }
   public GetLicenseInfoRequest(GetLicenseInfoRequest that) {
   }

   public String toString() {
      StringBuilder sb=new StringBuilder("GetLicenseInfoRequest=>");
      return sb.toString();
   }
}
