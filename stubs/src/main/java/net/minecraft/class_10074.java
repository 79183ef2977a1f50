// Stand-in for Minecraft's ArrowEntityRenderState (class_10074).
package net.minecraft;

public class class_10074 {}
