package com.sdk.poibase;

/** The signed-in user's identity for the POI requests, under the name the place search kit gives it. */
public interface GetUserInfoCallback extends UserInfoCallback {
}
