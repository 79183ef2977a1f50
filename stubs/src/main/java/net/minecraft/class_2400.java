// Stand-in for Minecraft's SimpleParticleType (class_2400): no particle is drawn here.
package net.minecraft;

public class class_2400 {}
