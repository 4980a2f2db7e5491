package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's CustomAdapt: a screen that names its own design size. This build
 * has no density adaptation, so nothing reads the answers; the screen keeps the system density.
 */
public interface CustomAdapt {

    /** True when the design size is a width, false when it is a height. */
    boolean isBaseOnWidth();

    /** The design size in dp along the side that isBaseOnWidth names. */
    float getSizeInDp();
}
