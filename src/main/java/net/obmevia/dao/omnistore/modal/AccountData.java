/*
 * Holds an account number together with a list of ListData entries; the number starts at 0 and the
 * list at null until set.
 */
package net.obmevia.dao.omnistore.modal;

import java.util.ArrayList;

public class AccountData{
    private long account = 0;

    private ArrayList<ListData> ListData = null;

    public void setAccount(long value){
        this.account = value;
    }
    
    public long getAccount(){
        return this.account;
    }

    public  ArrayList<ListData> getListData() {
        return ListData;
    }

    /**
     * The list is stored as given, so later changes the caller makes to it show through
     * getListData.
     */
    public void setListData( ArrayList<ListData> listData) {
        ListData = listData;
    }


}
