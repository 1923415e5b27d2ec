/*
 * Holds the redirect counter for one request chain. RetryCount starts at 1, and MaxRetryCount
 * defaults to 0, so the limit must be set before RequestHandle.doWork runs, or its first check
 * stops the chain at once.
 */
package com.norvimex.sdk.network.context;

import java.io.Serializable;

public class RequestContext implements Serializable, Cloneable {

    private int MaxRetryCount;

    private int RetryCount = 1;

    public int getRetryCount() {
        return RetryCount;
    }

    public void setRetryCount(int retryCount) {
        RetryCount = retryCount;
    }

    public int getMaxRetryCount() {
        return MaxRetryCount;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        MaxRetryCount = maxRetryCount;
    }
}
