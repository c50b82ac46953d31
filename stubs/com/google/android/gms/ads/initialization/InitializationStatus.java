// Stand-in for the ad SDK's start status.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
