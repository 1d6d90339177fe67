/*
 * Immutable set of thresholds for one relay type: high and low water marks for a score and for a
 * server count. Nothing checks that a high mark exceeds its low mark, so callers must supply
 * consistent pairs. toString prints each value on its own indented line, using the field names as
 * spelled.
 */
package net.obmevia.dao.omnistore.modal;

public class RelayHealthThresholdModel {
	private String relayType;
	private int scoreHighWaterMark;
	private int ScoreLowWaterMark;
	private int ServerCountHighWaterMark;
	private int ServerCountLowWaterMark;
	
	
	/**
	 * Parameters map one-to-one onto fields in the order given; since all four marks are int,
	 * swapping the two score or two count arguments compiles without complaint.
	 */
	public RelayHealthThresholdModel(String relayType, int scoreHighWaterMark, int scoreLowWaterMark,
			int serverCountHighWaterMark, int serverCountLowWaterMark) {
		this.relayType = relayType;
		this.scoreHighWaterMark = scoreHighWaterMark;
		this.ScoreLowWaterMark = scoreLowWaterMark;
		this.ServerCountHighWaterMark = serverCountHighWaterMark;
		this.ServerCountLowWaterMark = serverCountLowWaterMark;
	}
	
	public String getRelayType() {
		return relayType;
	}

	public int getScoreHighWaterMark() {
		return scoreHighWaterMark;
	}

	public int getScoreLowWaterMark() {
		return ScoreLowWaterMark;
	}

	public int getServerCountHighWaterMark() {
		return ServerCountHighWaterMark;
	}

	public int getServerCountLowWaterMark() {
		return ServerCountLowWaterMark;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RelayHealthThresholdModel [ \n\t\trelayType=");
		builder.append(relayType);
		builder.append(", \n\t\tscoreHighWaterMark=");
		builder.append(scoreHighWaterMark);
		builder.append(", \n\t\tScoreLowWaterMark=");
		builder.append(ScoreLowWaterMark);
		builder.append(", \n\t\tServerCountHighWaterMark=");
		builder.append(ServerCountHighWaterMark);
		builder.append(", \n\t\tServerCountLowWaterMark=");
		builder.append(ServerCountLowWaterMark);
		builder.append(" ]");
		return builder.toString();
	}
}
