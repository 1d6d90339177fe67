/*
 * Holds the single int status of an activate reply, 0 until set. LicenseActivateResponseStaxUtil
 * always writes it, and leaves it 0 when the reply lacks a status element.
 */
package com.brireria.api.license;

/**
 * LicenseActivateResponse<br/>
 * <br/>
 * Struct that use to response of API #activate.
 *
 */
public class LicenseActivateResponse
{
   // status
   private int f_status = 0;

   public LicenseActivateResponse()
   {
   }

   public LicenseActivateResponse(int a_status)
   {
      f_status = a_status;
   }

   public LicenseActivateResponse(LicenseActivateResponse that)
   {
      f_status = that.f_status;
   }

   public int getStatus()
   {
      return f_status;
   }

   public void setStatus(int a_status)
   {
      f_status = a_status;
   }

   @Override
   public String toString()
   {
      // Prints e.g. "LicenseActivateResponse=> status:0".
      StringBuilder sb = new StringBuilder("LicenseActivateResponse=>");
      sb.append(" status:").append(f_status);

      return sb.toString();
   }
}
