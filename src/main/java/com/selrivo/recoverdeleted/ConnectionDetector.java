package com.selrivo.recoverdeleted;

/**
 * Network check held by SplashScreen; nothing calls it yet.
 */
public class ConnectionDetector {
}
