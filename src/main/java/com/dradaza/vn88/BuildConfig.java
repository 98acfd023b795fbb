package com.dradaza.vn88;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.dradaza.vn88";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "develop";
    public static final int VERSION_CODE = 1003;
    public static final String VERSION_NAME = "1.0.0.3";
}
