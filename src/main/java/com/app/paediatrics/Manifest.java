package com.app.paediatrics;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Generated from the app manifest; do not edit by hand.
     */
    public static final class permission {
        /**
         * The name is the package name plus the C2D_MESSAGE suffix.
         */
        public static final String C2D_MESSAGE="com.app.paediatrics.permission.C2D_MESSAGE";
    }
}
