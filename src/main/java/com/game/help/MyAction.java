package com.game.help;

/** What a button does when it is released. */
public abstract class MyAction {
	/**
	 * Called on release, after the button has regained its size.
	 */
	public abstract void doSomething();
}
