package com.xiaomi.a.a.c;

/**
 * Stand-in for Xiaomi MiPush's logger interface (shrunk name com.xiaomi.a.a.c.a_2).
 */
public interface a_2 {
    void a(String message, Throwable throwable);

    void a(String message);
}
