// Stand-in for Minecraft's StatusEffect (class_1291): an effect known by its name.
package net.minecraft;

public record class_1291(String name) {}
