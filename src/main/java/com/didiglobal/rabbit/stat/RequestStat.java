/*
 * Network kit: one request's statistics record, handed to the push channel with the request (no
 * member of it is read in the build).
 */
package com.didiglobal.rabbit.stat;

public final class RequestStat {
}
