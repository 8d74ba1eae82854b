/*
 * The face kit's base of a server answer (outside kit's type): the answer's code and message.
 */
package com.didichuxing.diface.utils.http;

public class BaseResult {
    public int apiCode;
    public String apiMsg;
}
