// Stand-in for the lifecycle library's ViewModel (shrunk name w).
package b.o;

public class w {
    /** Called when the model leaves its store; a base model holds nothing to release. */
    public void a() {
    }
}
