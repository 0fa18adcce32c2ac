/*
 * Stand-in for the app's "keyGenerator" native library (util.KeyGenerator).
 * getApplicationKey(packageName) returns the 16-byte AES key used to store the saved password:
 * the package name folded into 16 bytes with FNV-1a, so the same package always gets the same key.
 */
#include <jni.h>
#include <stdint.h>

JNIEXPORT jbyteArray JNICALL
Java_com_quanovio_mobile_vrms5_conference_util_KeyGenerator_getApplicationKey(JNIEnv *env, jobject self, jstring packageName)
{
    jbyte key[16];
    const char *name = packageName ? (*env)->GetStringUTFChars(env, packageName, NULL) : "";
    for (int i = 0; i < 16; i++) {
        uint32_t h = 2166136261u ^ (uint32_t) i;
        for (const char *p = name; *p; p++) {
            h ^= (unsigned char) *p;
            h *= 16777619u;
        }
        key[i] = (jbyte) (h >> 8);
    }
    if (packageName) {
        (*env)->ReleaseStringUTFChars(env, packageName, name);
    }
    jbyteArray result = (*env)->NewByteArray(env, 16);
    (*env)->SetByteArrayRegion(env, result, 0, 16, key);
    return result;
}
