/*
 * Keeps a process-wide user list and state map in static fields behind static accessors. The
 * lazily created singleton holds no data of its own.
 */
package com.brireria.homecloud.watcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 實作單例，儲存ArrayList和Map物件
 */
public class CommonUserState implements Serializable {

    /**
     * userList is null until setUserList is called, while stateMap starts as an empty HashMap. The
     * setters replace the references without synchronization.
     */
    static private ArrayList userList;
    static private Map stateMap = new HashMap();

    /**
     * 透過Holder內部類別達成延遲(Lazy)實體化的實作
     */
    private static class Holder {

        private static CommonUserState instance = new CommonUserState();
    }

    public static CommonUserState getInstance() {
        return Holder.instance;
    }

    private CommonUserState() {
    }

    public static ArrayList getUserList() {
        return userList;
    }

    public static void setUserList(ArrayList al) {
        userList = al;
    }

    public static Map getStateMap() {
        return stateMap;
    }

    public static void setStateMap(Map m) {
        stateMap = m;
    }
}
