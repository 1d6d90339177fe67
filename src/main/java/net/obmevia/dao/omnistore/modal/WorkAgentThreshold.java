/*
 * Holds the low-water-mark thresholds for one agent type, a score mark and a server-count mark,
 * plus a free-text remark.
 */
package net.obmevia.dao.omnistore.modal;

/**
 * 代理服务器低水位阈值
 * */
public class WorkAgentThreshold {

	private int agentType;
	private int scoreLowWaterMark;
	private int serverCountLowWaterMark;
	private String remark;

	public WorkAgentThreshold() {
	}
	public WorkAgentThreshold(int agentType, int scoreLowWaterMark,
			int serverCountLowWaterMark, String remark) {
		this.agentType = agentType;
		this.scoreLowWaterMark = scoreLowWaterMark;
		this.serverCountLowWaterMark = serverCountLowWaterMark;
		this.remark = remark;
	}
	
	/**
	 * Identity rests on agentType alone: equals and hashCode ignore both marks and the remark, so
	 * two objects for the same type are equal whatever their marks, and a HashSet keeps only the
	 * first. The hash is 31 + agentType, e.g. 33 for type 2.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + agentType;
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		WorkAgentThreshold other = (WorkAgentThreshold) obj;
		if (agentType != other.agentType)
			return false;
		return true;
	}

	public int getAgentType() {
		return agentType;
	}

	public void setAgentType(int agentType) {
		this.agentType = agentType;
	}

	public int getScoreLowWaterMark() {
		return scoreLowWaterMark;
	}

	public void setScoreLowWaterMark(int scoreLowWaterMark) {
		this.scoreLowWaterMark = scoreLowWaterMark;
	}

	public int getServerCountLowWaterMark() {
		return serverCountLowWaterMark;
	}

	public void setServerCountLowWaterMark(int serverCountLowWaterMark) {
		this.serverCountLowWaterMark = serverCountLowWaterMark;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
