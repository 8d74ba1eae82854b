/*
 * Masks the fields of an IdentityBean with '*' characters, each field by its own rule, and every
 * rule builds its stars with repeatStar. maskIdentity rewrites the bean in place and returns the
 * same object, or returns null for a null bean.
 */
package com.veltefen.idocr.e;

import android.text.TextUtils;

import com.veltefen.idocr.sdk.bean.IdentityBean;

public class IdentityMasker {

    public static IdentityBean maskIdentity(IdentityBean idkit) {
        if (idkit == null) {
            return null;
        }
        idkit.setIdNumber(maskAllButLast(idkit.getIdNumber()));
        idkit.setName(maskName(idkit.getName()));
        idkit.setNation(maskFirstTwo(idkit.getNation()));
        idkit.setIssuingAuthority(maskCodePrefix(idkit.getIssuingAuthority()));
        idkit.setValidStart(maskValidDate(idkit.getValidStart()));
        idkit.setValidEnd(maskValidDate(idkit.getValidEnd()));
        idkit.setAddress(maskLastThree(idkit.getAddress()));
        idkit.setOtherInfo(maskFirstChar(idkit.getOtherInfo()));
        idkit.setGender(maskGender(idkit.getGender())); //性别，Male、Female 只保留首字母
        return idkit;
    }


    /**
     * "123456" becomes "*****6".
     */
    public static String maskAllButLast(String value){
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        StringBuilder stringBuilder  = new StringBuilder();
        stringBuilder.append(repeatStar(value.length() - 1));
        stringBuilder.append(value.substring(value.length() -1,value.length()));
        return stringBuilder.toString();

    }

    /**
     * Short input stays as is: for "A", Math.min keeps one character and repeatStar(-1) adds
     * nothing. "ABCD" becomes "AB**".
     */
    public static String maskFirstTwo(String value){
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        StringBuilder stringBuilder  = new StringBuilder();
        stringBuilder.append(value.substring(0, Math.min(2, value.length())));
        stringBuilder.append(repeatStar(value.length() - 2));
        return stringBuilder.toString();
    }
    public static String maskFirstChar(String value){
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        StringBuilder stringBuilder  = new StringBuilder();
        stringBuilder.append(value.substring(0,1));
        stringBuilder.append(repeatStar(value.length() - 1  ));
        return stringBuilder.toString();
    }

    /**
     * Keeps the first and last characters: "ABC" becomes "A*C", and "AB" stays "AB".
     */
    public static String maskName(String value){
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        StringBuilder stringBuilder  = new StringBuilder();
        stringBuilder.append(value.substring(0,1));
        stringBuilder.append(repeatStar(value.length() - 2));
        stringBuilder.append(value.substring(value.length() -1, value.length()));
        return stringBuilder.toString();
    }

    /**
     * "ABCDE" becomes "**CDE". The last-three substring needs at least three characters.
     */
    public static String maskLastThree(String value){
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        StringBuilder stringBuilder  = new StringBuilder();
        stringBuilder.append(repeatStar(value.length() - 3));
        stringBuilder.append(value.substring(value.length() -3,value.length()));
        return stringBuilder.toString();
    }

    /**
     * Same rule as maskFirstTwo: "1234" becomes "12**".
     */
    public static String maskCodePrefix(String value){
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        StringBuilder stringBuilder  = new StringBuilder();
        stringBuilder.append(value.substring(0, Math.min(2, value.length())));
        stringBuilder.append(repeatStar(value.length() - 2));
        return stringBuilder.toString();
    }

    public static String maskValidDate(String value){
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // That literal value is returned unmasked. Any other date keeps its first two characters,
        // so "20200101" becomes "20******".
        if ("长期".equals(value)){
            return value;
        }

        StringBuilder stringBuilder  = new StringBuilder();
        stringBuilder.append(value.substring(0, Math.min(2, value.length())));
        stringBuilder.append(repeatStar(value.length() - 2));
        return stringBuilder.toString();
    }

    /**
     * Zero or negative counts skip the loop and yield an empty string, which the maskers rely on
     * for short inputs.
     */
    public static String repeatStar(int count){
        String result = "";
        for (int i = 0; i < count; i++) {
            result += "*";
        }
        return result;
    }

    public static String maskGender(String value){
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // The match ignores case but returns the first character as written, so "female" gives
        // "f". Other values pass through unchanged.
        if ("Female".equalsIgnoreCase(value) || "Male".equalsIgnoreCase(value)){
            return value.substring(0,1);
        }

        return value;
    }

}
