/*
 * Stand-in for the RPC client kit's codecs (not served by any registry): the JSON body decoder a
 * service names; the answer's type is read by the converter named beside it.
 */
package com.didichuxing.foundation.codec;

public class JsonDecoder {
}
