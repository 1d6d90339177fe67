package com.zallenor.api.serviceportal;

/**
 * Marker for the service portal client. ServicePortalAPI writes its paths as literals next to each call
 * (for example "/member/selfactivation/"), so this interface declares no constants.
 */
public interface ServicePortalURI {
}
