/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here (ad services are not rebuilt).
 * It shows no ad and fetches nothing; it only lets the app's banner code run.
 */
package com.google.android.gms.ads.initialization;

/**
 * Lacks the SDK's getInitializationState() method.
 */
public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
