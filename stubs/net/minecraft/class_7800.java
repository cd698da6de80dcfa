// Stand-in for the game's recipe category (class_7800): the recipe book tab, its folder name and crafting category.
package net.minecraft;

public enum class_7800 {
    field_40634("building_blocks", "building");

    private final String name;
    private final String craftingCategory;

    class_7800(String name, String craftingCategory) {
        this.name = name;
        this.craftingCategory = craftingCategory;
    }

    public String method_46203() {
        return name;
    }

    public String craftingCategory() {
        return craftingCategory;
    }
}
