// Stand-in for the ML Kit exception with an error code (shrunk library name a).
package c.b.d.a;

public class a_2 extends Exception {
    public final int errorCode;

    public a_2(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
