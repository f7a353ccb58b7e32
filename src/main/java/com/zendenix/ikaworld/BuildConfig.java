package com.zendenix.ikaworld;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
