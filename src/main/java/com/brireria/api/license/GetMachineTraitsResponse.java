/*
 * Holds a getmachinetraits reply as a mutable pair: an int status, 0 until set, and a
 * machinetraits string, null until set. GetMachineTraitsResponseStaxUtil always writes status but
 * leaves machinetraits out when it is null, and its reader leaves either field at its default when
 * the element is missing.
 */
package com.brireria.api.license;

/**
 * GetMachineTraitsResponse<br/>
 * <br/>
 * Struct that use to response of API #getmachinetraits.
 *
 */
public class GetMachineTraitsResponse
{
   // status
   private int f_status = 0;

   // machinetraits
   private String f_machinetraits = null;

   public GetMachineTraitsResponse()
   {
   }

   public GetMachineTraitsResponse(int a_status, String a_machinetraits)
   {
      f_status = a_status;
      f_machinetraits = a_machinetraits;
   }

   /**
    * Copies field by field, so the String reference is shared; a null argument throws
    * NullPointerException.
    */
   public GetMachineTraitsResponse(GetMachineTraitsResponse that)
   {
      f_status = that.f_status;
      f_machinetraits = that.f_machinetraits;
   }

   public int getStatus()
   {
      return f_status;
   }

   public String getMachinetraits()
   {
      return f_machinetraits;
   }

   public void setStatus(int a_status)
   {
      f_status = a_status;
   }

   public void setMachinetraits(String a_machinetraits)
   {
      f_machinetraits = a_machinetraits;
   }

   @Override
   public String toString()
   {
      // A null machinetraits is appended as the text null, e.g. "GetMachineTraitsResponse=>
      // status:0 machinetraits:null".
      StringBuilder sb = new StringBuilder("GetMachineTraitsResponse=>");
      sb.append(" status:").append(f_status);
      sb.append(" machinetraits:").append(f_machinetraits);

      return sb.toString();
   }
}
