package com.didi.speechsynthesizer.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * TTSModel file entity
 */
public class TTSModelFileEntity {

    /**
     * Fields are filled by Gson from the JSON keys named in each annotation, so renaming a field
     * is safe but changing an annotation value breaks parsing of existing responses.
     */
    @SerializedName("country")
    private String country;

    /**
     * Parsed and printed by toString, but no getter exposes it, so callers cannot read this flag
     * from the entity.
     */
    @SerializedName("forceUpdate")
    private boolean forceUpdate;

    /**
     * Frontend file
     */
    @SerializedName("fileFront")
    private String fileFront;

    /**
     * Backend file
     */
    @SerializedName("fileBack")
    private String fileBack;

    /**
     * version number
     */
    @SerializedName("version")
    private String version;

    /**
     * url to download frontend file
     */
    @SerializedName("urlFront")
    private String urlFront;

    /**
     * URL to download backend file
     */
    @SerializedName("urlBack")
    private String urlBack;

    /**
     * md5 value of front-end file
     */
    @SerializedName("md5Front")
    private String md5Front;

    /**
     * md5 value of backend file
     */
    @SerializedName("md5Back")
    private String md5Back;

    /**
     * country code
     *
     * @return country
     */
    public String getCountry() {
        // Any field absent from the JSON stays null, so every getter here may return null.
        return country;
    }

    /**
     * Get the front file.
     *
     * @return front filename
     */
    public String getFileFront() {
        return fileFront;
    }

    /**
     * Get the backend file.
     *
     * @return backend filename
     */
    public String getFileBack() {
        return fileBack;
    }

    /**
     * Get the front-end resource url address.
     *
     * @return resource url
     */
    public String getUrlFront() {
        return urlFront;
    }

    /**
     * Get the url address of the backend resource.
     *
     * @return resource url
     */
    public String getUrlBack() {
        return urlBack;
    }

    /**
     * Get the md5 of the front-end file.
     *
     * @return md5
     */
    public String getMd5Front() {
        // Compare against the digest of the file fetched from urlFront; front and back files are
        // checked separately.
        return md5Front;
    }

    /**
     * Get the md5 of the backend file.
     *
     * @return md5
     */
    public String getMd5Back() {
        return md5Back;
    }

    @Override
    public String toString() {
        // Every field is included, URLs and digests too, so log output of this entity shows the
        // full download addresses.
        return "TTSModelFileEntity{" + "country='"
                + country + '\'' + ", forceUpdate=" + forceUpdate + ", fileFront='" + fileFront
                + '\'' + ", fileBack='" + fileBack + '\'' + ", version='" + version + '\''
                + ", urlFront='" + urlFront + '\'' + ", urlBack='" + urlBack + '\''
                + ", md5Front='" + md5Front + '\'' + ", md5Back='" + md5Back + '\'' + '}';
    }

}
