package com.zalralix.util;

/**
 * A name that may be undefined; the library's caller hands it in.
 */
public interface MiKey {


	public boolean isDefined();


	/**
	 * Check isDefined first; an undefined key may return null here.
	 */
	public String asString();


}
