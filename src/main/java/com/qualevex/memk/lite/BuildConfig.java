package com.qualevex.memk.lite;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
