/*
 * Groups a session id with its state, program key, approval value and a UserIdList, all of which
 * can be changed through setters.
 */
package net.obmevia.dao.omnistore.modal;

public class SIDData {
	private int state = 0;
	private String progkey = null;
	private long sid = 0;
	private int aprove = 0;
	/**
	 * Null until it is given through a constructor or setUseridlist.
	 */
	private UserIdList useridlist = null;

	// //////////////////////////////////////////////
	public SIDData() { }

	// //////////////////////////////////////////////
	public SIDData(
			int state
			, String progkey
			, long sid
			, int aprove
			, UserIdList useridlist
	) {
		this.state = state;
		this.progkey = progkey;
		this.sid = sid;
		this.aprove = aprove;
		this.useridlist = useridlist;
	}

	// //////////////////////////////////////////////
	public SIDData(SIDData that) {
		this.state = that.state;
		this.progkey = that.progkey;
		this.sid = that.sid;
		this.aprove = that.aprove;
		this.useridlist = that.useridlist;
	}

	// //////////////////////////////////////////////
	public int getState() { return state; }
	public String getProgkey() { return progkey; }
	public long getSid() { return sid; }
	public int getAprove() { return aprove; }
	public UserIdList getUseridlist() { return useridlist; }

	public void setState(int state) {
		this.state = state;
	}

	public void setProgkey(String progkey) {
		this.progkey = progkey;
	}

	public void setSid(long sid) {
		this.sid = sid;
	}

	public void setAprove(int aprove) {
		this.aprove = aprove;
	}

	public void setUseridlist(UserIdList useridlist) {
		this.useridlist = useridlist;
	}

	// //////////////////////////////////////////////
	public String toString() {
		StringBuilder sb = new StringBuilder("SIDData=>");
		sb.append(" state:").append(state);
		sb.append(" progkey:").append(progkey);
		sb.append(" sid:").append(sid);
		sb.append(" aprove:").append(aprove);
		sb.append(" useridlist:").append(useridlist);
		return sb.toString();
	}
}
