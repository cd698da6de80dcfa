// Stand-in for the game's shader program (class_5944): a named program selected through RenderSystem.
package net.minecraft;

public record class_5944(String name) {
}
