/*
 * Stand-in for the native library "cameras" behind com.cyveria.silentcamera.activities.CamerNodes.
 * Each native that the app calls returns a setting of this machine: the Java system property cameras.<Name>
 * (for example -Dcameras.MoreAppUrl=file:stubs/ads/ads.json), or "" when it is unset.
 */
#include <jni.h>

static jstring setting(JNIEnv *env, const char *key) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, key), (*env)->NewStringUTF(env, ""));
}

#define SETTING(name) \
    JNIEXPORT jstring JNICALL Java_com_cyveria_silentcamera_activities_CamerNodes_##name( \
            JNIEnv *env, jclass cls) { \
        return setting(env, "cameras." #name); \
    }

SETTING(AdBanid)
SETTING(AdFulid)
SETTING(MoreAppUrl)
SETTING(FacebookAddr)
SETTING(TwitterAddr)
