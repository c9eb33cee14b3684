// Stand-in for the ads SDK's interstitial manager (shrunk name u40): its ad service (e) is absent.
package c.b.b.b.i.a;

public class u40 {
    public j30 e;
}
