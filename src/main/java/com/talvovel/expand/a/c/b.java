package com.talvovel.expand.a.c;

/**
 * Tells whether a class is present.
 */
public class b {
    public static boolean a(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
