/*
 * Stand-in for the app's native library "pytndk" (libpytndk.so), which is not in the sources.
 * It gives the JNI functions that com.belvitix.puyitou.ndk.PYTNative declares.
 *
 * initLib is the tamper check: it asks the Context passed in for the running package's name
 * (Context.getPackageName) and answers true only when that name is the app's own package.
 * The key and the push ids below are this stand-in's own values, not the app's.
 */
#include <jni.h>
#include <string.h>

#define APP_PACKAGE "com.belvitix.puyitou"

JNIEXPORT jboolean JNICALL
Java_com_belvitix_puyitou_ndk_PYTNative_initLib(JNIEnv *env, jclass clazz, jobject context)
{
    jboolean ok = JNI_FALSE;
    if (context == NULL) {
        return JNI_FALSE;
    }
    jclass contextClass = (*env)->GetObjectClass(env, context);
    jmethodID getPackageName = (*env)->GetMethodID(env, contextClass, "getPackageName", "()Ljava/lang/String;");
    if (getPackageName == NULL) {
        (*env)->ExceptionClear(env);
        return JNI_FALSE;
    }
    jstring name = (jstring) (*env)->CallObjectMethod(env, context, getPackageName);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return JNI_FALSE;
    }
    if (name != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
        if (chars != NULL) {
            ok = strcmp(chars, APP_PACKAGE) == 0 ? JNI_TRUE : JNI_FALSE;
            (*env)->ReleaseStringUTFChars(env, name, chars);
        }
    }
    return ok;
}

JNIEXPORT jstring JNICALL
Java_com_belvitix_puyitou_ndk_PYTNative_getRc4Key(JNIEnv *env, jclass clazz)
{
    return (*env)->NewStringUTF(env, "pyt-standin-rc4-key");
}

JNIEXPORT jstring JNICALL
Java_com_belvitix_puyitou_ndk_PYTNative_getMiPushAppId(JNIEnv *env, jclass clazz)
{
    return (*env)->NewStringUTF(env, "0000000000000000000");
}

JNIEXPORT jstring JNICALL
Java_com_belvitix_puyitou_ndk_PYTNative_getMiPushAppKey(JNIEnv *env, jclass clazz)
{
    return (*env)->NewStringUTF(env, "0000000000000");
}
