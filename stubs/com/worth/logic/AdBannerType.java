// Stand-in for the ad wrapper's banner places (see SDK).
package com.worth.logic;

public enum AdBannerType {
	CENTER_BOTTOM
}
