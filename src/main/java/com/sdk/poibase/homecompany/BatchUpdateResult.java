/*
 * Code and message of a batch update; when built without arguments they default to 0 and an empty
 * string.
 */
package com.sdk.poibase.homecompany;

public class BatchUpdateResult {
    public int code = 0;
    public String message = "";
    public BatchUpdateResult(){
        super();
    }
    public BatchUpdateResult(int code, String message){
        this.code = code;
        this.message = message;
    }
}
