/*
 * Carries the result of a filerelay call: an integer status, four relay strings and a message,
 * each settable and readable on its own. RequestFilerelayResponseStaxUtil fills it from XML
 * through the six-argument constructor and writes it back through the getters.
 */
package com.zallenor.api.servicegateway;

public class RequestFilerelayResponse {
    /**
     * Defaults to 0 and, unlike the string fields, is always emitted as a status element by the
     * XML writers, even when left at 0.
     */
    private int f_status = 0;

    /**
     * The string fields default to null, which the XML writers treat as absent and skip.
     */
    private String f_inforelay = null;
       
    private String f_filerelay = null;
        
    private String f_rssrelay = null;
        
    private String f_contentrelay = null;
        
    private String f_message = null;

    public RequestFilerelayResponse(){}
    public RequestFilerelayResponse(int a_status, String a_inforelay, String a_filerelay ,String a_rssrelay, String a_contentrelay, String a_message){
        f_status = a_status;
        f_inforelay = a_inforelay;
        f_filerelay = a_filerelay;
        f_rssrelay = a_rssrelay ;
        f_contentrelay = a_contentrelay ;
        f_message = a_message;
    }
    /**
     * Copies all six fields; the copy and the original share the same String instances.
     */
    public RequestFilerelayResponse(RequestFilerelayResponse that){
        f_status = that.f_status;
        f_inforelay = that.f_inforelay;
        f_filerelay = that.f_filerelay;
        f_rssrelay = that.f_rssrelay;
        f_contentrelay = that.f_contentrelay;
        f_message = that.f_message;
    }

    public int getStatus(){
        return f_status;
    }
    public String getInforelay(){
        return f_inforelay;
    }
    public String getFilerelay(){
        return f_filerelay;
        }
    public String getRssrelay(){
        return f_rssrelay;
        }
    public String getContentrelay(){
        return f_contentrelay;
        }
    public String getMessage(){
        return f_message;
    }

    public void setStatus(int a_status){
        f_status = a_status;
    }
    public void setInforelay(String a_inforelay){
        f_inforelay = a_inforelay;
    }
    public void setFilerelay(String a_filerelay){
        f_filerelay  = a_filerelay ;
    }
    public void setRssrelay(String a_rssrelay){
        f_rssrelay = a_rssrelay;
    }
    public void setContentrelay(String a_contentrelay){
        f_contentrelay = a_contentrelay;
    }
    public void setMessage(String a_message){
        f_message = a_message;
    }

    @Override
    public String toString(){
        // Null strings print as null, so a fresh response gives RequestFilerelayResponse=>
        // status:0 inforelay:null filerelay:null rssrelay:null contentrelay:null message:null.
        StringBuilder sb = new StringBuilder("RequestFilerelayResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" inforelay:").append(f_inforelay);
        sb.append(" filerelay:").append(f_filerelay);
        sb.append(" rssrelay:").append(f_rssrelay);
        sb.append(" contentrelay:").append(f_contentrelay);
        sb.append(" message:").append(f_message);

        return sb.toString();
    }
}
