package com.quasalio.tools;

/**
 * onEnable creates this and calls init(). Nothing reads plugin.fw, so there is nothing to fill.
 */
public class FWTools {

	/**
	 * onEnable calls this, so it stays even though it does nothing.
	 */
	public void init()
	{
	}
}
