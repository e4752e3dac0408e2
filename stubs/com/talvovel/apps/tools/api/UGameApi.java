package com.talvovel.apps.tools.api;

/**
 * Stand-in for the maker's separate online-parameter library. getShowAdsMn() gives the two
 * numbers that it holds, or one element while none are set, so that the full-ad rhythm is off.
 * Only a test's own call sets them.
 */
public class UGameApi {
    private static int[] showAdsMn = {0};

    public static int[] getShowAdsMn() {
        return showAdsMn.clone();
    }

    public static void setShowAdsMn(int[] numbers) {
        showAdsMn = numbers.clone();
    }
}
