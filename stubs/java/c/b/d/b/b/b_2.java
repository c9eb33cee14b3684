// Stand-in for the ML Kit text recognizer options (shrunk library name b).
package c.b.d.b.b;

public final class b_2 {
}
