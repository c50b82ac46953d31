// Stand-in for the ad SDK's initialization status, which MobileAds.a hands to its listener.
package n1;

public class b_2 {
}
