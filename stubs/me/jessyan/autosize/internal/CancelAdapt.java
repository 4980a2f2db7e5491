package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's CancelAdapt: the marker by which a screen asks to keep the
 * system density. This build has no density adaptation at all, so every screen keeps it.
 */
public interface CancelAdapt {
}
