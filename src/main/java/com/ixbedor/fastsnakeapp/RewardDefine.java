package com.ixbedor.fastsnakeapp;

/** Coins of the daily gift. */
public class RewardDefine {
	/** The coins for a day's count-th collection, growing with the login streak. */
	public static int getDamonds(int day, int count) {
		// For example, day 3, count 2: 30 + 10 = 40 coins.
		return 10 * day + 5 * count;
	}
}
