// Stand-in for Hawk's log level (com.orhanobut.hawk); accepted and not used.
package com.orhanobut.hawk;

public enum LogLevel {
    FULL
}
