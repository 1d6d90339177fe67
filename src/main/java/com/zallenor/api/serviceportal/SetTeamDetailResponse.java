package com.zallenor.api.serviceportal;

/**
 * Result of a set-team-detail call, carrying only a numeric status that defaults to 0.
 */
public class SetTeamDetailResponse {

    private int f_status = 0;

    public SetTeamDetailResponse () {
        /**
          function SetTeamDetailResponse constructor with no parameter
        */
    }

    public SetTeamDetailResponse (int a_status) {
        /**
          function SetTeamDetailResponse constructor with these parameters:
              status
        */
        
        f_status = a_status;
    }

    /**
     * Passing null for that throws NullPointerException.
     */
    public SetTeamDetailResponse (SetTeamDetailResponse that) {
        /**
          function SetTeamDetailResponse copy constructor with one parameter:
              that
        */
        
        f_status = that.f_status;
    }

    public int getStatus() {
        return f_status;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SetTeamDetailResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }

}
