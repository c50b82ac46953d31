// Stand-in for the ad SDK's listener that MobileAds.a calls once the SDK is started.
package n1;

public interface c_2 {
    void a(b_2 initializationStatus);
}
