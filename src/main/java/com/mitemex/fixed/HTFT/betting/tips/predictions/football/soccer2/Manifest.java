/*
 * Holds the app's C2D_MESSAGE permission name as a constant, so code can refer to it without
 * retyping the string.
 */
package com.mitemex.fixed.HTFT.betting.tips.predictions.football.soccer2;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.mitemex.fixed.HTFT.betting.tips.predictions.football.soccer2.permission.C2D_MESSAGE";
    }
}
