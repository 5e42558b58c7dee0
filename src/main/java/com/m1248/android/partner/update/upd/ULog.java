package com.m1248.android.partner.update.upd;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. Every method does nothing unless loggingEnabled is true.
 */
public class ULog
{

    /**
     * Off by default and shared by every caller in the process. Nothing is written until someone
     * sets it to true.
     */
    public static boolean loggingEnabled = false;

    /**
     * Print an info message to the log
     * 
     * @param source the source to print before the message
     * @param message the message to print
     */
    public static void info(String source, String message)
    {
        if (loggingEnabled)
        {
            Log.i(source, message);
        }
    }

    /**
     * Print a message from an Exception to the log
     * 
     * @param source the source to print before the message
     * @param message the message to print
     */
    public static void infoWithException(String source, String message, Exception e)
    {
        // The exception is read only when logging is on, so a null e throws a NullPointerException
        // only then. Format: "<exception>:  [<message>]".
        if (loggingEnabled)
        {
            Log.i(source, e.toString() + ":  [" + message + "]");
        }
    }

    /**
     * Print an error message to the log
     * 
     * @param source the source to print before the message
     * @param message the message to print
     */
    public static void error(String source, String message)
    {
        if (loggingEnabled)
        {
            Log.e(source, message);
        }
    }

    /**
     * Print a message from an Exception to the log
     * 
     * @param source the source to print before the message
     * @param message the message to print
     */
    public static void errorWithException(String source, String message, Exception e)
    {
        if (loggingEnabled)
        {
            Log.e(source, e.toString() + ":  [" + message + "]");
            // Only the error and warning variants print the stack trace. Each frame becomes a
            // separate log entry, so a deep trace produces many lines.
            for (StackTraceElement element : e.getStackTrace())
            {
                Log.e(source, "        at\t " + element.toString());
            }
        }
    }

    /**
     * Print a debug message to the log
     * 
     * @param source the source to print before the message
     * @param message the message to print
     */
    public static void debug(String source, String message)
    {
        if (loggingEnabled)
        {
            Log.d(source, message);
        }
    }

    /**
     * Print a message and an Exception to the log
     * 
     * @param source the source to print before the message
     * @param message the message to print
     */
    public static void debugWithException(String source, String message, Exception e)
    {
        if (loggingEnabled)
        {
            Log.d(source, e.toString() + ":  [" + message + "]");
        }
    }

    /**
     * Print a verbose message to the log
     * 
     * @param source the source to print before the message
     * @param message the message to print
     */
    public static void verbose(String source, String message)
    {
        if (loggingEnabled)
        {
            Log.v(source, message);
        }
    }

    /**
     * Print a verbose message and an Exception to the log
     * 
     * @param source the source to print before the message
     * @param message the message to print
     */
    public static void verboseWithException(String source, String message, Exception e)
    {
        if (loggingEnabled)
        {
            Log.v(source, e.toString() + ":  [" + message + "]");
        }
    }

    /**
     * Print a warning message to the log
     * 
     * @param source the source to print before the warning message
     * @param message the warning message to print
     */
    public static void warn(String source, String message)
    {
        if (loggingEnabled)
        {
            Log.w(source, message);
        }
    }

    /**
     * @param source the source to print before the exception message
     * @param message the warning message to print
     * @param e the exception message
     */
    public static void warnWithException(String source, String message, Exception e)
    {
        if (loggingEnabled)
        {
            Log.w(source, e.toString() + ":  [" + message + "]");
            for (StackTraceElement element : e.getStackTrace())
            {
                Log.w(source, "        at\t " + element.toString());
            }
        }
    }

}
