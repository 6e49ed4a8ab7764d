// Stand-in for the aggregator host (com.tygrm.sdk).
package com.tygrm.sdk.bean;

public class TYRPayBean {
}
