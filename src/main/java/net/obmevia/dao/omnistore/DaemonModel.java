/*
 * Holds one row with an account number, an integer state and an expiry timestamp, plus a flag per
 * field recording that it has been set. Every constructor and setter except the ResultSet
 * constructor sets the matching flag. Rows read from a ResultSet start with all flags false, so
 * only later setter calls mark their fields.
 */
package net.obmevia.dao.omnistore;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class DaemonModel {

    private long Account = 0;
    private int State = 0;
    private Timestamp Expire = null;
    /**
     * Transient, so Java serialization skips these flags.
     */
    private transient boolean _dirty_Account = false;
    private transient boolean _dirty_State = false;
    private transient boolean _dirty_Expire = false;

    public DaemonModel() {
        // 1==1 is simply true; a blank model counts every field as set even though it holds
        // defaults.
        _dirty_Account = 1==1;
        _dirty_State = 1==1;
        _dirty_Expire = 1==1;
    }

    public DaemonModel(long Account, int State, Timestamp Expire) {
        this.Account = Account;
        _dirty_Account = 1==1;
        this.State = State;
        _dirty_State = 1==1;
        this.Expire = Expire;
        _dirty_Expire = 1==1;
    }

    public DaemonModel(DaemonModel that) {
        this.Account = that.Account;
        this._dirty_Account = 1==1;
        this.State = that.State;
        this._dirty_State = 1==1;
        this.Expire = that.Expire;
        this._dirty_Expire = 1==1;
    }

    /**
     * Reads the columns by name. A SQL NULL Expire stays null, while a NULL Account or State comes
     * back as 0 from the JDBC getters.
     */
    public DaemonModel(ResultSet rset) throws SQLException {
        this.Account = rset.getLong("Account");
        this.State = rset.getInt("State");
        this.Expire = rset.getTimestamp("Expire");
    }

    public long getAccount() {
        return this.Account;
    }

    public int getState() {
        return this.State;
    }

    public Timestamp getExpire() {
        return this.Expire;
    }


    public void setAccount(long Account) {
        this.Account = Account;
        this._dirty_Account = 1==1;
    }

    public void setState(int State) {
        this.State = State;
        this._dirty_State = 1==1;
    }

    public void setExpire(Timestamp Expire) {
        this.Expire = Expire;
        this._dirty_Expire = 1==1;
    }

    @Override
    public String toString() {
        // Expire prints as "null" when unset.
        StringBuilder sb = new StringBuilder("AccountServiceStateModel=>");
        sb.append(" Account:" ).append(this.Account);
        sb.append(" State:" ).append(this.State);
        sb.append(" Expire:" ).append(this.Expire);
        return sb.toString();
    }

}
