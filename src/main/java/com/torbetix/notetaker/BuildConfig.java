package com.torbetix.notetaker;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
