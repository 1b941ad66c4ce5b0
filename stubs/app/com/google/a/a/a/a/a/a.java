// Stand-in for the desugar runtime's throwable helper: prints the stack trace.
package com.google.a.a.a.a.a;

public class a {

    public static void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
