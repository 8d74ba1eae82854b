package com.didi.map.setting.sdk.business;

/** The business's own facts about the driver that a settings provider is handed and keeps. */
public class ExtraDriverInfo {
    public String name;
    public int sex;
    public String phone;
    public String token;
    public int age;
    public String appVersion;

    public void update(String name, int sex, String phone, String token, int age, String appVersion) {
        this.name = name;
        this.sex = sex;
        this.phone = phone;
        this.token = token;
        this.age = age;
        this.appVersion = appVersion;
    }
}
