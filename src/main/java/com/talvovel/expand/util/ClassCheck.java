/*
 * Class.forName also initializes a class it finds, so a check runs its static initializers. Only
 * ClassNotFoundException reads as absent; other load errors propagate.
 */
package com.talvovel.expand.util;

/**
 * Tells whether a class is present.
 */
public class ClassCheck {
    public static boolean isPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
