/*
 * Callback type that receives one result string through handle().
 */
package com.veltefen.idocr.e;

public abstract class ResultHandler {
    public abstract void handle(String result);
}
