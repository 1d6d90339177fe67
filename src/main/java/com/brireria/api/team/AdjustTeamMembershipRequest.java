package com.brireria.api.team;

/**
 * Request of the adjustteammembership call: the member's user id in a commercial group, and the
 * nickname, disk quota and avatar URL to set for it. A null nickname, disk quota or avatar URL
 * leaves that value as it is.
 */
public class AdjustTeamMembershipRequest {

	/**
	 * The commercial id is primitive, so a request without one reads as 0. The other fields stay
	 * null when not given, meaning unchanged.
	 */
	private long commercialId = 0l;
	private String userId = null;
	private String nickname = null;
	private Long diskQuota = null;
	private String avatarUrl = null;

	public AdjustTeamMembershipRequest() {
	}

	/**
	 * The parameter names follow the XML element names.
	 */
	public AdjustTeamMembershipRequest(long commercialid, String userid, String nickname, Long diskquota, String avatarurl) {
		this.commercialId = commercialid;
		this.userId = userid;
		this.nickname = nickname;
		this.diskQuota = diskquota;
		this.avatarUrl = avatarurl;
	}

	public long getCommercialId() {
		return commercialId;
	}

	public String getUserId() {
		return userId;
	}

	public String getNickname() {
		return nickname;
	}

	public Long getDiskQuota() {
		return diskQuota;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("AdjustTeamMembershipRequest=>");
		sb.append(" commercialid:").append(commercialId);
		sb.append(" userid:").append(userId);
		sb.append(" nickname:").append(nickname);
		sb.append(" diskquota:").append(diskQuota);
		sb.append(" avatarurl:").append(avatarUrl);
		return sb.toString();
	}
}
