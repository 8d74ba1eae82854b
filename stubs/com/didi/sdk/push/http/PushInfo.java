/*
 * Stand-in for the maker's push kit: the push connection's info, which the project only passes on.
 */
package com.didi.sdk.push.http;

public class PushInfo {
}
