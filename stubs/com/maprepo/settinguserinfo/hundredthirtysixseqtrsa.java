/*
 * Stand-in for the map settings' user-info kit (outside code, not served): the kit's user share under
 * its short names (hundredthirtysixqveafzck: the share; hundredthirtysixfpxze: its user).
 */
package com.maprepo.settinguserinfo;

public final class hundredthirtysixseqtrsa {
    private static final hundredthirtysixseqtrsa INSTANCE = new hundredthirtysixseqtrsa();

    private hundredthirtysixseqtrsa() {
    }

    public static hundredthirtysixseqtrsa hundredthirtysixqveafzck() {
        return INSTANCE;
    }

    public UserInfo hundredthirtysixfpxze() {
        return SettingUserShare.getInstance().getUserInfo();
    }
}
