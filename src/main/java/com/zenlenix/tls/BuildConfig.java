package com.zenlenix.tls;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
