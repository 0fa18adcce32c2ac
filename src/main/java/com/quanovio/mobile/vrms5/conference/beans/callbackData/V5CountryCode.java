/*
 * Holds a country list, null at first, and a self-country index starting at 0.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

import java.util.List;

public class V5CountryCode {

	public List<CountryCode> countryCode;
	public int selfCountryIndex;
	
	public V5CountryCode() {
		countryCode = null;
		selfCountryIndex = 0;
	}
	
	/**
	 * Non-static inner class, so creating one needs an enclosing V5CountryCode instance.
	 */
	public class CountryCode {
		public String countryId;
		public String region;
		public String name;
		public String code;
		
		public CountryCode() {
			countryId = "";
			region = "";
			name = "";
			code = "";
		}
	}
}
