/*
 * Holds a custom permission name as a string constant for code to reference.
 */
package org.cocos2d.demo;

public final class Manifest {

    public static final class permission {
        public static final String TT_PANGOLIN = "com.young.princesstiedye.mi.openadsdk.permission.TT_PANGOLIN";
    }
}
