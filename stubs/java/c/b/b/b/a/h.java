// Stand-in for the ads SDK's interstitial ad (shrunk name h). No ad service runs here: no ad ever
// loads, so the app always takes its no-ad path.
package c.b.b.b.a;

import android.content.Context;

import c.b.b.b.i.a.u40;

public class h {
    /** The ad's manager; its service stays absent. */
    public final u40 a = new u40();
    public String adUnitId;
    private a_2 listener;

    public h(Context context) {
    }

    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Asks for an ad: with no service to ask, the request fails for want of an ad. */
    public void a(c_2 request) {
        if (listener != null) {
            // Error code 3 is the SDK's no-fill code. The stub calls back at once, not later.
            listener.b(3);
        }
    }

    public void b(a_2 listener) {
        this.listener = listener;
    }

    /** Shows the ad; none is ever loaded, so there is nothing to show. */
    public void e() {
    }
}
