// Stand-in for Minecraft's ComponentType (class_9331): a key for item stack components.
package net.minecraft;

public class class_9331<T> {}
