/*
 * Serializable so WebPayFragment.toBundle can put it into fragment arguments; create is the only
 * way to build one, and both fields are fixed after construction.
 */
package com.ixtalor.sdk.ui.data.model;

import java.io.Serializable;

/** The pay page address and the Referer to load it with. */
public class OrderPayUrl implements Serializable {
    private final String paycode;
    private final String from;

    private OrderPayUrl(String paycode, String from) {
        this.paycode = paycode;
        this.from = from;
    }

    public static OrderPayUrl create(String paycode, String from) {
        return new OrderPayUrl(paycode, from);
    }

    public String getPaycode() {
        return paycode;
    }

    public String getFrom() {
        return from;
    }
}
