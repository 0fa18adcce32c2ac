/*
 * Holds one translation entry. Each of the three constructors fills a different subset of the
 * public fields and leaves the rest null, zero or false.
 */
package com.quanovio.mobile.vrms5.conference.beans.uidata;

public class TranlationItem {
	
	public String TranslationRequesterDisplayName;
	public String TranslationSubjectDisplayName;
	public long TimeStamp;
	public String time;
	public String TranslationLang;
	public String TranslationFromMessage;
	public String TranslationToMessage;
	public boolean isTaraslateMessage;
	
	/**
	 * Request form, which sets only the requester, the subject name and the language.
	 */
	public TranlationItem(String translatinRequestDispalayName,String translationSubjectDisplayName,String traslationLnag) {
		TranslationRequesterDisplayName = translatinRequestDispalayName;
		TranslationSubjectDisplayName = translationSubjectDisplayName;
		TranslationLang = traslationLnag;
	}
	
	
	/**
	 * Message form with a numeric timestamp, which leaves time null.
	 */
	public TranlationItem(String translatinRequestDispalayName,long timeStamp,String fromMessage,String toMessage,boolean flag) {
		TranslationRequesterDisplayName = translatinRequestDispalayName;
		TimeStamp = timeStamp;
		TranslationFromMessage = fromMessage;
		TranslationToMessage = toMessage;
		isTaraslateMessage = flag;
	}
	
	
	/**
	 * Same as the message form above but with a ready-made time string, which leaves TimeStamp at
	 * 0.
	 */
	public TranlationItem(String translatinRequestDispalayName,String time,String fromMessage,String toMessage,boolean flag) {
		TranslationRequesterDisplayName = translatinRequestDispalayName;
		this.time = time;
		TranslationFromMessage = fromMessage;
		TranslationToMessage = toMessage;
		isTaraslateMessage = flag;
	}
	
}
