/*
 * Pairs a language's display name with its id, both set at construction.
 */
package com.quanovio.mobile.vrms5.conference.beans.uidata;

public class TranlationLang {
	
	public String LangName;
	public String id;
	
	public TranlationLang(String langname,String id) {
		LangName = langname;
		this.id = id;
	}

}
