// Stand-in for Minecraft's BlockHitResult (class_3965): no block exists here, so none is made.
package net.minecraft;

public class class_3965 {}
