package com.selnerio.ToddlerInstrumentsFree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
