/*
 * Carries the four string fields of an activate request, each null until set.
 * LicenseActivateRequestStaxUtil writes an element only for a non-null field. When reading, it
 * leaves a field null if its element is absent or has no text, so null means the field is not
 * sent, in both directions.
 */
package com.brireria.api.license;

/**
 * LicenseActivateRequest<br/>
 * <br/>
 * Struct that use to request of API #activate.
 *
 */
public class LicenseActivateRequest
{
   // publickey
   private String f_publickey = null;

   // encodedsymmetrickey
   private String f_encodedsymmetrickey = null;

   // encodedlicense
   private String f_encodedlicense = null;

   // signature
   private String f_signature = null;

   public LicenseActivateRequest()
   {
   }

   /**
    * Arguments are in the order the XML writers emit the elements and the reader passes them back:
    * publickey, encodedsymmetrickey, encodedlicense, signature.
    */
   public LicenseActivateRequest(String a_publickey, String a_encodedsymmetrickey, String a_encodedlicense, String a_signature)
   {
      f_publickey = a_publickey;
      f_encodedsymmetrickey = a_encodedsymmetrickey;
      f_encodedlicense = a_encodedlicense;
      f_signature = a_signature;
   }

   /**
    * Copies field by field, sharing the String references; a null argument throws
    * NullPointerException.
    */
   public LicenseActivateRequest(LicenseActivateRequest that)
   {
      f_publickey = that.f_publickey;
      f_encodedsymmetrickey = that.f_encodedsymmetrickey;
      f_encodedlicense = that.f_encodedlicense;
      f_signature = that.f_signature;
   }

   public String getPublickey()
   {
      return f_publickey;
   }

   public String getEncodedsymmetrickey()
   {
      return f_encodedsymmetrickey;
   }

   public String getEncodedlicense()
   {
      return f_encodedlicense;
   }

   public String getSignature()
   {
      return f_signature;
   }

   /**
    * Setting any of these fields to null drops its element from the next serialised request.
    */
   public void setPublickey(String a_publickey)
   {
      f_publickey = a_publickey;
   }

   public void setEncodedsymmetrickey(String a_encodedsymmetrickey)
   {
      f_encodedsymmetrickey = a_encodedsymmetrickey;
   }

   public void setEncodedlicense(String a_encodedlicense)
   {
      f_encodedlicense = a_encodedlicense;
   }

   public void setSignature(String a_signature)
   {
      f_signature = a_signature;
   }

   @Override
   public String toString()
   {
      StringBuilder sb = new StringBuilder("LicenseActivateRequest=>");
      sb.append(" publickey:").append(f_publickey);
      sb.append(" encodedsymmetrickey:").append(f_encodedsymmetrickey);
      sb.append(" encodedlicense:").append(f_encodedlicense);
      sb.append(" signature:").append(f_signature);

      return sb.toString();
   }
}
