/*
 * A mutable list entry for an account: its user id, email, state, quota, used space and admin
 * flag. Every field starts at 0, null or false until set.
 */
package net.obmevia.dao.omnistore.modal;

public class CommercialListModel{
    private long account = 0;
    private String userid = null;
    private String email = null;
    private int state = 0;
    /**
     * Quota and used space are plain longs; nothing here checks that used space stays within the
     * quota or that either is non-negative.
     */
    private long userquota = 0;
    private long usedspace = 0;
    private boolean isAdmin;

    public void setAccount(long account){
        this.account = account;
    }
    
    public long getAccount(){
        return this.account;
    }


    public void setUserid(String value){
        this.userid = value;
    }

    public String getUserid(){
        return this.userid;
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    /**
     * The setter and getter are spelled UserQuota while the field is userquota.
     */
    public void setUserQuota(long userquota){
        this.userquota = userquota;
    }
    
    public long getUserQuota(){
        return this.userquota;
    }


    public void setUsedspace(long usedspace){
        this.usedspace = usedspace;
    }
    
    public long getUsedspace(){
        return this.usedspace;
    }


    /**
     * state is a plain int; no constant set in this class limits its values.
     */
    public void setState(int state){
        this.state = state;
    }
    
    public int getState(){
        return this.state;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * Each field goes on its own tab-indented line, ending with " ]".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CommercialListModel [ \n\t\taccount=");
        builder.append(account);
        builder.append(", \n\t\tuserid=");
        builder.append(userid);
        builder.append(", \n\t\temail=");
        builder.append(email);
        builder.append(", \n\t\tstate=");
        builder.append(state);
        builder.append(", \n\t\tuserquota=");
        builder.append(userquota);
        builder.append(", \n\t\tusedspace=");
        builder.append(usedspace);
        builder.append(", \n\t\tisAdmin=");
        builder.append(isAdmin);
        builder.append(" ]");
        return builder.toString();
    }
}
