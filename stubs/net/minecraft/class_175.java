// Stand-in for the game's advancement criterion (class_175): a trigger id and its conditions, as JSON.
package net.minecraft;

import com.google.gson.JsonObject;

public final class class_175<T> {
    private final String trigger;
    private final JsonObject conditions;

    public class_175(String trigger, JsonObject conditions) {
        this.trigger = trigger;
        this.conditions = conditions;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("trigger", trigger);
        json.add("conditions", conditions);
        return json;
    }
}
