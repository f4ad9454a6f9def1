// Stand-in for Minecraft 1.21.1's QueryableTickScheduler.
package net.minecraft;

public interface class_6756<T> extends class_6762<T> {
}
