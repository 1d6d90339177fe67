/*
 * Maps one row of the Mail table, keyed by Account, and writes it back through JDBC. Each column
 * has a transient dirty flag. Setters and the value constructors raise it, and insert and update
 * include only flagged columns, building the SQL and binding parameters in the same fixed order.
 * An object read from a ResultSet starts with every flag clear, so update does nothing until a
 * setter is called. Neither insert nor update clears the flags, so call makeClean after a
 * successful write if later updates should send only new changes.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MailModel
{
    /** Account  */
    private String Account=null;
    
    /** ServiceId  */
    private String ServiceId=null;
    
    /** sender  */
    private String sender=null;
    
    /** receiver  */
    private String receiver=null;
    
    private String mailType=null;
    
    private String parameters=null;
    
    /**
     * One flag per column. Being transient, they are skipped by Java serialization and read back
     * as false.
     */
    private transient boolean _dirty_Account=false;
    private transient boolean _dirty_ServiceId=false;
    private transient boolean _dirty_sender=false;
    private transient boolean _dirty_receiver=false;
    private transient boolean _dirty_mailType=false;
    private transient boolean _dirty_parameters=false;
    
    /** create a brand new object. You may want to load data from the database.  */
    public MailModel() {
        // All flags start raised, so an insert from a fresh object lists all six columns even
        // where a field is still null.
        _dirty_Account = true;
        _dirty_ServiceId = true;
        _dirty_sender = true;
        _dirty_receiver = true;
        _dirty_mailType = true;
        _dirty_parameters = true;
    }
    public MailModel(String Account,String ServiceId,String sender,String receiver,String mailType,String parameters){
    	this.Account = Account;
    	_dirty_Account = true;
    	this.ServiceId = ServiceId;
    	_dirty_ServiceId = true;
    	this.sender = sender;
    	_dirty_sender = true;
    	this.receiver = receiver;
    	_dirty_receiver = true;
    	this.mailType = mailType;
    	_dirty_mailType = true;
    	this.parameters = parameters;
    	_dirty_parameters = true;
    }
    
    /** copy constructor.  */
    public MailModel(MailModel that) {
        this.Account = that.Account;
        _dirty_Account = true;
        this.ServiceId = that.ServiceId;
        _dirty_ServiceId = true;
        this.sender = that.sender;
        _dirty_sender = true;
        this.receiver = that.receiver;
        _dirty_receiver = true;
        this.mailType = that.mailType;
        _dirty_mailType = true;
        this.parameters = that.parameters;
        _dirty_parameters = true;
    }
    
    /**
     * Copies the row the cursor is on without raising any flag, so the object counts as unchanged
     * until a setter is called.
     */
    public MailModel(ResultSet rset) throws SQLException {
    	this.Account = rset.getString("Account");
    	this.ServiceId = rset.getString("ServiceId");
    	this.sender = rset.getString("sender");
    	this.receiver = rset.getString("receiver");
    	this.mailType = rset.getString("mailType");
    	this.parameters = rset.getString("parameters");
    }
    
    public int update(Connection conn) throws SQLException
    {
        // Account is left out of this check because it only ever appears in the where clause,
        // never as a set column.
        if (!(_dirty_ServiceId || _dirty_sender || _dirty_receiver || _dirty_mailType || _dirty_parameters)) return 0;
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(makeUpdateSQL());
            // Parameters are bound in the order makeUpdateSQL emits columns, with Account last for
            // the where clause. For example, with only sender and parameters dirty, sender is 1,
            // parameters is 2 and Account is 3.
            int i=1;
            if (_dirty_ServiceId) stmt.setString(i++,ServiceId);
            if (_dirty_sender) stmt.setString(i++,sender);
            if (_dirty_receiver) stmt.setString(i++,receiver);
            if (_dirty_mailType) stmt.setString(i++,mailType);
            if (_dirty_parameters) stmt.setString(i++,parameters);
            stmt.setString(i++, Account);
            return stmt.executeUpdate();
        } finally {
            if (stmt != null) stmt.close();
        }
    }

    /**
     * If no non-key field is dirty the result is "update Mail set  where Account = ?", which is
     * not valid SQL, so update returns 0 without calling this. Account itself is never in the set
     * list, since it is the key.
     */
    private String makeUpdateSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("update Mail set ");
        boolean needcomma = false;
        if (_dirty_ServiceId) { sb.append("ServiceId = ?"); needcomma=true; }
        if (_dirty_sender) { if(needcomma) sb.append(", "); sb.append("sender = ?"); needcomma=true; }
        if (_dirty_receiver) { if(needcomma) sb.append(", "); sb.append("receiver = ?"); needcomma=true; }
        if (_dirty_mailType) { if(needcomma) sb.append(", "); sb.append("mailType = ?"); needcomma=true; }
        if (_dirty_parameters) { if(needcomma) sb.append(", "); sb.append("parameters = ?"); }
        sb.append(" where Account = ?");
        return sb.toString();
    }

    /**
     * Raises every flag, so the next update sets all five non-key columns and the next insert
     * lists all six.
     */
    public void makeDirty() {
        _dirty_Account = true;
        _dirty_ServiceId = true;
        _dirty_sender = true;
        _dirty_receiver = true;
        _dirty_mailType = true;
        _dirty_parameters = true;
    }

    /**
     * Clears every flag. After this, update returns 0 without touching the database until a setter
     * marks a column again.
     */
    public void makeClean() {
        _dirty_Account = false;
        _dirty_ServiceId = false;
        _dirty_sender = false;
        _dirty_receiver = false;
        _dirty_mailType = false;
        _dirty_parameters = false;
    }

    /**
     * Returns the row count from executeUpdate. The statement is closed in finally even when
     * execution throws.
     */
    public int insert(Connection conn) throws SQLException
    {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(makeInsertSQL());
            int i=1;
            // The binding order must match the column order in makeInsertSQL, since both skip
            // clean columns in the same way.
            if (_dirty_Account) stmt.setString(i++,Account);
            if (_dirty_ServiceId) stmt.setString(i++,ServiceId);
            if (_dirty_sender) stmt.setString(i++,sender);
            if (_dirty_receiver) stmt.setString(i++,receiver);
            if (_dirty_mailType) stmt.setString(i++,mailType);
            if (_dirty_parameters) stmt.setString(i++,parameters);
            return stmt.executeUpdate();
        } finally {
            if (stmt != null) stmt.close();
        }
    }

    /**
     * Lists each dirty column, then one placeholder per column. With all six dirty the text is
     * insert into Mail (Account ,ServiceId ,sender ,receiver ,mailType ,parameters ) values (?, ?,
     * ?, ?, ?, ?).
     */
    private String makeInsertSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("insert into Mail (");
        int fieldcount = 0;
        if (_dirty_Account) { sb.append("Account "); fieldcount++; } 
        if (_dirty_ServiceId) { if (fieldcount>0) sb.append(','); sb.append("ServiceId "); fieldcount++; } 
        if (_dirty_sender) { if (fieldcount>0) sb.append(','); sb.append("sender "); fieldcount++; } 
        if (_dirty_receiver) { if (fieldcount>0) sb.append(','); sb.append("receiver "); fieldcount++; } 
        if (_dirty_mailType) { if (fieldcount>0) sb.append(','); sb.append("mailType "); fieldcount++; } 
        if (_dirty_parameters) { if (fieldcount>0) sb.append(','); sb.append("parameters "); fieldcount++; } 
        sb.append(") values (");
        // The post-decrement test runs once per column. For fieldcount 3 it emits ?, ?, ? with no
        // trailing comma, because the comma is added only while the decremented count is still
        // above 0.
        while (fieldcount-- > 0) { sb.append('?'); if (fieldcount>0) sb.append(", "); }
        sb.append(')');
        return sb.toString();
    }

    /**
     * Deletes by Account alone, ignores the dirty flags, and returns the number of rows removed.
     */
    public int delete(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM Mail WHERE Account=?");
            int i=1;
            stmt.setString(i++, Account);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }


    public String getAccount() { return Account; }

    public String getServiceId() { return ServiceId; }

    public String getSender() { return sender; }

    public String getReceiver() { return receiver; }

    public String getMailType() { return mailType; }

    public String getParameters() { return parameters; }

    
    /**
     * Each setter stores the value and raises that column's flag, even if the value is unchanged.
     */
    public void setAccount(String Account) { this.Account=Account; _dirty_Account=true; }
    
    public void setServiceId(String ServiceId) { this.ServiceId=ServiceId; _dirty_ServiceId=true; }
    
    public void setSender(String sender) { this.sender=sender; _dirty_sender=true; }
    
    public void setReceiver(String receiver) { this.receiver=receiver; _dirty_receiver=true; }
    
    public void setMailType(String mailType) { this.mailType=mailType; _dirty_mailType=true; }
    
    public void setParameters(String parameters) { this.parameters=parameters; _dirty_parameters=true; }
    
    /**
     * Equality depends only on the Account key. Two models with the same Account but different
     * other fields are equal; a null or non-MailModel argument is not.
     */
    @Override
    public boolean equals(Object rhs) {
        if (this==rhs) return true;
        if (!(rhs instanceof MailModel)) return false;
        MailModel o = (MailModel)rhs;
        return ( Account.equals(o.Account) );
    }

    /**
     * Prints every field; null fields appear as the text null.
     */
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder("MailModel=>");
        sb.append(" Account:"); sb.append(Account); 
        sb.append(" ServiceId:"); sb.append(ServiceId); 
        sb.append(" sender:"); sb.append(sender); 
        sb.append(" receiver:"); sb.append(receiver); 
        sb.append(" mailType:"); sb.append(mailType); 
        sb.append(" parameters:"); sb.append(parameters); 
        return sb.toString();
    }

}
