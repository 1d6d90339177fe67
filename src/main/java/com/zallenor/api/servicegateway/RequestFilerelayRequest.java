/*
 * Represents a filerelay request with no fields; its XML form is the empty requestfilerelay
 * element written by RequestFilerelayRequestStaxUtil.
 */
package com.zallenor.api.servicegateway;

public class RequestFilerelayRequest {
        
        public RequestFilerelayRequest(){}
        public RequestFilerelayRequest(RequestFilerelayRequest that){
        }
        
        @Override
        public String toString(){
        StringBuilder sb = new StringBuilder("RequestFilerelayRequest=>");
        
        return sb.toString();
        }
        }
