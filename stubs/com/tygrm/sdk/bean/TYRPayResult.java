// Stand-in for the aggregator host (com.tygrm.sdk).
package com.tygrm.sdk.bean;

public class TYRPayResult {
    private final String release_order_no, product_name, amount;
    private final TYRCPUI cp_userinfo;

    public TYRPayResult(String release_order_no, String product_name, String amount, TYRCPUI cp_userinfo) {
        this.release_order_no = release_order_no;
        this.product_name = product_name;
        this.amount = amount;
        this.cp_userinfo = cp_userinfo;
    }

    public String getRelease_order_no() {
        return release_order_no;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getAmount() {
        return amount;
    }

    public TYRCPUI getCp_userinfo() {
        return cp_userinfo;
    }
}
