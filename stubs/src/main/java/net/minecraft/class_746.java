// Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's own player, present once in a world.
package net.minecraft;

public class class_746 {}
