package com.quanovio.mobile.vrms5.conference.permission;

import android.Manifest;

/**
 * Dangerous permissions the conference needs, requested together by Utils.confrimRuntimePermission.
 */
public class RuntimePermissionModel {
    /**
     * All three are asked for in one request, so an entry added here joins that request.
     */
    public static final String[] runtimePermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_CONTACTS
    };
}
