/*
 * Checked exception type for the cache service layer; every constructor passes its arguments
 * unchanged to Exception.
 */
package com.vallelia.marketplace.commonplatform.hazelcast;

/**
 * Custom checked exception for RILHazelcast package
 * 
 *
 */
@SuppressWarnings("serial")
public class RILHazelCastException extends Exception {

    public RILHazelCastException() {
        super();
    }

    public RILHazelCastException(String message) {
        super(message);
    }

    public RILHazelCastException(Throwable cause) {
        super(cause);
    }

    public RILHazelCastException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Passing false for enableSuppression or writableStackTrace turns off suppressed-exception
     * recording or stack trace capture for that instance.
     */
    public RILHazelCastException(String message, Throwable cause, boolean enableSuppression,
            boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
