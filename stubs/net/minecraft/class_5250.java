// Stand-in for Minecraft's mutable text: keeps its string, its formatting and its appended parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String string;
    private final List<class_124> formatting = new ArrayList<>();
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String string) {
        this.string = string;
    }

    public class_5250 method_27692(class_124 format) {
        // Formats are kept only as a list here; Minecraft merges each format into the text's
        // style.
        formatting.add(format);
        return this;
    }

    public class_5250 method_27695(class_124... formats) {
        formatting.addAll(Arrays.asList(formats));
        return this;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder joined = new StringBuilder(string);
        siblings.forEach(sibling -> joined.append(sibling.getString()));
        return joined.toString();
    }
}
