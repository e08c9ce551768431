// Stand-in for Hyphenate (Easemob) chat SDK: the error its blocking calls throw.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    /**
     * Carries no error code, unlike the SDK's exception.
     */
    public HyphenateException(String message) {
        super(message);
    }
}
