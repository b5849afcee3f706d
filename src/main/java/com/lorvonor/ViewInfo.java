/*
 * Four public int fields, position and size, set directly by callers.
 */
package com.lorvonor;

/**
 * 目标View在屏幕上的位置和大小，交给LayoutStyle摆放Decoration。
 */
public class ViewInfo {
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
}
