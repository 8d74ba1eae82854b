/*
 * Declares one integer constant as an interface field, which makes it implicitly public, static
 * and final.
 */
package com.peltelin.driver.constants;

public interface PrivacyConstants {

    int PRIVACY_CODE = 0x3303;
}
