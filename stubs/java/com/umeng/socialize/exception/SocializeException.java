// Stand-in for the UMeng social SDK's error (com.umeng.socialize, sign-in/share service).
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

    public SocializeException(String message) {
        super(message);
    }
}
