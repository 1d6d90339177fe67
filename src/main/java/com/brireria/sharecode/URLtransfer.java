/*
 * Converts non-negative longs to and from a positional code over sbTable, with the most
 * significant digit first. ShortenURL reuses the same table.
 */
package com.brireria.sharecode;

public class URLtransfer {
   final static String sbTable = "3D_8CTtRmHiekpybgUunMJEhVc1OFrlvKW.9I6S2jN7wZdLYsaBGQ-f4qX50AzoxP";
   private final static int bts = sbTable.length();
   
   public static String encode(Long enIn){
      String ret="";
      // Zero and negative input both yield an empty string.
      while(enIn>0) {
         ret=sbTable.charAt((int)(enIn%bts))+ret;enIn=enIn/bts;
      }
      return ret;
   }
   
   public static Long decode(String deIn){
      long ret=0;
      for(int i = deIn.length(),j=0;i>0; j++, i--){
         // From the ninth digit from the right onward, the place value bts^j is built as bts^7
         // times bts^(j-7). A character missing from the table contributes -1 times its place
         // value.
         if(j>7){
            ret+= sbTable.indexOf(deIn.charAt(i-1)) * (long)Math.pow(bts,7) * (long)Math.pow(bts,j-7);
         }else
            ret+= (long)sbTable.indexOf(deIn.charAt(i-1)) * (long)Math.pow(bts,j);
         
      }
      return ret;
   }
}
