// Stand-in for Appodeal's log levels.
package com.appodeal.ads.utils;

public final class Log {
    public enum LogLevel {
        none, verbose
    }
}
