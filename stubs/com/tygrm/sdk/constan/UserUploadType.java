// Stand-in for the aggregator host (com.tygrm.sdk).
package com.tygrm.sdk.constan;

public enum UserUploadType {
    CREATE_ROLE, ENTER_GAME, LEVEL_UP
}
