/*
 * Maps a JSON object of logo image URLs, five each for drawer icons, login logos, splash logos and
 * watermarks, with each field bound to its JSON key by @SerializedName. Every field starts as an
 * empty string, and Gson writes only fields whose keys appear in the input, so a missing key
 * leaves that field empty rather than null.
 */
package com.quanovio.mobile.vrms5.conference.beans.httpData;

import com.google.gson.annotations.SerializedName;

public class LogoUrl {
    /**
     * Each key string must match the JSON key exactly, letter case included; a mismatch raises no
     * error, and the field just keeps its empty default.
     */
    @SerializedName("401.D1CCF33F-DBE4-1146-0617-A59E080DE39B")
    public String logourl_drawer_icon1 = "";

    @SerializedName("401.A3618503-62C1-0E1C-81F9-674AB2691EA1")
    public String logourl_drawer_icon2 = "";

    @SerializedName("401.5E55B6AC-2AA0-1828-60BF-E7558CC62F91")
    public String logourl_drawer_icon3 = "";

    @SerializedName("401.685EE1E4-487D-DF10-6D24-D0A58C987995")
    public String logourl_drawer_icon4 = "";

    @SerializedName("401.FDDA71F7-E297-807E-69BD-EA05DDBD5038")
    public String logourl_drawer_icon5 = "";

    /**
     * The login, splash and watermark groups follow the same pattern, numbered 1 to 5.
     */
    @SerializedName("401.1C54D3AD-A1C1-28E9-68CE-24C5D3E83349")
    public String logourl_login_logo1 = "";

    @SerializedName("401.8DB514CE-C49D-2A83-FF85-606F41AB05B2")
    public String logourl_login_logo2 = "";

    @SerializedName("401.FCA04E21-152D-9CB5-6792-0B1E90B96A5D")
    public String logourl_login_logo3 = "";

    @SerializedName("401.225FAF89-1FB1-BE87-989B-C43EC5F7E745")
    public String logourl_login_logo4 = "";

    @SerializedName("401.B5C9505E-7E64-965A-C335-57ECEBB07524")
    public String logourl_login_logo5 = "";

    @SerializedName("401.4770ADBB-A947-EDF0-7171-8AECA1739A04")
    public String logourl_splash_logo1 = "";

    @SerializedName("401.74397D4D-DD36-7F2F-F4D7-026F0327F91B")
    public String logourl_splash_logo2 = "";

    @SerializedName("401.228709C9-BB1F-C9DE-54E3-E2E8098995CE")
    public String logourl_splash_logo3 = "";

    @SerializedName("401.CCF6177B-3EFF-601A-9F71-749C460CD011")
    public String logourl_splash_logo4 = "";

    @SerializedName("401.4C915392-1D97-67E0-CB23-DE085E423748")
    public String logourl_splash_logo5 = "";

    @SerializedName("401.445F8D02-63B4-5BFE-7E13-2E17EC9B16F4")
    public String logourl_watermark1 = "";

    @SerializedName("401.4DC289A8-1DF5-461B-9F18-8AD49D534046")
    public String logourl_watermark2 = "";

    @SerializedName("401.681457F5-5024-48D7-7064-DE22B878B2A9")
    public String logourl_watermark3 = "";

    @SerializedName("401.7D69A38E-F672-C350-33E6-62CD42C113ED")
    public String logourl_watermark4 = "";

    @SerializedName("401.CA570B8F-1A38-13F5-9328-41D0CB56DC88")
    public String logourl_watermark5 = "";

}
