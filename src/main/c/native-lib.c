/* The app's native library "native-lib": VideoStatusListDefault.MainUrl() gives the media base URL of the status videos.
   The server is the setting WEBOTT_API (default http://127.0.0.1:8089) and the media live under /media/status. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_talrovan_moviekotlin3_Activity_VideoStatusListDefault_MainUrl(JNIEnv *env, jobject thiz) {
    const char *base = getenv("WEBOTT_API");
    char url[1024];
    snprintf(url, sizeof url, "%s/media/status", base && *base ? base : "http://127.0.0.1:8089");
    return (*env)->NewStringUTF(env, url);
}
