/*
 * Shared key length: 16 bytes, and the same length in bits, 128.
 */
package com.quanovio.mobile.vrms5.conference.util;

public class V5Confing {
    // 共通キー長
    public final static int KEY_LENGTH_BYTES = 16;
    public final static int KEY_LENGTH_BITS = KEY_LENGTH_BYTES*8;         // 128bit
}
