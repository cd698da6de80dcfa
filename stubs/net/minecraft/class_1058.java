// Stand-in for the game's texture sprite (class_1058): the id of one sprite a particle shows.
package net.minecraft;

public record class_1058(class_2960 id) {
}
