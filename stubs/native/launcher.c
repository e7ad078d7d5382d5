/*
 * Stand-in for the xface engine's native library "launcher" (the engine is not in this project).
 * It holds the natives the engine's Java side declares; the engine's callbacks do nothing here,
 * closeEngine has no engine to close, and getExternalPath returns the external storage root.
 * Built with gcc against the JDK's jni.h during the Maven build (see pom.xml).
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_talridex_activity_LaunchActivity_closeEngine(JNIEnv *env, jobject self) {}

JNIEXPORT jstring JNICALL Java_com_talridex_activity_LaunchActivity_getExternalPath(JNIEnv *env, jobject self) {
    jclass envClass = (*env)->FindClass(env, "android/os/Environment");
    jmethodID getDir = (*env)->GetStaticMethodID(env, envClass, "getExternalStorageDirectory", "()Ljava/io/File;");
    jobject dir = (*env)->CallStaticObjectMethod(env, envClass, getDir);
    jclass fileClass = (*env)->FindClass(env, "java/io/File");
    jmethodID getPath = (*env)->GetMethodID(env, fileClass, "getAbsolutePath", "()Ljava/lang/String;");
    return (jstring) (*env)->CallObjectMethod(env, dir, getPath);
}

JNIEXPORT void JNICALL Java_com_talridex_net_HttpConnection_httpCallBack(JNIEnv *env, jobject self, jint session, jint type, jint notify) {}

JNIEXPORT void JNICALL Java_com_talridex_media_Audio_audioPlayerChangedCallback(JNIEnv *env, jobject self, jint cb, jint msgType, jint status, jint handle) {}

JNIEXPORT void JNICALL Java_com_talridex_view_InputView_onClickInputOkButton(JNIEnv *env, jobject self) {}

JNIEXPORT void JNICALL Java_com_talridex_view_InputView_onClickInputCancelButton(JNIEnv *env, jobject self) {}

JNIEXPORT void JNICALL Java_com_talridex_device_CameraController_cameraCaptureCallback(JNIEnv *env, jobject self, jint notify, jstring path) {}

JNIEXPORT void JNICALL Java_com_talridex_device_PositionManager_positionSuccessNotify(JNIEnv *env, jclass cls, jint notify, jlong time, jfloat accuracy, jdouble altitude, jdouble latitude, jdouble longitude) {}

JNIEXPORT void JNICALL Java_com_talridex_device_PositionManager_positionFailNotify(JNIEnv *env, jclass cls, jint notify, jint code, jstring info) {}

JNIEXPORT void JNICALL Java_com_talridex_device_BatteryInfo_chargeStateChangedCallback(JNIEnv *env, jclass cls, jint notify, jint state) {}

JNIEXPORT void JNICALL Java_com_talridex_device_BatteryInfo_chargeLevelChangedCallback(JNIEnv *env, jclass cls, jint notify, jint level) {}

JNIEXPORT void JNICALL Java_com_talridex_device_BatteryInfo_lowBatteryCallback(JNIEnv *env, jclass cls, jint notify, jint level) {}

JNIEXPORT void JNICALL Java_com_talridex_device_AppManager_getAppInfosCompletedCallback(JNIEnv *env, jclass cls, jint notify, jobjectArray apps) {}

JNIEXPORT void JNICALL Java_com_talridex_message_AbstractSmsMessage_messageCallback(JNIEnv *env, jobject self, jobject content, jint type, jint cb, jint code) {}
