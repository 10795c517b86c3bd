// Stand-in for the ad wrapper's exit listener (see SDK).
package com.worth.logic;

public interface OnExitListener {
	void onExitEvent();
}
