/*
 * Defines the contract ClientRequest.post drives: prepare converts the raw response body, then
 * onSuccess runs, or onError runs if the request or prepare throws; onError also runs after
 * onSuccess if onSuccess itself throws.
 */
package com.ixtalor.sdk.core.callback;

public interface Callback {

    /** prepare runs on the request thread, the others on the main thread. */
    interface PrepareCallback<P, R> {
        R prepare(P result) throws Throwable;

        void onSuccess(R result);

        /** @param isOnCallback whether onSuccess itself threw */
        void onError(Throwable e, boolean isOnCallback);

        void onCancelled(CancelledException e);
    }

    class CancelledException extends RuntimeException {
        public CancelledException(String msg) {
            super(msg);
        }
    }
}
