package com.xiaomi.channel.commonutils.logger;

/**
 * Stand-in for Xiaomi MiPush's logger interface (com.xiaomi.channel.commonutils.logger.LoggerInterface).
 */
public interface LoggerInterface {
    void log(String message, Throwable throwable);

    void log(String message);
}
