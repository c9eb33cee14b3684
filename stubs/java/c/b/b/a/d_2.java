// Stand-in for the logging priority enum (shrunk library name d).
package c.b.b.a;

public enum d_2 {
    VERY_LOW
}
