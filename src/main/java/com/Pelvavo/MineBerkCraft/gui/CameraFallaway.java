/*
 * Declares an empty public class with no fields or methods.
 */
package com.Pelvavo.MineBerkCraft.gui;

public class CameraFallaway {
}
