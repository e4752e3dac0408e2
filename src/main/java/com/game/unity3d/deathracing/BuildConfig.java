package com.game.unity3d.deathracing;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
