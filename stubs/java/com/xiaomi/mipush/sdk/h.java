package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Xiaomi MiPush's command message (shrunk name h): a command's name, arguments and
 * result code.
 */
public class h implements Serializable {
    private final String command;
    private final List<String> arguments;
    private final long resultCode;

    public h(String command, List<String> arguments, long resultCode) {
        this.command = command;
        this.arguments = arguments == null ? new ArrayList<String>() : arguments;
        this.resultCode = resultCode;
    }

    public String a() {
        return command;
    }

    public List<String> b() {
        return arguments;
    }

    public long c() {
        return resultCode;
    }
}
