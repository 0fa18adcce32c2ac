/*
 * Holds one speech language entry: a display label, two language code strings and a right-to-left
 * writing flag, all set in the constructor.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class VM5SpeechLang {
	public String label;
	public String quanovioCode;
	public String msApiCode;
	public boolean isWritingDirectionRightToLeft;

	public VM5SpeechLang(String label , String quanovioCode ,  String msApiCode , boolean isWritingDirectionRightToLeft){
		this.label = label;
		this.quanovioCode = quanovioCode;
		this.msApiCode = msApiCode;
		this.isWritingDirectionRightToLeft = isWritingDirectionRightToLeft;

	}
}
