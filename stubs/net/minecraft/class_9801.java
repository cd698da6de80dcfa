// Stand-in for the game's built vertex buffer (class_9801): the finished vertices of one buffer builder.
package net.minecraft;

import java.util.List;

public record class_9801(class_293.class_5596 drawMode, class_293 format, List<class_287.Vertex> vertices) {
}
