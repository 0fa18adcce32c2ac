/*
 * Holds session settings given at construction: display name, logo URL, an anonymous label, a
 * role, default control types for camera, mic and speaker, a self-view setting and a name-input
 * flag.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class V5SessionLinkedData {

	public String displayName;
	public String logoUrl;
	/**
	 * The constructor always overwrites this initializer, so a null argument still leaves it null.
	 */
	public String anonymousLabel = "";
	public int role;
	public int defaultControlTypeCamera;
	public int defaultControlTypeMic;
	public int defaultControlTypeSpeaker;
	public int selfViewConfig;
	public boolean requireNameInput;
	
	public V5SessionLinkedData(
		String displayName,
		String logoUrl,
		String anonymousLabel,
		int role,
		int defaultControlTypeCamera,
		int defaultControlTypeMic,
		int defaultControlTypeSpeaker,
		int selfViewConfig,
		boolean requireNameInput
	) {
		this.displayName = displayName;
		this.logoUrl = logoUrl;
		this.anonymousLabel = anonymousLabel;
		this.role = role;
		this.defaultControlTypeCamera = defaultControlTypeCamera;
		this.defaultControlTypeMic = defaultControlTypeMic;
		this.defaultControlTypeSpeaker = defaultControlTypeSpeaker;
		this.selfViewConfig = selfViewConfig;
		this.requireNameInput = requireNameInput;
	}
}
