// Stand-in for the ads SDK's remote ad service (shrunk name j30).
package c.b.b.b.i.a;

import android.os.RemoteException;

public interface j30 {
    /** Whether an ad is loaded. */
    boolean i3() throws RemoteException;
}
